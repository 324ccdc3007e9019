/*
 * Once the meet call succeeds, shows the fragment's share menu, passing it the fragment's
 * sharingButton.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MeetFragmentCallback implements ApiCallback<Void> {
    public final AbsMeetFragment fragment;

    public MeetFragmentCallback(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void result) {
        AbsMeetFragment fragment = this.fragment;
        fragment.showShareMenu(fragment.sharingButton);
    }

    /**
     * Failure is ignored, so no menu appears and nothing is reported or logged.
     */
    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
    }
}
