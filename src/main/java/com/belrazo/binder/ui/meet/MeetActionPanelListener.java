/*
 * Adapts the page action-panel callback interface for a live meet by forwarding annotation,
 * drawing-tool, snap, done, delete, undo/redo, laser-pointer, web-edit and stroke/colour events to
 * the actionEventListener held by the wrapped LiveSharingActionPanel. Each forwarding method reads
 * that field when it is called and does nothing if it is null, so events that arrive before a
 * listener is set are dropped. Callbacks for pagination, camera, recording, signing, clips,
 * bookmarks and the title bar are left empty, and the query methods return fixed values.
 */
package com.belrazo.binder.ui.meet;

import android.view.View;

import com.belrazo.binder.ui.pageview.OnActionPanelListener;
import com.belrazo.meetsdk.CameraCapture;

public final class MeetActionPanelListener implements OnActionPanelListener {
    /**
     * Panel whose actionEventListener receives the forwarded events; the field is read again on
     * each callback, so setting or clearing the panel's listener takes effect without rebuilding
     * this adapter.
     */
    public final LiveSharingActionPanel actionPanel;

    public MeetActionPanelListener(LiveSharingActionPanel panel) {
        this.actionPanel = panel;
    }

    @Override
    public void onPageGroupOpen() {
    }

    @Override
    public void onPageSelectedToolClick(View v) {
        // Forwarded under a different name: tool-selection clicks become onToolSelectedClicked,
        // with the clicked view passed through unchanged.
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onToolSelectedClicked(v);
        }
    }

    @Override
    public void onPageSelectedColorClick(View v) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onColorSelectButtonClicked(v);
        }
    }

    @Override
    public void onPageAnnotationClick() {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onAnnotationClicked();
        }
    }

    @Override
    public void onPageTodoClick(View v) {
    }

    @Override
    public void onPageRecordClick(View v) {
    }

    @Override
    public void onPageCommentsClick(View v) {
    }

    @Override
    public void onPageSnapClick(View v) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onSnapButtonClicked(v);
        }
    }

    @Override
    public void onTitleBarClick(View v) {
    }

    @Override
    public void onPageDoneClick(View v) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onDoneButtonClicked(v);
        }
    }

    @Override
    public void onPageDeleteClick(View v) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onDeleteButtonClicked(v);
        }
    }

    @Override
    public void onPageCloseClick(View v) {
    }

    @Override
    public void onPageMoreClick(View v) {
    }

    @Override
    public boolean isPaginationEnabled() {
        // Returns false unconditionally, and onPrevPage and onNextPage below are also empty, so
        // this adapter takes no part in page navigation.
        return false;
    }

    @Override
    public void onPrevPage() {
    }

    @Override
    public void onNextPage() {
    }

    @Override
    public void onAnnotationToolsShow(final boolean isShown) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onAnnotationToolsShow(isShown);
        }
    }

    @Override
    public void onMoreToolsClick(View v) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onMoreButtonClicked(v);
        }
    }

    @Override
    public void onStartCamera(CameraCapture.VideoCaptureSource sourceType) {
    }

    @Override
    public void onStartFullScreenCamera(CameraCapture.VideoCaptureSource sourceType) {
    }

    @Override
    public int getFloatingCameraFacing() {
        // Fixed -1, together with isFloatingCameraOpened returning false; the camera start, stop,
        // switch and minimize callbacks here are all empty.
        return -1;
    }

    @Override
    public boolean isFloatingCameraOpened() {
        return false;
    }

    @Override
    public void onStopCamera() {
    }

    @Override
    public void onSwitchCamera(CameraCapture.VideoCaptureSource sourceType) {
    }

    @Override
    public void onCameraMinimized(View cameraView, int orientation) {
    }

    @Override
    public void onAnnotationStarted(int tool) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onAnnotationStarted(tool);
        }
    }

    @Override
    public void onAnnotationStopped() {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onAnnotationStopped();
        }
    }

    @Override
    public void onAnnotationToolSelected(int tool) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onAnnotationToolSelected(tool);
        }
    }

    @Override
    public boolean onPreResumeRec() {
        // Returns false with no side effect; the pause, resume and stop recording callbacks below
        // do nothing either.
        return false;
    }

    @Override
    public void onPauseRec() {
    }

    @Override
    public void onResumeRec() {
    }

    @Override
    public void onStopRec(View v) {
    }

    @Override
    public void undo(View v) {
        // Undo and redo map onto the listener's button-click methods and pass the view along.
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onUndoButtonClicked(v);
        }
    }

    @Override
    public void redo(View v) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onRedoButtonClicked(v);
        }
    }

    @Override
    public void onLaserPointerClick(View v, boolean isShow) {
        if (this.actionPanel.actionEventListener != null) {
            // isShow is passed through as given; this adapter keeps no laser-pointer state of its
            // own.
            this.actionPanel.actionEventListener.onLaserPointerClicked(v, isShow);
        }
    }

    @Override
    public void onSignButtonPressed() {
    }

    @Override
    public void onPrevSign() {
    }

    @Override
    public void onNextSign() {
    }

    @Override
    public void onAssignFieldDone() {
    }

    @Override
    public void onAssignFieldCancel() {
    }

    @Override
    public void onBeforeSignConfirm() {
    }

    @Override
    public void onSignConfirm() {
    }

    @Override
    public void onSignCancel() {
    }

    @Override
    public void onBeforeSignClose() {
    }

    @Override
    public void onClipFileSelectorClick() {
    }

    @Override
    public void onClipClick() {
    }

    @Override
    public void onBookmark(boolean isBookmarked) {
    }

    @Override
    public void onWebPageEditStarted() {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onWebPageEditStarted();
        }
    }

    @Override
    public boolean isWebNote() {
        // Answers from the listener's isWebNotePage; with no listener it reports false instead of
        // failing.
        return this.actionPanel.actionEventListener != null ? this.actionPanel.actionEventListener.isWebNotePage() : false;
    }

    @Override
    public void onStrokeSizeChanged(int strokeSize, int strokeSizeMapValue) {
        if (this.actionPanel.actionEventListener != null) {
            // Both the raw stroke size and its mapped value are forwarded untouched, with no
            // conversion here.
            this.actionPanel.actionEventListener.onStrokeSizeChanged(strokeSize, strokeSizeMapValue);
        }
    }

    @Override
    public void onColorPicked(int color) {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onColorPicked(color);
        }
    }

    @Override
    public void onStrokeSizeWindowClosed() {
        if (this.actionPanel.actionEventListener != null) {
            this.actionPanel.actionEventListener.onStrokeSizeWindowClosed();
        }
    }
}
