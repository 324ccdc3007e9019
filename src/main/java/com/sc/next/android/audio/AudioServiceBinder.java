/*
 * A Binder that carries the AudioBackgroundService, which clients read through service once they
 * are bound.
 */
package com.sc.next.android.audio;

import android.os.Binder;

public final class AudioServiceBinder extends Binder {
    public final AudioBackgroundService service;

    public AudioServiceBinder(AudioBackgroundService audioBackgroundService) {
        this.service = audioBackgroundService;
    }
}
