package com.belrazo.binder.ui.flow;

import com.belrazo.binder.internal.FeedItem;

/**
 * Playback state callbacks for voice comments on feed items.
 */
public interface VoiceFeedHelper$OnVoiceCommentListener {
    void onPlayStateChanged(FeedItem feedItem);

    void onPlayCompleted(FeedItem feedItem);
}
