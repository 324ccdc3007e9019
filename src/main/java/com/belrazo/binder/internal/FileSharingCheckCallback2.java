package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

/**
 * Result of a host's force stop of another member's file presenting: once it has ended, the
 * share menu opens for the host, as ShareCompletionCallback does after a forced end.
 */
public final class FileSharingCheckCallback2 implements ApiCallback<Void> {
    public final AbsMeetFragment fragment;

    public FileSharingCheckCallback2(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted(Void result) {
        fragment.showShareMenu(fragment.sharingButton);
    }

    @Override
    public final void onFailed(SessionError sessionError) {
    }
}
