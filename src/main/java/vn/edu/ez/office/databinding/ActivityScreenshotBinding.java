/*
 * Binds the activity_screenshot layout, rooted at a RelativeLayout, to twenty typed view fields.
 * These include custom brush, crop and drawing views, a CircleImageView, eight other ImageViews,
 * four layouts, a SeekBar and three TextViews. inflate creates the tree, and bind resolves every
 * field in a single fixed-order pass. The private constructor runs only when all twenty are found,
 * so a binding never carries a null field. The first missing view ends the pass with a
 * NullPointerException naming that view's resource id.
 */
package vn.edu.ez.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.edu.ez.office.R;
import vn.edu.ez.office.customview.cropper.CropImageView;
import vn.edu.ez.office.customview.drawingview.BrushView;
import vn.edu.ez.office.customview.drawingview.DrawingView;

public final class ActivityScreenshotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BrushView brushView;

  /**
   * findChildViewById infers its return type from this field. If the layout declares a different
   * class under cropImageView, bind fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final ImageView imgClose;

  /**
   * The type is CircleImageView rather than plain ImageView, so the layout must declare that class
   * under imgColorPicker for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView imgColorPicker;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgFunctionCrop;

  @NonNull
  public final ImageView imgFunctionEraser;

  @NonNull
  public final ImageView imgFunctionPen;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgUndo;

  /**
   * layoutBottom, layoutContent and layoutTop are found through the snake_case ids layout_bottom,
   * layout_content and layout_top. layoutBrush uses the id layoutBrush unchanged, so check both
   * spellings when renaming.
   */
  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBrush;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvRestore;

  /**
   * This constructor only receives views that bind has already checked for null, and being private
   * it leaves bind as the only way to build an instance. Eight parameters share the ImageView
   * type, so swapping two of them in the call compiles but wires the wrong views.
   */
  private ActivityScreenshotBinding(@NonNull RelativeLayout rootView,
      @NonNull BrushView brushView, @NonNull CropImageView cropImageView,
      @NonNull DrawingView drawingView, @NonNull ImageView imgClose,
      @NonNull CircleImageView imgColorPicker, @NonNull ImageView imgDelete,
      @NonNull ImageView imgFunctionCrop, @NonNull ImageView imgFunctionEraser,
      @NonNull ImageView imgFunctionPen, @NonNull ImageView imgRedo, @NonNull ImageView imgShare,
      @NonNull ImageView imgUndo, @NonNull RelativeLayout layoutBottom,
      @NonNull LinearLayout layoutBrush, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutTop, @NonNull SeekBar sbSize, @NonNull TextView tvCrop,
      @NonNull TextView tvDone, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.brushView = brushView;
    this.cropImageView = cropImageView;
    this.drawingView = drawingView;
    this.imgClose = imgClose;
    this.imgColorPicker = imgColorPicker;
    this.imgDelete = imgDelete;
    this.imgFunctionCrop = imgFunctionCrop;
    this.imgFunctionEraser = imgFunctionEraser;
    this.imgFunctionPen = imgFunctionPen;
    this.imgRedo = imgRedo;
    this.imgShare = imgShare;
    this.imgUndo = imgUndo;
    this.layoutBottom = layoutBottom;
    this.layoutBrush = layoutBrush;
    this.layoutContent = layoutContent;
    this.layoutTop = layoutTop;
    this.sbSize = sbSize;
    this.tvCrop = tvCrop;
    this.tvDone = tvDone;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root the layout's own RelativeLayout. Adding it afterwards only
    // when asked means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // If brushView through imgUndo resolve but layout_bottom does not, id still holds
    // R.id.layout_bottom when control leaves this block. The search then stops before layoutBrush
    // and the remaining views.
    missingId: {
      id = R.id.brushView;
      BrushView brushView = ViewBindings.findChildViewById(rootView, id);
      if (brushView == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.drawingView;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgColorPicker;
      CircleImageView imgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (imgColorPicker == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgFunctionCrop;
      ImageView imgFunctionCrop = ViewBindings.findChildViewById(rootView, id);
      if (imgFunctionCrop == null) {
        break missingId;
      }

      id = R.id.imgFunctionEraser;
      ImageView imgFunctionEraser = ViewBindings.findChildViewById(rootView, id);
      if (imgFunctionEraser == null) {
        break missingId;
      }

      id = R.id.imgFunctionPen;
      ImageView imgFunctionPen = ViewBindings.findChildViewById(rootView, id);
      if (imgFunctionPen == null) {
        break missingId;
      }

      id = R.id.imgRedo;
      ImageView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      ImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutBrush;
      LinearLayout layoutBrush = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrush == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root, and the twenty arguments follow the constructor's
      // parameter order exactly.
      return new ActivityScreenshotBinding((RelativeLayout) rootView, brushView, cropImageView,
          drawingView, imgClose, imgColorPicker, imgDelete, imgFunctionCrop, imgFunctionEraser,
          imgFunctionPen, imgRedo, imgShare, imgUndo, layoutBottom, layoutBrush, layoutContent,
          layoutTop, sbSize, tvCrop, tvDone, tvRestore);
    }
    // getResourceName turns the integer id into package:type/entry form, so a missing bottom bar
    // yields a message ending in id/layout_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
