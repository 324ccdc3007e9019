/*
 * Once the share call completes, reopens the owning fragment's share menu anchored at its sharing
 * button; failures do nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ShareCompletionCallback implements ApiCallback {
    public final FileSharingCheckCallback owner;

    @Override
    public void onFailed(SessionError sessionError) {
    }

    public ShareCompletionCallback(FileSharingCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Object result) {
        // The fragment is read through the owner when the callback fires, not when the callback is
        // built.
        AbsMeetFragment fragment = this.owner.fragment;
        fragment.showShareMenu(fragment.sharingButton);
    }
}
