/*
 * Resolves the contact named in an SDK response against the interactor's contacts map. On a
 * SUCCESS code type it reads "item_id", reuses the cached UserContact for that id or creates one
 * whose object id is the SDK's user id, then completes the callback with it; any other code type
 * goes to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class UserContactResponseListener implements MxBinderSdk.OnResponseListener {

    public final UserContactsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserContactResponseListener(UserContactsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            String contactId = datas.stringValueWithKey("item_id");
            // Looking up first keeps one UserContact per id, so a repeated response returns the
            // same instance instead of replacing it.
            UserContact ct = interactor.contacts.get(contactId);
            if (ct == null) {
                ct = new UserContact();
                ct.setObjectId(interactor.binderSdk.getUserId());
                ct.setId(contactId);
                // The new contact is cached before the callback runs, so the callback can already
                // find it in contacts.
                interactor.contacts.put(contactId, ct);
            }

            if (callback != null) {
                callback.onCompleted(ct);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
