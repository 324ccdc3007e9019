/*
 * Relays playback events for one feed item to the VoiceCommentPlayer that created it, which sets
 * the item's state code, keeps its position and progress fields current while it is the playing
 * item, and tells the player's listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.core.audio.MediaPlayerHelper;

public final class AudioPlayCallback implements MediaPlayerHelper.OnAudioPlayListener {
    public final DecoratedFeed audioItem;
    public final VoiceCommentPlayer owner;

    public AudioPlayCallback(VoiceCommentPlayer audioPresenter, DecoratedFeed feedItem) {
        this.owner = audioPresenter;
        this.audioItem = feedItem;
    }

    @Override
    public final void onPlayCompleted() {
        // Completion resets the item to state 1, the same code showNormal uses, before the player
        // is told it is done.
        this.owner.updateState(this.audioItem, 1);
        // currentItem is cleared before the listener runs, so any later position tick for this
        // item fails the identity check below.
        this.owner.currentItem = null;
        this.owner.listener.onPlayCompleted(this.audioItem);
    }

    @Override
    public final void onPlayPositionChanged(float duration, float position) {
        this.owner.updateState(this.audioItem, 3);
        // Progress is written only while the player is playing and this callback's item is the
        // same object it holds as current.
        if (this.owner.isPlaying() && this.audioItem == this.owner.currentItem) {
            float remaining = duration - position;
            // Less than 400 left: shown as fully played.
            if (remaining < 400.0f) {
                // With duration 10000 this is 100. With duration 0, 0/0 is NaN and the int cast
                // gives 0.
                this.audioItem.getCommentItem().position = (int) (100.0f * duration / duration);
                this.audioItem.getCommentItem().progress = duration - duration;
            } else {
                // E.g. duration 10000 and position 3000 give progress 30 and remaining 7000. With
                // position 9700, remaining is 300, so the item is shown as 100 and 0.
                this.audioItem.getCommentItem().position = (int) (position * 100.0f / duration);
                this.audioItem.getCommentItem().progress = remaining;
            }
            this.owner.listener.onPlayStateChanged(this.audioItem);
        }
    }

    @Override
    public final void showNormal() {
        this.owner.updateState(this.audioItem, 1);
    }
}
