/*
 * Binds one list-item layout with a LinearLayoutCompat root. It exposes eight non-null children:
 * an icon, a favorite ImageView, a TextView field named btnMore, the ConstraintLayout myMain, and
 * TextViews for name, folder, size and time. The inflate overloads create the view and then call
 * bind. bind finds the eight children in a fixed order and calls the private constructor only when
 * all are present, so a partial binding never exists.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.edu.ez.office.R;

public final class LayoutItemListFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * btnMore is declared as a TextView, so callers work with it through the TextView API.
   */
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Found by the resource ID my_main. The field name is camel case, while the lookup in bind uses
   * the ID as it is written in the layout.
   */
  @NonNull
  public final ConstraintLayout myMain;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; reached only from bind, which passes the already cast root and eight views it has
   * checked for null.
   */
  private LayoutItemListFileBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnMore,
      @NonNull ImageView imgFavorite, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout myMain, @NonNull TextView tvFolder, @NonNull TextView tvName,
      @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgFavorite = imgFavorite;
    this.ivIcon = ivIcon;
    this.myMain = myMain;
    this.tvFolder = tvFolder;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied, so the caller decides how to
   * size and attach the returned root.
   */
  @NonNull
  public static LayoutItemListFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated root is returned. Attachment, when
    // requested, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_list_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListFileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported when several children are missing. The
    // earliest one in the sequence is named: btnMore first, tvTime last.
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.my_main;
      ConstraintLayout myMain = ViewBindings.findChildViewById(rootView, id);
      if (myMain == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other type throws
      // ClassCastException after the lookups have passed.
      return new LayoutItemListFileBinding((LinearLayoutCompat) rootView, btnMore, imgFavorite,
          ivIcon, myMain, tvFolder, tvName, tvSize, tvTime);
    }
    // Reached only by a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
