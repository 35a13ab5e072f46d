package vn.edu.ez.office.customview.drawingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view for activity_screenshot's drawing layer.
 * It has only the constructors that layout inflation needs.
 */
public class DrawingView extends View {

    public DrawingView(Context context) {
        super(context);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
