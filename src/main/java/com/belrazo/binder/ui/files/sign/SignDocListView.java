package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface SignDocListView extends MvpView {

    void navToContinuePrepSign(BinderObject binderObject, SignatureFile signatureFile);

    void navToSign(BinderObject binderObject, SignatureFile signatureFile);

    void setListItems(List<SignatureFile> list);

    void showFileWasDeletedError();

    void showGenericError();
}
