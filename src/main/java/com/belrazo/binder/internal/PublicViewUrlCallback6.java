/*
 * Stores the shared URL from a successful public view URL request as the meet fragment's
 * recordingUrl. The viewable and download URLs are dropped, and a failed request leaves
 * recordingUrl as it was.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class PublicViewUrlCallback6 implements OnRequestPublicViewUrlCallback {
    public final AbsMeetFragment fragment;

    public PublicViewUrlCallback6(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestPublicViewUrlSuccess(String publicSharedUrl, String publicViewableUrl,
                                              String publicDownloadUrl) {
        fragment.recordingUrl = publicSharedUrl;
    }

    @Override
    public void onRequestPublicViewUrlFailed(int errorCode, String msg) {
    }
}
