package com.sc.next.android.audio;

import functions.Action;

/**
 * Runs one of two service operations picked by type: 0 creates the playback manager, and any other
 * value refreshes the notification.
 */
public final class AudioServiceSupplier implements Action {
    public final /* synthetic */ int type;
    public final /* synthetic */ AudioBackgroundService owner;

    public /* synthetic */ AudioServiceSupplier(AudioBackgroundService audioBackgroundService, int i) {
        this.type = i;
        this.owner = audioBackgroundService;
    }

    @Override // functions.Action
    public final Object invoke() {
        int i = this.type;
        AudioBackgroundService audioBackgroundService = this.owner;
        switch (i) {
            case 0:
                return AudioBackgroundService.createPlaybackManager(audioBackgroundService);
            default:
                return AudioBackgroundService.refreshNotification(audioBackgroundService);
        }
    }
}
