package com.belrazo.binder.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrazo.binder.ui.meet.ring.MeetRingActivity;

/**
 * Silences the ring screen when the screen is turned off (the power button): the ringtone is
 * paused and the vibration stopped, while the screen itself keeps ringing.
 */
public final class ScreenOffReceiver extends BroadcastReceiver {
    public final MeetRingActivity activity;

    public ScreenOffReceiver(MeetRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        if (activity.ringtonePlayer != null && activity.ringtonePlayer.isPlaying()) {
            activity.ringtonePlayer.pause();
        }
        if (activity.vibrator != null) {
            activity.vibrator.cancel();
        }
    }
}
