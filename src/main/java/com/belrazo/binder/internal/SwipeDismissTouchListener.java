package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

/**
 * Slide to cancel: while a held recording runs, the record panel follows the finger, and a long
 * enough left swipe cancels the recording.
 */
public final class SwipeDismissTouchListener implements View.OnTouchListener {
    public final ElapsedTimeView host;
    public float lastX;
    public float startX;

    public SwipeDismissTouchListener(ElapsedTimeView elapsedTimeView) {
        this.host = elapsedTimeView;
        this.lastX = 0.0f;
        this.startX = 0.0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float range;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.lastX = event.getRawX();
                // A startX of 0 means no swipe is under way, so the first DOWN keeps the origin
                // until a reset.
                if (this.startX == 0.0f) {
                    this.startX = this.lastX;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (this.host.running && !this.host.paused) {
                    // The delta since the last event is positive when moving left.
                    range = this.lastX - event.getRawX();
                    this.host.slideRecordPanel(range);
                    this.lastX = event.getRawX();
                    range = event.getRawX() - this.startX;
                    // Cancel once swiped left by more than a third of the screen width
                    long threshold = UIDevice.getScreenSize(this.host.activity).width / 3L;
                    // With a 1080 px wide screen the threshold is 360, so the recording is cancelled once the
                    // finger is more than 360 px left of where it started.
                    if (range < ((float) -threshold)) {
                        this.host.running = false;
                        this.host.cancelRecording();
                        // Resetting startX makes resetDrag run only once per swipe, whether from
                        // here or from UP.
                        if (this.startX != 0.0f) {
                            this.startX = 0.0f;
                            this.host.resetDrag();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (this.startX != 0.0f) {
                    this.startX = 0.0f;
                    this.host.resetDrag();
                }
                break;
            }
            default:
                break;
        }
        // Every event is consumed.
        return true;
    }
}
