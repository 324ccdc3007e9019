/*
 * Forwards a user picture download response to DownloadAdapter under the key "picture2x", then
 * clears the user object's picture2xToken once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class Picture2xDownloadCallback extends DownloadAdapter {
    public final UserObject userObject;

    public Picture2xDownloadCallback(UserObject userObject, EntityBase.OnDownloadListener listener) {
        super("picture2x", listener);
        this.userObject = userObject;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorMessage) {
        super.onResponse(response, errorMessage);
        // This check runs after the superclass call, and a response that is not done keeps the
        // token.
        if (response.isRequestDone())
            userObject.picture2xToken = null;
    }
}
