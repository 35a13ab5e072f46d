/*
 * Gives typed access to the activity_document_read layout, whose only exposed view is its
 * CoordinatorLayout root. Both inflate overloads end in bind, which rejects null and casts the
 * view. The one-argument form inflates with no parent and never attaches the result.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import vn.edu.ez.office.R;

public final class ActivityDocumentReadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityDocumentReadBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so root is always the layout's own top
    // view and never the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_document_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentReadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than CoordinatorLayout throws ClassCastException here.
    return new ActivityDocumentReadBinding((CoordinatorLayout) rootView);
  }
}
