/*
 * Relays download events for a comment's audio to the owning view holder, updating its audio state
 * and view, or starting playback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;

public final class AudioDownloadListener implements EntityBase.OnDownloadListener {

    public final TalkCommentViewHolder fragment;

    public AudioDownloadListener(TalkCommentViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressUpdate(final String id, long size, long completed) {
        // Every progress tick writes the same value 2, so repeated ticks only redraw the view.
        fragment.audioStateA.startOffset = 2;
        fragment.updateAudioView();
    }

    @Override
    public final void onComplete(final String id, final String path) {
        // Nothing plays when the holder has no player helper; otherwise the holder is also
        // registered for playback events.
        if (fragment.audioPlayerHelper != null) {
            fragment.audioPlayerHelper.playAudio(path);
            fragment.audioPlayerHelper.setOnAudioPlayListener(fragment);
        }
    }

    /**
     * On a download error the state is set back to idle and the view is redrawn.
     */
    @Override
    public final void onError(final String id, int errorCode, final String message) {
        fragment.audioStateA.startOffset = 0;
        fragment.updateAudioView();
    }
}
