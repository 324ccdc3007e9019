/*
 * Receives a chat list from an SDK call and forwards it to the fragment's onMeetsUpdated with code
 * 3; errors are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import java.util.List;

public final class BinderApiCallback implements ApiCallback {

    public final CustomerHomeFragment fragment;

    public BinderApiCallback(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted(Object o) {
        List<Chat> result = (List<Chat>) o;
        // Code 3 keeps this fetched list apart from the codes 0, 1 and 2 that
        // RepoCreateUpdateListener sends for meet changes.
        fragment.onMeetsUpdated(result, 3);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }

}
