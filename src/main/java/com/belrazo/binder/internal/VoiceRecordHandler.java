/*
 * Main-thread message handler for the conversation fragment that drives voice recording and chat
 * list updates. Message 0 polls recording time, re-posting itself every 200 ms while recording and
 * stopping once 59800 ms have passed since recordStartTime; 2 appends loaded feeds and keeps the
 * list position; 3 and 4 reset the record flags and UI; 5 requests a URL preview for the typed
 * text. Other codes do nothing.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.URLPreviewUtil;

public final class VoiceRecordHandler extends Handler {
    public final BinderConversationFragment fragment;

    public VoiceRecordHandler(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        int i = msg.what;
        if (i == 0) {
            long curr = System.currentTimeMillis();
            // A recordStartTime of 0 means the timer has not started, so the first tick sets it to
            // now and sees 0 elapsed.
            if (this.fragment.recordStartTime == 0) {
                this.fragment.recordStartTime = curr;
            }
            long diff = curr - this.fragment.recordStartTime;
            if (diff >= 59800) {
                if (!this.fragment.isDefaultStyle()) {
                    // Restart the timer view from zero
                    this.fragment.callTimerDialog.handler.removeMessages(17);
                    this.fragment.callTimerDialog.elapsedTime = 0L;
                    TextView timeText = this.fragment.callTimerDialog.timerText;
                    // The dialog's text view is looked up once and then cached on the dialog.
                    if (timeText == null) {
                        timeText = (TextView) this.fragment.callTimerDialog.findViewById(R.id.message);
                        this.fragment.callTimerDialog.timerText = timeText;
                    }
                    timeText.setText("00:00");
                    Handler timerHandler = this.fragment.callTimerDialog.handler;
                    timerHandler.sendMessageDelayed(timerHandler.obtainMessage(17), 1000L);
                }
                this.fragment.stopRecording();
            } else if (this.fragment.recording) {
                if (this.fragment.isDefaultStyle() && this.fragment.recordTimerView != null) {
                    this.fragment.recordTimerView.setText(org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(diff, "m:ss"));
                }
                sendMessageDelayed(obtainMessage(0), 200);
            }
        } else if (i == 2) {
            int count = this.fragment.listView.getCount();
            this.fragment.chatAdapter.appendFeeds();
            this.fragment.chatAdapter.notifyDataSetChanged();
            // Selects the index equal to the number of rows added: 20 rows before and 35 after
            // selects row 15.
            this.fragment.listView.setSelection(this.fragment.listView.getCount() - count);
            this.fragment.refreshLayout.setRefreshing(false);
        } else if (i != 3) {
            if (i != 4) {
                if (i == 5) {
                    String theUrl = URLPreviewUtil.getUrl(this.fragment.inputEdit.getText().toString());
                    if (!TextUtils.isEmpty(theUrl)) {
                        URLPreviewUtil.parseURL(theUrl, new UrlPreviewListener(this));
                    }
                }
            } else {
                // Pending duplicates of message 4 are dropped first.
                removeMessages(4);
                // While the record button is still pressed nothing happens; otherwise any
                // recording is stopped and the three flags and recording UI are reset.
                if (!this.fragment.isRecordPressed) {
                    if (this.fragment.recording) {
                        this.fragment.stopRecording();
                    }
                    this.fragment.isRecordStarted = false;
                    this.fragment.isRecordPressed = false;
                    this.fragment.isRecordCanceled = false;
                    this.fragment.setRecordingUi(false);
                }
            }
        } else {
            // Message 3 resets unconditionally, without checking the press state or stopping a
            // recording.
            removeMessages(3);
            this.fragment.isRecordStarted = false;
            this.fragment.isRecordPressed = false;
            this.fragment.isRecordCanceled = false;
            this.fragment.setRecordingUi(false);
        }
    }
}
