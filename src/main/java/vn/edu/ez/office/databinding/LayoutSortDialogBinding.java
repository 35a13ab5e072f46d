/*
 * Binds the sort dialog layout, a LinearLayout root holding a RadioGroup and six RadioButtons, and
 * exposes each of them as a non-null field. Callers either inflate through one of the two
 * overloads or bind an existing view. Both paths end in bind, which finds the group and then each
 * button in order before the private constructor stores them.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.edu.ez.office.R;

public final class LayoutSortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group is looked up on its own, separately from its buttons. bind requires the group and
   * all six buttons to be found under the root.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton sortDateNO;

  @NonNull
  public final RadioButton sortDateON;

  @NonNull
  public final RadioButton sortNameAZ;

  @NonNull
  public final RadioButton sortNameZA;

  @NonNull
  public final RadioButton sortSizeLS;

  @NonNull
  public final RadioButton sortSizeSL;

  /**
   * Private; an instance is created only by bind after seven successful lookups, so every field is
   * non-null.
   */
  private LayoutSortDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton sortDateNO, @NonNull RadioButton sortDateON,
      @NonNull RadioButton sortNameAZ, @NonNull RadioButton sortNameZA,
      @NonNull RadioButton sortSizeLS, @NonNull RadioButton sortSizeSL) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.sortDateNO = sortDateNO;
    this.sortDateON = sortDateON;
    this.sortNameAZ = sortNameAZ;
    this.sortNameZA = sortNameZA;
    this.sortSizeLS = sortSizeLS;
    this.sortSizeSL = sortSizeSL;
  }

  /**
   * Returns the LinearLayout root, which is the view to set as the dialog's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-compatible layout params while
    // returning the inflated LinearLayout, which bind then casts.
    View root = inflater.inflate(R.layout.layout_sort_dialog, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example trace: if radio_group and sortDateNO are found but sortDateON is missing, the break
    // happens with id equal to R.id.sortDateON. The remaining four buttons are not searched, and
    // the exception message names sortDateON.
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sortDateNO;
      RadioButton sortDateNO = ViewBindings.findChildViewById(rootView, id);
      if (sortDateNO == null) {
        break missingId;
      }

      id = R.id.sortDateON;
      RadioButton sortDateON = ViewBindings.findChildViewById(rootView, id);
      if (sortDateON == null) {
        break missingId;
      }

      id = R.id.sortNameAZ;
      RadioButton sortNameAZ = ViewBindings.findChildViewById(rootView, id);
      if (sortNameAZ == null) {
        break missingId;
      }

      id = R.id.sortNameZA;
      RadioButton sortNameZA = ViewBindings.findChildViewById(rootView, id);
      if (sortNameZA == null) {
        break missingId;
      }

      id = R.id.sortSizeLS;
      RadioButton sortSizeLS = ViewBindings.findChildViewById(rootView, id);
      if (sortSizeLS == null) {
        break missingId;
      }

      id = R.id.sortSizeSL;
      RadioButton sortSizeSL = ViewBindings.findChildViewById(rootView, id);
      if (sortSizeSL == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; otherwise this cast throws ClassCastException.
      return new LayoutSortDialogBinding((LinearLayout) rootView, radioGroup, sortDateNO,
          sortDateON, sortNameAZ, sortNameZA, sortSizeLS, sortSizeSL);
    }
    // The name is looked up from the same view's resources so the message shows the ID name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
