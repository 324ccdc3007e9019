package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;

import com.belrazo.binder.ui.pageview.annotation.bubble.AudioRecorderPanel;

/**
 * Ticks once a second: it counts up while recording and counts down while playing back.
 */
public final class RecordingTimerHandler extends Handler {
    public final AudioRecorderPanel panel;

    public RecordingTimerHandler(AudioRecorderPanel audioRecorderPanel) {
        this.panel = audioRecorderPanel;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        AudioRecorderPanel audioRecorderPanel = this.panel;
        if (audioRecorderPanel.recordState == RecordState.REC_IN_PROGRESS) {
            Integer num = (Integer) audioRecorderPanel.recordTimeView.getTag();
            if (num == null) {
                num = 0;
            }
            // The tag holds the elapsed seconds. For example, 74 becomes 75 and is shown as
            // "01:15".
            Integer valueOf = Integer.valueOf(num.intValue() + 1);
            int intValue = valueOf.intValue() / 60;
            audioRecorderPanel.recordTimeView.setText(String.format("%1$02d:%2$02d", Integer.valueOf(intValue), Integer.valueOf(valueOf.intValue() - (intValue * 60))));
            audioRecorderPanel.recordTimeView.setTag(valueOf);
            sendMessageDelayed(obtainMessage(0), 1000L);
            return;
        }
        if (audioRecorderPanel.recordState == RecordState.REC_PLAYING) {
            // The tag holds the remaining playback seconds as a negative number
            Integer num2 = (Integer) audioRecorderPanel.replayTimeView.getTag();
            int intValue2 = (-num2.intValue()) / 60;
            // For example, a tag of -75 shows "-01:15" and is then stored as -74.
            audioRecorderPanel.replayTimeView.setText(String.format("-%1$02d:%2$02d", Integer.valueOf(intValue2), Integer.valueOf((-num2.intValue()) - (intValue2 * 60))));
            Integer valueOf2 = Integer.valueOf((-num2.intValue()) - 1);
            // The count stops at 0, so "-00:00" keeps showing while the state stays REC_PLAYING.
            if (valueOf2.intValue() <= 0) {
                valueOf2 = 0;
            }
            audioRecorderPanel.replayTimeView.setTag(Integer.valueOf(-valueOf2.intValue()));
            sendMessageDelayed(obtainMessage(0), 1000L);
        }
    }
}
