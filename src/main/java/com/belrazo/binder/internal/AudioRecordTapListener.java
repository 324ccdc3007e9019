/*
 * Turns gestures on the input box into voice-recording control. A double tap needs the box's
 * listener to grant audio permission; it then starts a recording, or stops one that has already
 * started. A single tap opens the recording panel, or, while paused, ends recording and hides the
 * panel. Both handlers work only through the shared ElapsedTimeView flags running, paused,
 * finished and recordingStarted, so each path resets them together.
 */
package com.belrazo.binder.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.flow.InputBoxHelper$OnInputBoxListener;

public final class AudioRecordTapListener implements GestureDetector.OnDoubleTapListener {

    public final ElapsedTimeView inputBox;

    public AudioRecordTapListener(ElapsedTimeView inputBox) {
        this.inputBox = inputBox;
    }

    /**
     * Taps are ignored while finished is set. Leaving record mode stops any recording and clears
     * the flag. Opening the panel leaves the flag set, which blocks further single taps until it
     * is reset elsewhere.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        if (inputBox.finished) {
            return false;
        }

        inputBox.finished = true;
        if (inputBox.paused) {
            inputBox.running = false;
            inputBox.paused = false;
            inputBox.finished = false;
            if (inputBox.recordingStarted) {
                inputBox.stopRecording();
            }
            inputBox.showRecordingViews(false);
        } else {
            inputBox.showRecordingViews(true);
        }

        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        InputBoxHelper$OnInputBoxListener onInputBoxListener = inputBox.listener;
        boolean ret = false;
        if (onInputBoxListener != null) {
            // Without a listener, or when permission is denied, the double tap is not consumed and
            // no flag changes.
            ret = onInputBoxListener.onCheckAudioRecordPermission();
        } else {
            ret = false;
        }
        if (!ret) {
            return false;
        }
        if (inputBox.recordingStarted) {
            inputBox.running = false;
            inputBox.paused = false;
            inputBox.finished = false;
            inputBox.stopRecording();
            inputBox.showRecordingViews(false);
            return true;
        } else {
            // Drops any pending handler messages of kind 3 so that none is delivered after the new
            // recording begins.
            inputBox.handler.removeMessages(3);
            inputBox.running = false;
            // paused is set here, so the next single tap takes the paused path and ends this
            // recording.
            inputBox.paused = true;
            inputBox.finished = false;
            if (inputBox.voiceRecordLayout.getVisibility() != View.VISIBLE) {
                inputBox.showRecordingViews(true);
            }
            inputBox.updateRecordButton(104);
            inputBox.startRecording();
            return true;
        }
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }
}
