/*
 * Wraps the order dialog layout, whose root is a CardView, and exposes sixteen child views as
 * non-null final fields: eight ImageViews, four LinearLayouts and four TextViews. Both inflate
 * overloads lead into bind, and bind can also be called alone on a view that is already inflated.
 * bind finds every child before the private constructor stores them, so a binding is either
 * complete or never created. After construction the object holds no other state and only returns
 * the views it found.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.edu.ez.office.R;

public final class LayoutDialogOrderBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. Its CardView type lets callers use card
   * methods on the root without a cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and set once by the constructor, so a binding always refers to the
   * same view instances that bind found.
   */
  @NonNull
  public final ImageView imvOrderByAccessedTime;

  @NonNull
  public final ImageView imvOrderByCreatedTime;

  @NonNull
  public final ImageView imvOrderByName;

  @NonNull
  public final ImageView imvOrderByNameZa;

  @NonNull
  public final ImageView imvTickByAccessed;

  @NonNull
  public final ImageView imvTickByCreate;

  @NonNull
  public final ImageView imvTickByName;

  @NonNull
  public final ImageView imvTickByNameZa;

  @NonNull
  public final LinearLayout layoutOrderByAccessedTime;

  @NonNull
  public final LinearLayout layoutOrderByCreatedTime;

  @NonNull
  public final LinearLayout layoutOrderByName;

  @NonNull
  public final LinearLayout layoutOrderByNameZa;

  @NonNull
  public final TextView tvOrderByAccessedTime;

  @NonNull
  public final TextView tvOrderByCreatedTime;

  @NonNull
  public final TextView tvOrderByName;

  @NonNull
  public final TextView tvOrderByNameZa;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this constructor only
   * after all sixteen lookups have returned non-null views.
   */
  private LayoutDialogOrderBinding(@NonNull CardView rootView,
      @NonNull ImageView imvOrderByAccessedTime, @NonNull ImageView imvOrderByCreatedTime,
      @NonNull ImageView imvOrderByName, @NonNull ImageView imvOrderByNameZa,
      @NonNull ImageView imvTickByAccessed, @NonNull ImageView imvTickByCreate,
      @NonNull ImageView imvTickByName, @NonNull ImageView imvTickByNameZa,
      @NonNull LinearLayout layoutOrderByAccessedTime,
      @NonNull LinearLayout layoutOrderByCreatedTime, @NonNull LinearLayout layoutOrderByName,
      @NonNull LinearLayout layoutOrderByNameZa, @NonNull TextView tvOrderByAccessedTime,
      @NonNull TextView tvOrderByCreatedTime, @NonNull TextView tvOrderByName,
      @NonNull TextView tvOrderByNameZa) {
    this.rootView = rootView;
    this.imvOrderByAccessedTime = imvOrderByAccessedTime;
    this.imvOrderByCreatedTime = imvOrderByCreatedTime;
    this.imvOrderByName = imvOrderByName;
    this.imvOrderByNameZa = imvOrderByNameZa;
    this.imvTickByAccessed = imvTickByAccessed;
    this.imvTickByCreate = imvTickByCreate;
    this.imvTickByName = imvTickByName;
    this.imvTickByNameZa = imvTickByNameZa;
    this.layoutOrderByAccessedTime = layoutOrderByAccessedTime;
    this.layoutOrderByCreatedTime = layoutOrderByCreatedTime;
    this.layoutOrderByName = layoutOrderByName;
    this.layoutOrderByNameZa = layoutOrderByNameZa;
    this.tvOrderByAccessedTime = tvOrderByAccessedTime;
    this.tvOrderByCreatedTime = tvOrderByCreatedTime;
    this.tvOrderByName = tvOrderByName;
    this.tvOrderByNameZa = tvOrderByNameZa;
  }

  /**
   * Returns the stored root with the narrower CardView type, which Java permits as a covariant
   * override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater ignores the root's
   * own layout_ attributes, so the caller has to place the returned root itself.
   */
  @NonNull
  public static LayoutDialogOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. With
    // attachToRoot false the call returns the inflated root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.layout_dialog_order, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw while id still holds the failing ID. For example, if the first two
    // image views exist but imv_order_by_name does not, id equals R.id.imv_order_by_name when the
    // break runs, and the message names that resource.
    missingId: {
      id = R.id.imv_order_by_accessed_time;
      ImageView imvOrderByAccessedTime = ViewBindings.findChildViewById(rootView, id);
      if (imvOrderByAccessedTime == null) {
        break missingId;
      }

      id = R.id.imv_order_by_created_time;
      ImageView imvOrderByCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (imvOrderByCreatedTime == null) {
        break missingId;
      }

      id = R.id.imv_order_by_name;
      ImageView imvOrderByName = ViewBindings.findChildViewById(rootView, id);
      if (imvOrderByName == null) {
        break missingId;
      }

      id = R.id.imv_order_by_name_za;
      ImageView imvOrderByNameZa = ViewBindings.findChildViewById(rootView, id);
      if (imvOrderByNameZa == null) {
        break missingId;
      }

      id = R.id.imv_tick_by_accessed;
      ImageView imvTickByAccessed = ViewBindings.findChildViewById(rootView, id);
      if (imvTickByAccessed == null) {
        break missingId;
      }

      id = R.id.imv_tick_by_create;
      ImageView imvTickByCreate = ViewBindings.findChildViewById(rootView, id);
      if (imvTickByCreate == null) {
        break missingId;
      }

      id = R.id.imv_tick_by_name;
      ImageView imvTickByName = ViewBindings.findChildViewById(rootView, id);
      if (imvTickByName == null) {
        break missingId;
      }

      id = R.id.imv_tick_by_name_za;
      ImageView imvTickByNameZa = ViewBindings.findChildViewById(rootView, id);
      if (imvTickByNameZa == null) {
        break missingId;
      }

      id = R.id.layout_order_by_accessed_time;
      LinearLayout layoutOrderByAccessedTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderByAccessedTime == null) {
        break missingId;
      }

      id = R.id.layout_order_by_created_time;
      LinearLayout layoutOrderByCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderByCreatedTime == null) {
        break missingId;
      }

      id = R.id.layout_order_by_name;
      LinearLayout layoutOrderByName = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderByName == null) {
        break missingId;
      }

      id = R.id.layout_order_by_name_za;
      LinearLayout layoutOrderByNameZa = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderByNameZa == null) {
        break missingId;
      }

      id = R.id.tv_order_by_accessed_time;
      TextView tvOrderByAccessedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderByAccessedTime == null) {
        break missingId;
      }

      id = R.id.tv_order_by_created_time;
      TextView tvOrderByCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderByCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_order_by_name;
      TextView tvOrderByName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderByName == null) {
        break missingId;
      }

      id = R.id.tv_order_by_name_za;
      TextView tvOrderByNameZa = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderByNameZa == null) {
        break missingId;
      }

      // The cast succeeds only when the view passed in is a CardView. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new LayoutDialogOrderBinding((CardView) rootView, imvOrderByAccessedTime,
          imvOrderByCreatedTime, imvOrderByName, imvOrderByNameZa, imvTickByAccessed, imvTickByCreate,
          imvTickByName, imvTickByNameZa, layoutOrderByAccessedTime, layoutOrderByCreatedTime,
          layoutOrderByName, layoutOrderByNameZa, tvOrderByAccessedTime, tvOrderByCreatedTime,
          tvOrderByName, tvOrderByNameZa);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
