/*
 * Stores the page elements delivered by a subscription in the chat presenter's pageElements
 * holder; failures are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class ElementsSubscribeCallback implements Interactor.Callback {
    public final ChatPresenterImpl owner;

    public ElementsSubscribeCallback(ChatPresenterImpl binderChatPresenter) {
        owner = binderChatPresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        // Unchecked cast: the result must be a List, or a ClassCastException is thrown.
        List list = (List) result;
        owner.pageElements.set(list);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "subscribeElements(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
