/*
 * Binds the activity_images2_pdf layout, a ConstraintLayout holding a Button and a GridView, to
 * typed fields. Every inflate call passes its view to bind. bind finds both children before
 * constructing the binding, so callers receive either a complete instance or an exception.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.edu.ez.office.R;

public final class ActivityImages2PdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCreatePdf;

  @NonNull
  public final GridView imageGrid;

  private ActivityImages2PdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCreatePdf, @NonNull GridView imageGrid) {
    this.rootView = rootView;
    this.buttonCreatePdf = buttonCreatePdf;
    this.imageGrid = imageGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImages2PdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImages2PdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding later returns the layout root itself rather than the parent. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_images2_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImages2PdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The button is looked up before the grid. If the button is missing, the grid is never
    // searched and the message names button_create_pdf.
    missingId: {
      id = R.id.button_create_pdf;
      Button buttonCreatePdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePdf == null) {
        break missingId;
      }

      id = R.id.image_grid;
      GridView imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      // The fields drop the underscores of their ids, button_create_pdf and image_grid. A root
      // that is not a ConstraintLayout throws ClassCastException in this cast.
      return new ActivityImages2PdfBinding((ConstraintLayout) rootView, buttonCreatePdf, imageGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
