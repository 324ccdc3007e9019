package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.belrazo.binder.ui.util.UIDevice;

/**
 * Hold-to-talk on the chat's voice button. Every event goes to the gesture detector first (a long
 * press starts recording, a double tap locks or stops it). Holding, the finger slid left past a
 * third of the screen cancels the recording; lifting the finger sends what was recorded unless
 * the recording is locked.
 */
public final class VoiceButtonTouchListener implements View.OnTouchListener {
    public final BinderConversationFragment fragment;
    public final GestureDetectorCompat gestureDetector;
    public float lastX;
    public float downX;

    public VoiceButtonTouchListener(BinderConversationFragment fragment, GestureDetectorCompat gestureDetector) {
        this.fragment = fragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        BinderConversationFragment owner = this.fragment;
        this.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                owner.isRecordPressed = true;
                owner.isRecordCanceled = false;
                // The start positions animateVoiceButtons moves the button and panel back to.
                owner.voiceStartX = view.getX();
                if (owner.recordLayout != null) {
                    owner.recordStartX = owner.recordLayout.getX();
                }
                downX = lastX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (owner.isRecordStarted && !owner.recordLocked && !owner.isRecordCanceled) {
                    float dx = lastX - event.getRawX();
                    lastX = event.getRawX();
                    owner.animateVoiceButtons(dx, dx);
                    if (downX - event.getRawX() > UIDevice.getScreenSize(owner.getActivity()).width / 3L) {
                        owner.isRecordCanceled = true;
                        owner.recordSlideCancel = true;
                        if (owner.recording) {
                            owner.discardRecording();
                        } else {
                            // The feed of the recording is still being created: ResumeRunnable
                            // discards it when it arrives.
                            owner.discardRequested = true;
                        }
                        owner.animateVoiceButtons();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.isRecordPressed = false;
                if (owner.isRecordStarted && !owner.recordLocked) {
                    if (owner.recording && !owner.isRecordCanceled) {
                        owner.stopRecording();
                    }
                    owner.isRecordStarted = false;
                    owner.updateVoiceButtonIcon(102);
                    owner.animateVoiceButtons();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
