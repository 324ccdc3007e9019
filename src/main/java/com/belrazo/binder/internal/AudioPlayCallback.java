package com.belrazo.binder.internal;

import com.belrazo.core.audio.MediaPlayerHelper;

/**
 * Forwards player events for one feed item to its presenter.
 */
public final class AudioPlayCallback implements MediaPlayerHelper.OnAudioPlayListener {
    public final DecoratedFeed audioItem;
    public final VoiceCommentPlayer owner;

    public AudioPlayCallback(VoiceCommentPlayer audioPresenter, DecoratedFeed feedItem) {
        this.owner = audioPresenter;
        this.audioItem = feedItem;
    }

    @Override
    public final void onPlayCompleted() {
        this.owner.updateState(this.audioItem, 1);
        // Cleared before the listener runs, so the listener already sees no current item.
        this.owner.currentItem = null;
        this.owner.listener.onPlayCompleted(this.audioItem);
    }

    @Override
    public final void onPlayPositionChanged(float f, float f2) {
        this.owner.updateState(this.audioItem, 3);
        // Updates for an item that is no longer current change only its state, not its progress.
        if (this.owner.isPlaying() && this.audioItem == this.owner.currentItem) {
            float f3 = f - f2;
            // Less than 400 left: shown as fully played.
            if (f3 < 400.0f) {
                this.audioItem.getCommentItem().position = (int) (100.0f * f / f);
                this.audioItem.getCommentItem().progress = f - f;
            } else {
                // E.g. f 10000 and f2 3000 give progress 30 and remaining 7000. With f2 9700,
                // remaining is 300, so the item is shown as 100 and 0.
                this.audioItem.getCommentItem().position = (int) (f2 * 100.0f / f);
                this.audioItem.getCommentItem().progress = f3;
            }
            this.owner.listener.onPlayStateChanged(this.audioItem);
        }
    }

    @Override
    public final void showNormal() {
        this.owner.updateState(this.audioItem, 1);
    }
}
