/*
 * Binds the activity_list_file layout to typed final fields; the layout is a ConstraintLayout
 * holding an ad banner, a LinearLayout and a RecyclerView. Both inflate overloads reach bind. bind
 * must find all three children before the private constructor runs, so each instance has every
 * field set.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import vn.edu.ez.office.R;

public final class ActivityListFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adsView;

  /**
   * Looked up by R.id.ll_empty, so this field name does not match its id.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvListFile;

  private ActivityListFileBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adsView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvListFile) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.llEmpty = llEmpty;
    this.rvListFile = rvListFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then optionally added, so the returned root is always
    // this layout's ConstraintLayout. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_list_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // adsView, ll_empty and rvListFile are checked in that order. The first absent one stops the
    // search, and its resource name goes into the NullPointerException message; for example, a
    // missing list container yields a name ending in id/ll_empty.
    missingId: {
      id = R.id.adsView;
      AdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvListFile;
      RecyclerView rvListFile = ViewBindings.findChildViewById(rootView, id);
      if (rvListFile == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityListFileBinding((ConstraintLayout) rootView, adsView, llEmpty, rvListFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
