/*
 * Runs after a meeting-side check completes. It either force-ends an active file share or shows
 * the audio options menu anchored to the fragment's sharing button. A failed check does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class FileSharingCheckCallback implements ApiCallback<Void> {
    public final AbsMeetFragment fragment;

    public FileSharingCheckCallback(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        boolean stopShare = false;
        // The condition reduces to a non-null meetSession with file sharing started. The repeated
        // null test has no effect.
        if (!(this.fragment.meetSession == null || !LiveMeetManager.getInst().isFileSharingStarted() || this.fragment.meetSession == null)) {
            stopShare = true;
        }
        if (stopShare) {
            // The completion callback wraps this object, so the next step can reach the same
            // fragment.
            this.fragment.meetSession.forceEndFilePresenting(new ShareCompletionCallback(this));
        } else {
            this.fragment.showAudioOptionsMenu(this.fragment.sharingButton);
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
    }
}
