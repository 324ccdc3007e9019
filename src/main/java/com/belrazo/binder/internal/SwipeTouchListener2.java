/*
 * Touch handler for swipe-to-cancel during voice recording in the conversation fragment. It
 * records where the press started, moves the record layout with each drag step, and discards the
 * recording once the finger has travelled a third of the screen width from that point. The
 * direction is left in the standard layout and right in the classic one, and every event is
 * consumed.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.chat.controller.ChatConfig;

public final class SwipeTouchListener2 implements View.OnTouchListener {
    /**
     * X of the first press; 0 means no press is being tracked, and it also gates the button
     * animation.
     */
    public float pressX;
    public float lastX;
    public final BinderConversationFragment owner;

    public SwipeTouchListener2(BinderConversationFragment BinderConversationFragment) {
        this.owner = BinderConversationFragment;

        this.lastX = 0.0F;
        this.pressX = 0.0F;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.lastX = event.getRawX();
            // An earlier press point is kept if one is still set.
            if (this.pressX == 0.0F) {
                this.pressX = this.lastX;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves are consumed but ignored when not recording or after a slide cancel.
            if (!this.owner.recording || this.owner.recordSlideCancel) {
                return true;
            }

            // dx is the step since the previous event, and it is positive when the finger moves
            // left.
            float dx = this.lastX - event.getRawX();
            this.owner.animateRecordLayout(dx);

            this.lastX = event.getRawX();

            // On a 1080-pixel-wide screen the threshold is 360, so an offset of -400 cancels in
            // the standard layout, and +400 cancels in the classic layout.
            float offset = event.getRawX() - this.pressX;

            // Swiped past a third of the screen width: leftwards, or rightwards in the classic layout
            boolean swiped = offset < -(UIDevice.getScreenSize(this.owner.getActivity()).width / 3L);
            if (this.owner.getInputLayout() == ChatConfig.InputLayout.STYLE_CLASSIC) {
                swiped = event.getRawX() - this.pressX > (float) (UIDevice.getScreenSize(this.owner.getActivity()).width / 3L);
            }

            if (swiped) {
                this.owner.discardRecording();
                if (this.pressX != 0.0F) {
                    this.pressX = 0.0F;
                    this.owner.animateVoiceButtons();
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (this.pressX != 0.0F) {
                this.pressX = 0.0F;
                this.owner.animateVoiceButtons();
            }
        }

        return true;
    }
}
