/*
 * Opens the binder settings screen with the config returned for an open-chat click, using that
 * click's chat and the host fragment's activity; errors do nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class BinderConfigCallback implements ApiCallback<BinderConfigResponse> {
    public final OpenChatClickListener listener;

    public BinderConfigCallback(OpenChatClickListener openChatClickListener) {
        this.listener = openChatClickListener;
    }

    @Override
    public final void onCompleted(BinderConfigResponse binderConfigResponse) {
        // The activity and chat are read through the listener that created this callback, so it
        // must still hold its owner and session when the reply arrives.
        Navigator.navigateToBinderSettings(this.listener.owner.fragment.getActivity(), this.listener.session.chat, binderConfigResponse);
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
