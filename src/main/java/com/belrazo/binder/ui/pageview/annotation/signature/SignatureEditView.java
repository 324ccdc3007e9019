package com.belrazo.binder.ui.pageview.annotation.signature;

import com.belrazo.binder.ui.base.MvpView;

/**
 * Shows the stored signature or initials image, or a fresh drawing page for a null path.
 */
public interface SignatureEditView extends MvpView {
    void showSignature(String imagePath);
}
