package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belrazo.binder.ui.flow.InputBoxHelper$OnInputBoxListener;

public final class AudioRecordTapListener implements GestureDetector.OnDoubleTapListener {

    public final ElapsedTimeView inputBox;

    public AudioRecordTapListener(ElapsedTimeView inputBox) {
        this.inputBox = inputBox;
    }

    /**
     * Taps are ignored while tapHandled is set. Leaving record mode stops any recording and clears
     * the flag. Opening the panel leaves the flag set, which blocks further single taps until it
     * is reset elsewhere.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        if (inputBox.tapHandled) {
            return false;
        }

        inputBox.tapHandled = true;
        if (inputBox.recordMode) {
            inputBox.longPressed = false;
            inputBox.recordMode = false;
            inputBox.tapHandled = false;
            if (inputBox.recording) {
                inputBox.stopRecording();
            }
            inputBox.showRecordPanel(false);
        } else {
            inputBox.showRecordPanel(true);
        }

        return true;
    }

    /**
     * Needs a listener that grants record permission, otherwise nothing happens. The tap stops an
     * active recording, or else cancels pending message 3, enters record mode and starts
     * recording.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        InputBoxHelper$OnInputBoxListener onInputBoxListener = inputBox.listener;
        boolean ret = false;
        if (onInputBoxListener != null) {
            ret = onInputBoxListener.onCheckAudioRecordPermission();
        } else {
            ret = false;
        }
        if (!ret) {
            return false;
        }
        if (inputBox.recording) {
            inputBox.longPressed = false;
            inputBox.recordMode = false;
            inputBox.tapHandled = false;
            inputBox.stopRecording();
            inputBox.showRecordPanel(false);
            return true;
        } else {
            inputBox.handler.removeMessages(3);
            inputBox.longPressed = false;
            inputBox.recordMode = true;
            inputBox.tapHandled = false;
            if (!inputBox.expanded) {
                inputBox.showRecordPanel(true);
            }
            inputBox.notifyAction(104);
            inputBox.startRecording();
            return true;
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }
}
