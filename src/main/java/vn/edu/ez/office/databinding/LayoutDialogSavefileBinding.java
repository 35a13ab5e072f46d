/*
 * Binds the save-file dialog layout, whose root is a ConstraintLayout holding two Buttons, an
 * EditText and a TextView, and exposes them as non-null fields. Both inflate overloads end in
 * bind, which finds the four children in a fixed order and passes them to the private constructor.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.edu.ez.office.R;

public final class LayoutDialogSavefileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOke;

  @NonNull
  public final EditText edtFileName;

  @NonNull
  public final TextView textView2;

  /**
   * Private; an instance exists only after bind has found all four children.
   */
  private LayoutDialogSavefileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOke, @NonNull EditText edtFileName, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOke = btnOke;
    this.edtFileName = edtFileName;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSavefileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSavefileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Any attachment is done separately below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_dialog_savefile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSavefileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // For example, if btnCancel and btnOke are found but edtFileName is absent, the third check
    // breaks with id set to R.id.edtFileName and the exception names that ID. textView2 is then
    // never looked up.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOke;
      Button btnOke = ViewBindings.findChildViewById(rootView, id);
      if (btnOke == null) {
        break missingId;
      }

      id = R.id.edtFileName;
      EditText edtFileName = ViewBindings.findChildViewById(rootView, id);
      if (edtFileName == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutDialogSavefileBinding((ConstraintLayout) rootView, btnCancel, btnOke,
          edtFileName, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
