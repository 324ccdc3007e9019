package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PageGestureListener implements GestureDetector.OnDoubleTapListener {
    public final BinderConversationFragment owner;

    public PageGestureListener(BinderConversationFragment pageViewFragment) {
        this.owner = pageViewFragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Only one single tap is handled per gesture cycle; further confirmations return false
        // until a flag reset.
        if (this.owner.singleTapHandled) {
            return false;
        }
        this.owner.singleTapHandled = true;
        // A single tap on a locked recording stops it, resets all tap state, and goes back to text
        // input. Otherwise it shows the voice panel.
        if (this.owner.recordLocked) {
            if (this.owner.recording) {
                this.owner.stopRecording();
            }
            this.owner.tapPending = false;
            this.owner.recordLocked = false;
            this.owner.singleTapHandled = false;
            this.owner.setTextOrVoiceButton(false);
        } else {
            this.owner.setTextOrVoiceButton(true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        if (!this.owner.checkRecordPermission()) {
            return false;
        }
        // A double tap while recording stops it and resets the same state as a single tap does.
        if (this.owner.recording) {
            this.owner.stopRecording();
            this.owner.tapPending = false;
            this.owner.recordLocked = false;
            this.owner.singleTapHandled = false;
            this.owner.setTextOrVoiceButton(false);
            return true;
        }
        // Pending message 3 is cancelled before the recording is locked (hands-free, stop icon).
        this.owner.voiceRecordHandler.removeMessages(3);
        this.owner.tapPending = false;
        this.owner.recordLocked = true;
        this.owner.singleTapHandled = false;
        if (!this.owner.textOrVoiceClicked) {
            this.owner.setTextOrVoiceButton(true);
        }
        this.owner.updateVoiceButtonIcon(104);
        this.owner.positionRecordIndicator();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Returning false leaves the events inside a double tap to other handlers.
        return false;
    }
}
