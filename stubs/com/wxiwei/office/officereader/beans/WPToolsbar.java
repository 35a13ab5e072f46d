// Stand-in for the office reader engine's WPToolsbar: the word-processing document toolbar,
// empty here.
package com.wxiwei.office.officereader.beans;

import android.content.Context;

import com.wxiwei.office.system.IControl;

public class WPToolsbar extends AToolsbar {
    public WPToolsbar(Context context, IControl control) {
        super(context, control);
    }
}
