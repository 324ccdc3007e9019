/*
 * Plays voice comments one at a time through the shared MediaPlayerHelper. playComment toggles the
 * current comment off, or stops it and starts the media download for a new one through a
 * VoiceDownloadCallback. Each change sets state 1 or 2 on the item's comment and notifies the
 * listener. stopPlayback and release drop the pending download, and release also cleans up the
 * player.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.VoiceFeedHelper$OnVoiceCommentListener;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.core.audio.MediaPlayerHelper;

/**
 * A helper class to play the voice comments
 */
public final class VoiceCommentPlayer {

    public static final int STATE_IDLE       = 0;

    /**
     * The item last asked to play; playComment compares against it to decide between toggling off
     * and switching.
     */
    public DecoratedFeed currentItem;

    public MediaPlayerHelper player;

    /**
     * Callback for the download in progress; its pendingItem links it to the item waiting for
     * media.
     */
    public VoiceDownloadCallback pendingCallback;

    public final VoiceFeedHelper$OnVoiceCommentListener listener;

    public VoiceCommentPlayer(VoiceFeedHelper$OnVoiceCommentListener listener) {
        this.listener = listener;
        this.player = MediaPlayerHelper.getInstance(ApplicationDelegate.getContext());
    }

    /**
     * Play the certain voice comment, or stop it if it is already playing.
     */
    public final void playComment(DecoratedFeed item) {
        // The instance is fetched again on each call, so playback works again after release() has
        // set player to null.
        player = MediaPlayerHelper.getInstance(ApplicationDelegate.getContext());
        if (item == null) {
            return;
        }

        // A second tap on the item that is playing stops it; if the same item is not playing, it
        // falls through and is downloaded again.
        if (item == currentItem && isPlaying()) {
            if (player != null) {
                player.reset();
            }
            updateState(currentItem, 1);
            currentItem = null;
        } else {
            if (isPlaying()) {
                if (player != null) {
                    player.reset();
                }
                updateState(currentItem, 1);
            }

            currentItem = item;

            // An earlier download still pending has its item set back to state 1 and detached from
            // its callback, so only the newest request keeps an item.
            if (pendingCallback != null) {
                updateState(pendingCallback.pendingItem, 1);
                pendingCallback.pendingItem = null;
                pendingCallback = null;
            }
            pendingCallback = new VoiceDownloadCallback(this);

            updateState(item, 2);

            VoiceDownloadCallback cb = pendingCallback;
            cb.pendingItem = item;
            BinderComment comment = BinderFeedUtil.getComment(item.feed);
            // With no comment or no media, nothing is downloaded, and the item stays in state 2
            // with pendingCallback still set.
            if (comment != null && comment.hasMedia()) {
                comment.downloadMediaPath(cb);
            }
        }
    }

    public final boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public final void stopPlayback() {
        if (pendingCallback != null) {
            updateState(pendingCallback.pendingItem, 1);
            pendingCallback.pendingItem = null;
            pendingCallback = null;
        }
        // Stopping happens only while audio is actually playing, so a comment that is still
        // downloading is handled by the block above alone.
        if (isPlaying()) {
            if (player != null) {
                player.stop();
                player.reset();
            }
            updateState(currentItem, 1);
            currentItem = null;
        }
    }

    public final void release() {
        if (player != null) {
            // Unlike stopPlayback, release sends no state updates, so the listener is not told
            // that items went back to state 1.
            player.cleanUp();
            player = null;
        }

        if (pendingCallback != null) {
            pendingCallback.pendingItem = null;
            pendingCallback = null;
        }

        currentItem = null;
    }

    public final void updateState(DecoratedFeed feed, int state) {
        // Items without a comment item are skipped, and the listener is not called for them.
        if (feed == null || feed.getCommentItem() == null) {
            return;
        }
        feed.getCommentItem().setState(state);
        listener.onPlayStateChanged(feed);
    }
}
