/*
 * A zero-argument function bound to one AudioBackgroundService, with type choosing the static call
 * that invoke makes. Type 0 creates the playback manager, and any other value refreshes the
 * notification. The result of that call is returned unchanged.
 */
package com.sc.next.android.audio;

import kotlin.jvm.functions.Function0;

public final class AudioServiceSupplier implements Function0 {
    public final /* synthetic */ int type;
    public final /* synthetic */ AudioBackgroundService owner;

    public /* synthetic */ AudioServiceSupplier(AudioBackgroundService audioBackgroundService, int i) {
        this.type = i;
        this.owner = audioBackgroundService;
    }

    @Override // kotlin.jvm.functions.Function0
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
