/*
 * Wraps the activity_list_files layout, exposing only its ConstraintLayout root and no child
 * fields. Callers either inflate with one of the overloads to build the tree or call bind on an
 * existing view. Both paths end in the same null check and cast.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vn.edu.ez.office.R;

public final class ActivityListFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityListFilesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView. Otherwise the returned root is
    // the layout's own view, not the parent.
    View root = inflater.inflate(R.layout.activity_list_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListFilesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityListFilesBinding((ConstraintLayout) rootView);
  }
}
