/*
 * Callback for creating an image file from a flow details presenter. Success is only logged; on
 * error, the presenter's view, if attached, shows an upload error dialog with the code and
 * message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.util.Log;

public final class CreateImageFileCallback implements Interactor.Callback {
    public final FlowDetailsPresenter owner;
    public CreateImageFileCallback(FlowDetailsPresenter basePresenter) {
        this.owner = basePresenter;
    }

    @Override
    public final void onCompleted(Object object) {
        BinderFile file = (BinderFile) object;
        Log.i("y1", "createImageFile onCompleted()");

    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("y1", "createImageFile onError(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        // The view is looked up through the presenter and checked for null, because no view may be
        // attached when the callback fires.
        if (FlowDetailsPresenter.viewOf(this.owner) != null) {
            ((FlowDetailsView) FlowDetailsPresenter.viewOf(this.owner)).showUploadFileErrorDialog(errorCode, message);
        }
    }

}
