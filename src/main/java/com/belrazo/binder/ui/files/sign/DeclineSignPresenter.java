package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.BinderObjectVO;

/**
 * Presenter of the decline-to-sign screen: initialized with the binder, given the file to decline.
 */
public interface DeclineSignPresenter extends MvpPresenter<DeclineSignView, BinderObjectVO> {

    void setSignFile(SignatureFile signFile);

    /**
     * Declines the file with the reason; the view hears declineSignSuccess or an error.
     */
    void declineSign(String reason);
}
