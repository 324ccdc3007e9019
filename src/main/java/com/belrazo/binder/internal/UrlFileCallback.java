/*
 * Handles the result of creating a URL file. On success it wraps the created file in an action
 * event with code 122 and posts it on the shared event bus; on failure it only logs the code and
 * message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.util.Log;

public final class UrlFileCallback implements Interactor.Callback<BinderFile> {

    public UrlFileCallback(WebClipPresenterImpl presenterImpl) {}

    @Override
    public final void onCompleted(BinderFile binderFile) {
        ActionEvent event = new ActionEvent(122);
        // Subscribers read the created file from the event's tag.
        event.setTag(binderFile);
        BusProvider.getInstance().post(event);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("y61", "createUrlFile errorCode = {}, message = {}", errorCode, message);
    }
}
