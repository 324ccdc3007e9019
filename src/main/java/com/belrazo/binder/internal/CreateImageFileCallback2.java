/*
 * When an image file has been created, posts an ActionEvent with code 122 on the shared bus. When
 * creation fails, it only logs the code and message. The presenter passed to the constructor is
 * not stored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.util.Log;

public final class CreateImageFileCallback2 implements Interactor.Callback<BinderFile> {
    public CreateImageFileCallback2(WebClipPresenterImpl webClipPresenterImpl) {
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(BinderFile binderFile) {
        ActionEvent actionEvent = new ActionEvent(122);
        // The created file travels to receivers as the event's tag.
        actionEvent.setTag(binderFile);
        BusProvider.getInstance().c(actionEvent);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMsg) {
        Log.e("y61", "createImageFile errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMsg);
    }
}
