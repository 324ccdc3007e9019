package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface SignDocListPresenter extends MvpPresenter<MvpView, Object> {

    void continuePrepareDoc(SignatureFile signatureFile);

    void declineSign(SignatureFile file, String reason);

    void discardFile(SignatureFile file);

    BinderObject getBinderObject();

    void startSign(SignatureFile signatureFile);
}
