// Stand-in for the office reader engine's IOfficeToPicture: the bitmap supplier and receiver a
// host hands to the reader control. Only the members the app implements.
package com.wxiwei.office.common;

import android.graphics.Bitmap;

public interface IOfficeToPicture {
    void setModeType(byte modeType);

    byte getModeType();

    Bitmap getBitmap(int width, int height);

    void callBack(Bitmap bitmap);

    boolean isZoom();

    void dispose();
}
