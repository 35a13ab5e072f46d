/*
 * Binds the activity_home layout, rooted at a LinearLayoutCompat, to ten typed view fields: an ad
 * banner, two RelativeLayouts, a card, a floating action button, a grid, two progress bars and two
 * text views. Each inflate call builds the view tree and hands it to bind. bind resolves every
 * field in one fixed-order pass before calling the private constructor, so an instance never holds
 * a null field. The first missing view ends the pass with a NullPointerException that names its
 * resource id.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.edu.ez.office.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout RRloading1;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout btnChooseFile;

  @NonNull
  public final CardView cardStore;

  @NonNull
  public final FloatingActionButton fabImages2Pdf;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ProgressBar pbStore;

  /**
   * This field is found through R.id.progress_bar, not an id spelled like the field. Renaming
   * either side alone makes bind throw.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtFreeStore;

  @NonNull
  public final TextView txtTotalStore;

  private ActivityHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout RRloading1, @NonNull AdView adView,
      @NonNull RelativeLayout btnChooseFile, @NonNull CardView cardStore,
      @NonNull FloatingActionButton fabImages2Pdf, @NonNull GridView gridView,
      @NonNull ProgressBar pbStore, @NonNull ProgressBar progressBar,
      @NonNull TextView txtFreeStore, @NonNull TextView txtTotalStore) {
    this.rootView = rootView;
    this.RRloading1 = RRloading1;
    this.adView = adView;
    this.btnChooseFile = btnChooseFile;
    this.cardStore = cardStore;
    this.fabImages2Pdf = fabImages2Pdf;
    this.gridView = gridView;
    this.pbStore = pbStore;
    this.progressBar = progressBar;
    this.txtFreeStore = txtFreeStore;
    this.txtTotalStore = txtTotalStore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the method always returns the layout's own
    // LinearLayoutCompat; the parent only shapes its layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null from any lookup jumps past this block while id still names that view. For example, if
    // RRloading1 through gridView resolve but pbStore is absent, the search stops there;
    // progressBar, txtFreeStore and txtTotalStore are never looked up, and the message carries the
    // name for pbStore.
    missingId: {
      id = R.id.RRloading1;
      RelativeLayout RRloading1 = ViewBindings.findChildViewById(rootView, id);
      if (RRloading1 == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnChooseFile;
      RelativeLayout btnChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFile == null) {
        break missingId;
      }

      id = R.id.cardStore;
      CardView cardStore = ViewBindings.findChildViewById(rootView, id);
      if (cardStore == null) {
        break missingId;
      }

      id = R.id.fabImages2Pdf;
      FloatingActionButton fabImages2Pdf = ViewBindings.findChildViewById(rootView, id);
      if (fabImages2Pdf == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.pbStore;
      ProgressBar pbStore = ViewBindings.findChildViewById(rootView, id);
      if (pbStore == null) {
        break missingId;
      }

      // Both progress bars are ProgressBar, so findChildViewById's inferred type cannot catch an
      // id swap between pbStore and progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtFreeStore;
      TextView txtFreeStore = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeStore == null) {
        break missingId;
      }

      id = R.id.txtTotalStore;
      TextView txtTotalStore = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalStore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; otherwise it throws
      // ClassCastException.
      return new ActivityHomeBinding((LinearLayoutCompat) rootView, RRloading1, adView,
          btnChooseFile, cardStore, fabImages2Pdf, gridView, pbStore, progressBar, txtFreeStore,
          txtTotalStore);
    }
    // getResourceName expands the integer id into package:type/entry form for the message. The
    // thrown type is NullPointerException even though the cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
