/*
 * Drives an audio recorder panel's one-second clocks. While recording, it counts elapsed seconds
 * up in one view. While playing back, it counts remaining seconds down in another. Each view keeps
 * its counter in its own tag. Each message reschedules the next one a second later, and the loop
 * stops the first time the panel is in neither state.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;

import com.belrazo.binder.ui.pageview.annotation.bubble.AudioRecorderPanel;

public final class RecordingTimerHandler extends Handler {
    public final AudioRecorderPanel panel;

    public RecordingTimerHandler(AudioRecorderPanel audioRecorderPanel) {
        this.panel = audioRecorderPanel;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        AudioRecorderPanel audioRecorderPanel = this.panel;
        if (audioRecorderPanel.recordState == RecordState.REC_IN_PROGRESS) {
            Integer recordTag = (Integer) audioRecorderPanel.recordTimeView.getTag();
            if (recordTag == null) {
                recordTag = 0;
            }
            // The increment happens before display, so a tag of 74 becomes 75 and shows "01:15".
            Integer elapsedSeconds = Integer.valueOf(recordTag.intValue() + 1);
            int minutes = elapsedSeconds.intValue() / 60;
            // Seconds are the total minus whole minutes, so both fields are zero-padded to two
            // digits.
            audioRecorderPanel.recordTimeView.setText(String.format("%1$02d:%2$02d", Integer.valueOf(minutes), Integer.valueOf(elapsedSeconds.intValue() - (minutes * 60))));
            audioRecorderPanel.recordTimeView.setTag(elapsedSeconds);
            sendMessageDelayed(obtainMessage(0), 1000L);
            return;
        }
        if (audioRecorderPanel.recordState == RecordState.REC_PLAYING) {
            // The tag holds the remaining playback seconds as a negative number
            Integer replayTag = (Integer) audioRecorderPanel.replayTimeView.getTag();
            // The current value is shown before the decrement. A tag of -75 shows "-01:15" and
            // then stores -74.
            int replayMinutes = (-replayTag.intValue()) / 60;
            audioRecorderPanel.replayTimeView.setText(String.format("-%1$02d:%2$02d", Integer.valueOf(replayMinutes), Integer.valueOf((-replayTag.intValue()) - (replayMinutes * 60))));
            Integer remainingSeconds = Integer.valueOf((-replayTag.intValue()) - 1);
            // Clamped at 0, so playback keeps showing "-00:00" and ticking for as long as the
            // state stays REC_PLAYING.
            if (remainingSeconds.intValue() <= 0) {
                remainingSeconds = 0;
            }
            audioRecorderPanel.replayTimeView.setTag(Integer.valueOf(-remainingSeconds.intValue()));
            sendMessageDelayed(obtainMessage(0), 1000L);
        }
    }
}
