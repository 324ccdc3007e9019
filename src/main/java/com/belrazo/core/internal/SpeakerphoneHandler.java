/*
 * Polls the speakerphone state on its looper until it matches the Boolean target in message.obj,
 * then reports the actual state. arg1 counts the retries.
 */
package com.belrazo.core.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belrazo.core.audio.MXAudioManager;

public final class SpeakerphoneHandler extends Handler {
    public final MXAudioManager mManager;

    public SpeakerphoneHandler(final MXAudioManager manager, final Looper looper) {
        super(looper);
        this.mManager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        boolean on = this.mManager.isSpeakerphoneOn();
        // obj must be a non-null Boolean; null would throw when it is unboxed below.
        Boolean target = (Boolean)message.obj;
        int retry = message.arg1;
        // Starting from arg1 0, a lasting mismatch re-checks at 1 through 6, every 500 ms; at 6
        // the limit is passed and the real state is reported about 3 seconds later.
        if(((on == target.booleanValue()) || retry > 5)) {
            this.mManager.notifySpeakerStateChanged(on);
        }
        else {
            // Check again later until the state matches or the retries run out
            Message msg = this.obtainMessage();
            msg.obj = target;
            msg.arg1 = retry + 1;
            this.sendMessageDelayed(msg, 500);
        }

        super.handleMessage(message);
    }
}
