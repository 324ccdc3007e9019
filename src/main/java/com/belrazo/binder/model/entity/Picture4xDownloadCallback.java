/*
 * Forwards a user picture download response to DownloadAdapter under the key "picture4x", then
 * clears the user object's picture4xToken once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class Picture4xDownloadCallback extends DownloadAdapter {
    public final UserObject userObject;

    public Picture4xDownloadCallback(UserObject userObject, EntityBase.OnDownloadListener listener) {
        super("picture4x", listener);
        this.userObject = userObject;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorMessage) {
        super.onResponse(response, errorMessage);
        // This check runs after the superclass call, and a response that is not done keeps the
        // token.
        if (response.isRequestDone())
            userObject.picture4xToken = null;
    }
}
