// Stand-in for the office reader engine's IControl: the handle of a reader control, which the
// toolbars are built with. Here it only gives the control's view.
package com.wxiwei.office.system;

import android.view.View;

public interface IControl {
    View getView();
}
