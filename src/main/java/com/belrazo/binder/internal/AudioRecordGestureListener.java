package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.flow.InputBoxHelper$OnInputBoxListener;

/**
 * Only long press acts. The other gestures return false, so they are left to other handlers.
 */
public final class AudioRecordGestureListener implements GestureDetector.OnGestureListener {

    public final ElapsedTimeView owner;

    public AudioRecordGestureListener(ElapsedTimeView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        ElapsedTimeView owner = this.owner;
        // A cancelled recording blocks a new start. Without a listener, permission counts as
        // denied.
        if (!owner.recordCancelled) {
            InputBoxHelper$OnInputBoxListener listener = owner.inputBoxListener;
            boolean hasPermission = listener != null ? listener.onCheckAudioRecordPermission() : false;
            if (hasPermission) {
                // Handler message 3 is removed before the new recording state is set.
                this.owner.handler.removeMessages(3);
                owner = this.owner;

                // State flags are reset before any start call. recordCancelled is already false on
                // this path.
                owner.isRecording = true;
                owner.recordCancelled = false;
                owner.isCancelPending = false;
                // Recording mode is switched on only if it was not prepared already.
                if (!owner.isPrepared) {
                    owner.setRecordingMode(true);
                }
                // State 103 is notified before recording and the timer start.
                this.owner.notifyState(103);
                this.owner.startRecording();
                this.owner.startTimer();
                this.owner.recordingIndicator.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


}
