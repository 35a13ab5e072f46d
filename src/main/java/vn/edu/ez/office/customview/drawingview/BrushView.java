package vn.edu.ez.office.customview.drawingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view for activity_screenshot's brush preview.
 * It has only the constructors that layout inflation needs.
 */
public class BrushView extends View {

    public BrushView(Context context) {
        super(context);
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
