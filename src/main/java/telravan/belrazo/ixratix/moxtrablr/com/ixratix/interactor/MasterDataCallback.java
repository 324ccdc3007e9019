/*
 * Passes a callback result on to the login helper. Success starts the helper's master-data update,
 * and failure reports the error with the message looked up from its code.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

public final class MasterDataCallback implements MEPInteractor.Callback {

    public final MEPLoginHelper helper;

    public MasterDataCallback(MEPLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onCompleted(Object param) {
        this.helper.updateMasterData();
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // The incoming errorMsg is ignored, and the message is rebuilt from the code.
        this.helper.onFailure(errorCode, MEPErrorCode.getErrorMsg(errorCode));
    }
}
