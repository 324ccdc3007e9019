/*
 * Receives the download result of a voice comment and starts playback if that comment is still the
 * player's current item. pendingItem holds the item the download belongs to and is set outside
 * this class. A success with a non-empty path starts playback and installs an AudioPlayCallback;
 * an error or empty path shows a failure toast and calls updateState with 1.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.util.Log;

public final class VoiceDownloadCallback implements EntityBase.OnDownloadListener {
    public final VoiceCommentPlayer presenter;
    /**
     * Cleared after a handled result, so each download's outcome is applied at most once.
     */
    public DecoratedFeed pendingItem;

    public VoiceDownloadCallback(VoiceCommentPlayer audioPresenter) {
        this.presenter = audioPresenter;
    }

    @Override
    public final void onProgressUpdate(String tag, long progress, long size) {
    }

    @Override
    public final void onError(String tag, int error, String msg) {
        DecoratedFeed item = this.pendingItem;
        // If the user has moved to another item, the result is ignored and pendingItem is kept.
        if (item != null && item.equals(this.presenter.currentItem)) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed);
            this.presenter.updateState(item, 1);
            this.pendingItem = null;
        }
    }

    @Override
    public final void onComplete(String tag, final String path) {
        Log.d("q51", "onComplete(), result = {}", path);
        DecoratedFeed item = this.pendingItem;
        if (item != null && item.equals(this.presenter.currentItem)) {
            VoiceCommentPlayer audioPresenter = this.presenter;
            DecoratedFeed pending = this.pendingItem;
            // An empty or null path counts as a failure and is handled the same way as onError.
            if (TextUtils.isEmpty(path)) {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed);
                audioPresenter.updateState(pending, 1);
            } else {
                MediaPlayerHelper player = audioPresenter.player;
                // With no player, nothing plays, but pendingItem is still cleared below.
                if (player != null) {
                    player.playAudio(path);
                    // The play listener is attached right after playAudio is called, with the same
                    // pending item, so playback state updates refer to that item.
                    audioPresenter.player.setOnAudioPlayListener(new AudioPlayCallback(audioPresenter, pending));
                }
            }
            this.pendingItem = null;
        }
    }
}
