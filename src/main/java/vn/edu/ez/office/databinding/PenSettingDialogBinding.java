/*
 * Binds the pen-setting dialog layout, a LinearLayout root holding two SeekBars, two TextViews,
 * two Buttons and a ColorPickerView from the com.wxiwei.office.system.dialog package. Each child
 * is exposed as a non-null field. The inflate overloads inflate the layout and then call bind,
 * which finds the seven children in a fixed order and only then constructs the binding.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wxiwei.office.system.dialog.ColorPickerView;

import vn.edu.ez.office.R;

public final class PenSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar alphaBar;

  @NonNull
  public final TextView alphaView;

  @NonNull
  public final Button cancel;

  /**
   * Its type comes from outside this package, so the layout must declare this exact view class for
   * the lookup to return an instance of it.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final Button ok;

  @NonNull
  public final SeekBar strokeBar;

  @NonNull
  public final TextView strokeText;

  /**
   * Private; reached only from bind, once all seven views have been found.
   */
  private PenSettingDialogBinding(@NonNull LinearLayout rootView, @NonNull SeekBar alphaBar,
      @NonNull TextView alphaView, @NonNull Button cancel,
      @NonNull ColorPickerView colorPickerView, @NonNull Button ok, @NonNull SeekBar strokeBar,
      @NonNull TextView strokeText) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.alphaView = alphaView;
    this.cancel = cancel;
    this.colorPickerView = colorPickerView;
    this.ok = ok;
    this.strokeBar = strokeBar;
    this.strokeText = strokeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are ignored, so the caller supplies sizing
   * when showing the dialog.
   */
  @NonNull
  public static PenSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PenSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than the parent because attachToRoot is false. bind
    // needs that root to search for the children.
    View root = inflater.inflate(R.layout.pen_setting_dialog, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PenSettingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run alphaBar, alphaView, cancel, colorPickerView, ok, strokeBar, strokeText. If
    // cancel and ok are both missing, only cancel is named, because the first break ends the
    // search.
    missingId: {
      id = R.id.alphaBar;
      SeekBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.alphaView;
      TextView alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.strokeBar;
      SeekBar strokeBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeBar == null) {
        break missingId;
      }

      id = R.id.strokeText;
      TextView strokeText = ViewBindings.findChildViewById(rootView, id);
      if (strokeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PenSettingDialogBinding((LinearLayout) rootView, alphaBar, alphaView, cancel,
          colorPickerView, ok, strokeBar, strokeText);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
