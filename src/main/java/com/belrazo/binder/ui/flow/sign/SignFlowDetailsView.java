package com.belrazo.binder.ui.flow.sign;

import com.belrazo.binder.ui.flow.FlowDetailsView;

/**
 * The details view of a signature file's flow, as SignFlowDetailsPresenter and the decline
 * callback drive it.
 */
public interface SignFlowDetailsView extends FlowDetailsView {

    void notifyUI();

    void onClose();

    void showFileWasDeletedError();

    void showGenericError();
}
