/*
 * Reports play-state changes and playback completion of a voice feed item.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.internal.DecoratedFeed;

public interface VoiceFeedHelper$OnVoiceCommentListener {
    void onPlayStateChanged(DecoratedFeed feedItem);

    void onPlayCompleted(DecoratedFeed feedItem);
}
