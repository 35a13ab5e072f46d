// Stand-in for the office reader engine's IMainFrame: the host that the reader control asks for
// its settings and tells about the document's progress. Only the members the app implements.
package com.wxiwei.office.system;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

public interface IMainFrame {
    Activity getActivity();

    boolean doActionEvent(int actionID, Object obj);

    void openFileFinish();

    void updateToolsbarStatus();

    int getBottomBarHeight();

    int getTopBarHeight();

    String getAppName();

    File getTemporaryDirectory();

    boolean onEventMethod(View v, MotionEvent e1, MotionEvent e2, float x, float y,
                          byte eventMethodType);

    void changePage();

    void completeLayout();

    void changeZoom();

    void error(int errorCode);

    void fullScreen(boolean fullscreen);

    void showProgressBar(boolean visible);

    void updateViewImages(List<Integer> viewList);

    boolean isShowZoomingMsg();

    boolean isPopUpErrorDlg();

    boolean isShowPasswordDlg();

    boolean isShowProgressBar();

    boolean isShowFindDlg();

    boolean isShowTXTEncodeDlg();

    /** The charset name plain-text files are read in. */
    String getTXTDefaultEncode();

    boolean isTouchZoom();

    boolean isZoomAfterLayoutForWord();

    byte getWordDefaultView();

    String getLocalString(String key);

    boolean isChangePage();

    void setWriteLog(boolean writelog);

    boolean isWriteLog();

    void setThumbnail(boolean thumbnail);

    boolean isThumbnail();

    Object getViewBackground();

    void setIgnoreOriginalSize(boolean ignore);

    boolean isIgnoreOriginalSize();

    byte getPageListViewMovingPosition();

    boolean isDrawPageNumber();

    void dispose();

    void setFindBackForwardState(boolean state);

    boolean isZoom();
}
