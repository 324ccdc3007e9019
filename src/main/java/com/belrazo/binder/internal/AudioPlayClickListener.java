/*
 * Handles a tap on a comment's audio control by toggling playback through the shared
 * MediaPlayerHelper instance. The holder's audioStateA is the comment bound to the row and
 * audioStateB is the comment last started. Tapping that same comment while the player is playing
 * stops it. Tapping a different one first resets the player and then starts the new comment.
 * Starting means recording the comment in audioStateB and asking it for its media path, with
 * AudioDownloadListener receiving the result.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.core.audio.MediaPlayerHelper;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final TalkCommentViewHolder owner;

    public AudioPlayClickListener(TalkCommentViewHolder talkCommentViewHolder) {
        this.owner = talkCommentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CommentKey binderCommentWrapper;
        TalkCommentViewHolder talkCommentViewHolder = this.owner;
        binderCommentWrapper = talkCommentViewHolder.audioStateA;
        // A row without a bound comment ignores the tap.
        if (binderCommentWrapper == null) {
            return;
        }
        talkCommentViewHolder.audioPlayerHelper = MediaPlayerHelper.getInstance(ApplicationDelegate.getContext());
        CommentKey binderCommentWrapper2 = talkCommentViewHolder.audioStateB;
        // Tapping the comment that is already playing stops it
        if (binderCommentWrapper2 != null && binderCommentWrapper2.equals(binderCommentWrapper) && MediaPlayerHelper.getInstance(ApplicationDelegate.getContext()).isPlaying()) {
            if (talkCommentViewHolder.audioPlayerHelper != null) {
                talkCommentViewHolder.audioPlayerHelper.reset();
            }
            talkCommentViewHolder.audioStateA.startOffset = 1;
            talkCommentViewHolder.updateAudioView();
            talkCommentViewHolder.audioStateB = null;
            return;
        }
        // Another comment is playing: the player is reset. Only if a comment was recorded as
        // started is the row refreshed and the record cleared, and then the code below starts this
        // comment.
        if (MediaPlayerHelper.getInstance(ApplicationDelegate.getContext()).isPlaying()) {
            if (talkCommentViewHolder.audioPlayerHelper != null) {
                talkCommentViewHolder.audioPlayerHelper.reset();
            }
            if (talkCommentViewHolder.audioStateB != null) {
                talkCommentViewHolder.audioStateA.startOffset = 1;
                talkCommentViewHolder.updateAudioView();
                talkCommentViewHolder.audioStateB = null;
            }
        }
        // The comment is marked as started before its download begins, and AudioDownloadListener
        // gets the same holder.
        talkCommentViewHolder.audioStateB = binderCommentWrapper;
        binderCommentWrapper.comment.downloadMediaPath(new AudioDownloadListener(talkCommentViewHolder));
    }
}
