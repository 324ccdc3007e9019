package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers.DesignationCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import retrofit2.Call;

public final class LoginSessionCallback implements MEPInteractor.Callback {
	public final MEPLoginInteractorImpl interactor;
	public final MEPLoginHelper helper;

	public LoginSessionCallback(MEPLoginInteractorImpl interactor,MEPLoginHelper helper) {
		this.interactor = interactor;
		this.helper = helper;
	}

	@Override
	public final void onCompleted(Object v) {

		this.helper.updateSessionLogin();

		try {
			final Call designationResponseCall = interactor.sessionApi.getDesignationData("Designation");
			designationResponseCall.enqueue(new DesignationCallback());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		PreferenceManager.setLastActiveTimestampUser(interactor.context, System.currentTimeMillis());

	}

	@Override
	public final void onError(int errorCode, String errorMessage) {
		this.helper.onFailure(errorCode,MEPErrorCode.getErrorMsg(errorCode));
	}
}
