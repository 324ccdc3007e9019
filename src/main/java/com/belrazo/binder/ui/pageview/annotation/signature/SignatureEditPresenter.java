package com.belrazo.binder.ui.pageview.annotation.signature;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpPresenter;

/**
 * Saves or deletes the user's signature or initials image; initialized with whether initials are
 * edited.
 */
public interface SignatureEditPresenter extends MvpPresenter<SignatureEditView, Object> {
    void saveSignature(String signatureData);

    void saveInitials(String initialsData);

    void deleteInitials(Interactor.Callback callback);

    void deleteSignature(Interactor.Callback callback);
}
