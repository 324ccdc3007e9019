/*
 * Starts audio recording on a long press, acting as a gesture listener that drives an
 * ElapsedTimeView's fields and methods directly. Every other gesture callback returns false or
 * does nothing, so only a long press has any effect. A long press proceeds only when the owner is
 * not finished and its listener grants audio-record permission. A null listener counts as no
 * permission.
 */
package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.flow.InputBoxHelper$OnInputBoxListener;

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
        if (!owner.finished) {
            InputBoxHelper$OnInputBoxListener listener = owner.listener;
            boolean hasPermission = listener != null ? listener.onCheckAudioRecordPermission() : false;
            if (hasPermission) {
                // Clears any queued message with code 3 on the owner's handler before the state
                // flags change.
                this.owner.handler.removeMessages(3);
                owner = this.owner;

                // State flags are reset before any start call. finished is already false on
                // this path.
                owner.running = true;
                owner.finished = false;
                owner.paused = false;
                // setRecordingEnabled(true) is skipped when buttonClicked is already set.
                if (!owner.buttonClicked) {
                    owner.setRecordingEnabled(true);
                }
                // State 103 is shown on the record button before recording starts; the drag icon is then put on
                // the button and shown.
                this.owner.updateRecordButton(103);
                this.owner.startRecording();
                this.owner.updateDragIconPosition();
                // The overlay button is shown last, after updateDragIconPosition has placed the
                // drag icon.
                this.owner.recordOverlayButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


}
