/*
 * Handles touches on the voice recording control. A press records where the finger went down.
 * Moves while recording, and not paused, drag the buttons with the finger and show the overlay
 * button, and a swipe left past a third of the screen width cancels the recording. Lifting or
 * cancelling the touch schedules a delayed handler message when not paused and hides the overlay.
 * Every event also goes to the gesture detector and is consumed.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

import androidx.core.view.GestureDetectorCompat;

public final class SwipeTouchListener implements View.OnTouchListener {

    public final ElapsedTimeView owner;

    /**
     * startX is the raw x of the first press, with 0 meaning unset. lastX is the raw x of the
     * previous event and gives each move's delta.
     */
    public float startX;
    public float lastX;

    public final GestureDetectorCompat gestureListener;

    public SwipeTouchListener(ElapsedTimeView owner, GestureDetectorCompat gestureListener) {
        this.owner = owner;
        this.gestureListener = gestureListener;
        this.startX = 0;
        this.lastX = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        // The resting x positions of the button and the panel are captured on the first touch,
        // with 0 meaning not yet captured.
        if (owner.buttonOffsetX == 0) {
            owner.buttonOffsetX = owner.voiceButton.getX();
        }
        if (owner.panelOffsetX == 0) {
            owner.panelOffsetX = owner.voiceRecordLayout.getX();
        }

        int motion = event.getAction();

        // A press while already running reaches only the gesture detector.
        if (motion == MotionEvent.ACTION_DOWN && !owner.running) {
            lastX = event.getRawX();
            // record the first touch point
            if (startX == 0) {
                startX = lastX;
            }
        } else if (motion == MotionEvent.ACTION_MOVE) {
            if (owner.running && !owner.paused) {
                // diff is positive when the finger moves left. For example, moving from 500 to 480
                // gives 20, and the same value goes to both arguments.
                float diff = lastX - event.getRawX() ;
                owner.animateButtons(diff, diff);
                owner.updateDragIconPosition();
                owner.recordOverlayButton.setVisibility(View.VISIBLE);
                lastX = event.getRawX();

                // swiped left by more than a third of the screen width
                long w = UIDevice.getScreenSize(owner.activity).width;
                // On a 1080-pixel-wide screen, w / 3 is 360, so cancelling starts once the finger
                // is more than 360 pixels left of where it went down.
                if (event.getRawX() - startX < -(w / 3)) {
                    owner.running = false;
                    owner.cancelRecording();
                    // Resetting startX makes resetDrag run only once per swipe.
                    if (startX != 0) {
                        startX = 0;
                        owner.resetDrag();
                    }
                }
            }
        } else if (motion == MotionEvent.ACTION_UP || motion == MotionEvent.ACTION_CANCEL) {
            if (!owner.paused) {
                // handled after a short delay
                owner.handler.sendEmptyMessageDelayed(4, 300L);
                if (startX != 0) {
                    startX = 0;
                    owner.resetDrag();
                }
            }
            owner.recordOverlayButton.setVisibility(View.GONE);
        }
        // Returning true consumes every event, so the view's own touch handling never runs.
        gestureListener.onTouchEvent(event);
        return true;
    }

}
