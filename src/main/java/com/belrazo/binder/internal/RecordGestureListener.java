/*
 * Starts voice recording on a long press in a conversation screen. Every other gesture is ignored
 * and returns false, so none of those gestures is consumed. A long press acts only when recording
 * was not cancelled and the permission check passes. It then sets the fragment's recording flags
 * and drives the panel, icon, indicator and recorder in a fixed order.
 */
package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RecordGestureListener implements GestureDetector.OnGestureListener {
    public final BinderConversationFragment fragment;

    public RecordGestureListener(BinderConversationFragment binderConversationFragment) {
        this.fragment = binderConversationFragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The short-circuit means the permission check runs only when recording is not cancelled.
        if (!this.fragment.isRecordCanceled && this.fragment.checkRecordPermission()) {
            // Pending handler messages with what 3 are dropped before recording begins.
            this.fragment.voiceRecordHandler.removeMessages(3);
            // The flags are set before any view work, so handlers triggered by the view updates
            // see a recording in progress with no slide-cancel.
            this.fragment.isRecordStarted = true;
            this.fragment.isRecordCanceled = false;
            this.fragment.recordSlideCancel = false;
            // Order: expand panel, set state, refresh views, start recording, then show the
            // overlay.
            if (!this.fragment.textOrVoiceClicked) {
                this.fragment.setTextOrVoiceButton(true);
            }
            this.fragment.updateVoiceButtonIcon(103);
            this.fragment.positionRecordIndicator();
            this.fragment.preStartRecording();
            this.fragment.recordIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
