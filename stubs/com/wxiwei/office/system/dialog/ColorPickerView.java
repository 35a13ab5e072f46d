// Stand-in for the office reader engine's ColorPickerView, which pen_setting_dialog places: a
// plain View with the constructors code and layout inflation use.
package com.wxiwei.office.system.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerView extends View {
    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
