/*
 * Drives hold-to-talk voice recording from touches on the owner fragment's button. A press, when
 * not already recording and with record permission granted, shows the timer dialog, switches the
 * button to its pressed look and asks the owner to prepare recording. A release or cancel restores
 * the normal look and, if recording, either stops or discards the recording.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.R;

public final class HoldToTalkTouchListener implements View.OnTouchListener {
    public final BinderConversationFragment owner;

    public HoldToTalkTouchListener(BinderConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // A press while talk is active starts nothing new.
        if (action == MotionEvent.ACTION_DOWN && !this.owner.recording) {
            // Without permission the touch is left unhandled and no UI changes.
            if (!this.owner.checkRecordPermission()) {
                return false;
            }
            this.owner.callTimerDialog.show();
            this.owner.holdToTalkButton.setText(R.string.Slide_up_to_cancel);
            this.owner.holdToTalkButton.setBackgroundResource(R.drawable.chat_action_holdtotalk_highlighted);
            this.owner.holdToTalkButton.setTextColor(this.owner.getResources().getColor(R.color.chat_hold_to_talk_press_text_color));
            // The slide-cancel flag is set on press and cleared on release only while recording.
            this.owner.recordSlideCancel = true;
            this.owner.preStartRecording();
        }
        // The button look is reset even when no recording started.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.owner.callTimerDialog.dismiss();
            this.owner.holdToTalkButton.setText(R.string.Hold_to_Talk);
            this.owner.holdToTalkButton.setBackgroundResource(R.drawable.chat_action_holdtotalk);
            this.owner.holdToTalkButton.setTextColor(this.owner.getResources().getColor(R.color.chat_hold_to_talk_normal_text_color));
            if (this.owner.recording) {
                this.owner.recordSlideCancel = false;
                // releasing above the button cancels the recording
                if (event.getY() < 0.0f) {
                    this.owner.discardRecording();
                } else {
                    this.owner.stopRecording();
                }
            }
        }
        // Returning false leaves the event unconsumed in every case.
        return false;
    }
}
