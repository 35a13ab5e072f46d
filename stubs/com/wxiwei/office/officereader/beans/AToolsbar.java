// Stand-in for the office reader engine's AToolsbar: the base of the per-kind reader toolbars.
// Here an empty horizontal bar bound to its control.
package com.wxiwei.office.officereader.beans;

import android.content.Context;
import android.widget.LinearLayout;

import com.wxiwei.office.system.IControl;

public abstract class AToolsbar extends LinearLayout {
    protected final IControl control;

    public AToolsbar(Context context, IControl control) {
        super(context);
        this.control = control;
    }
}
