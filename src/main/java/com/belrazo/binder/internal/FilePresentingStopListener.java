/*
 * When file presenting stops, clears the live meet manager's presenting provider and posts a
 * ChatCoverData event with code 518 on the shared event bus.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.FilePresentingProvider;

public final class FilePresentingStopListener implements FilePresentingProvider.OnFilePresentingEventListener {
    public final LiveMeetManager manager;

    public FilePresentingStopListener(final LiveMeetManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFilePresentingStopped(final FilePresentingProvider provider) {
        manager.filePresentingProvider = null;
        final ChatCoverData uiEvent = new ChatCoverData(518);
        EventBus.registry.post(uiEvent);
    }
}
