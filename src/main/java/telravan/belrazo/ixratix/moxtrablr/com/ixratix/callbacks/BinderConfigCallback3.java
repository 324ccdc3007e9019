/*
 * Receives the binder configuration fetched for SelfMemberListener's chat activity, stores it on
 * that activity and refreshes its social banner. The banner refresh also runs on error, with the
 * previously stored config left in place.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

/**
 * SelfMemberListener Binder Config Callback
 */
public final class BinderConfigCallback3 implements ApiCallback {
    public final SelfMemberListener parent;

    public BinderConfigCallback3(SelfMemberListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onCompleted(final Object response) {
        // The response must be a BinderConfigResponse, or the cast throws.
        this.parent.activity.binderConfig = (BinderConfigResponse) response;
        this.parent.activity.updateSocialBinderBanner();
    }

    @Override
    public final void onError(final int errorCode, final String errorMsg) {
        this.parent.activity.updateSocialBinderBanner();
    }
}
