/*
 * Input box callbacks: add button, audio permission check, recording start, stop and discard,
 * sending text or voice, and creating an audio feed.
 */
package com.belrazo.binder.ui.flow;

import android.view.View;

public interface InputBoxHelper$OnInputBoxListener {
    void onAddButtonClicked(View v);

    boolean onCheckAudioRecordPermission();

    void onStartRecording();

    void onStopRecording();

    void onDiscardRecording();

    void onSendText(String text);

    void onSendVoice(String path, long time);

    void onCreateAudioFeed(String path);
}
