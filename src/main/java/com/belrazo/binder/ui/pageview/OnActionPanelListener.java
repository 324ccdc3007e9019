/*
 * Callback contract through which the page action panel reports button presses and asks the host
 * about its state. PageDetailActionPanel forwards its clicks here, and each call is skipped when
 * no listener is set. It also calls the boolean and int queries to decide what to show.
 */
package com.belrazo.binder.ui.pageview;

import android.view.View;

import com.belrazo.meetsdk.CameraCapture;

public interface OnActionPanelListener {
    void onPageAnnotationClick();

    /**
     * Start annotation mode
     */
    void onAnnotationStarted(int color);

    /**
     * Stop annotation mode
     */
    void onAnnotationStopped();

    void onPageRecordClick(View anchor);

    void onStartCamera(CameraCapture.VideoCaptureSource source);

    void onStartFullScreenCamera(CameraCapture.VideoCaptureSource source);

    void onStopCamera();

    void onPauseRec();

    void onResumeRec();

    void onPageSnapClick(View anchor);

    void onPageTodoClick(View anchor);

    void onPageDeleteClick(View anchor);

    void onPageCommentsClick(View anchor);

    void onMoreToolsClick(View anchor);

    void onPageMoreClick(View anchor);

    void onPageDoneClick(View anchor);

    void onPageCloseClick(View anchor);

    void onLaserPointerClick(View anchor, boolean checked);

    void undo(View anchor);

    void redo(View anchor);

    void onTitleBarClick(View titleBar);

    void onSignButtonPressed();

    void onSignCancel();

    void onStopRec(View anchor);

    void onColorPicked(int color);

    void onStrokeSizeChanged(int type, int radius);

    void onStrokeSizeWindowClosed();

    void onPageSelectedToolClick(View anchor);

    void onPageSelectedColorClick(View anchor);

    void onCameraMinimized(View focusView, int facing);

    void onSwitchCamera(CameraCapture.VideoCaptureSource cameraSource);

    void onAnnotationToolsShow(boolean show);

    void onAnnotationToolSelected(int tool);

    /**
     * Sent by the sign bar's right text button in sign stages 2 and 4.
     */
    void onSignConfirm();

    void onBeforeSignClose();

    void onBeforeSignConfirm();

    /**
     * Sent from the sign panel's next and previous sign buttons, which exist only after the sign
     * panel is inflated.
     */
    void onNextSign();

    void onPrevSign();

    void onAssignFieldCancel();

    void onAssignFieldDone();

    void onNextPage();

    void onPrevPage();

    void onPageGroupOpen();

    boolean onPreResumeRec();

    /**
     * Read by PageDetailActionPanel.onMainToolbarVisibilityChanged; when false, the pagination
     * view is left as it is.
     */
    boolean isPaginationEnabled();

    int getFloatingCameraFacing();

    boolean isFloatingCameraOpened();

    void onClipClick();

    void onClipFileSelectorClick();

    /**
     * When true, PageDetailActionPanel shows the note edit icon on the annotation button. It also
     * withholds annotation from the clip controller, even when annotation is enabled.
     */
    boolean isWebNote();

    void onWebPageEditStarted();

    /**
     * Receives the bookmark button's new activated state, after the panel has already flipped it.
     */
    void onBookmark(boolean bookmarked);
}
