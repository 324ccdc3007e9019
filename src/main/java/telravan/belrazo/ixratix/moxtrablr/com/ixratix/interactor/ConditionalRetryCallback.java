package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

public final class ConditionalRetryCallback implements MEPInteractor.Callback {

	public final LoginRetryCallback loginRetryCallback;
	public final int errorCode;
	public final String errorMessage;

	public ConditionalRetryCallback(LoginRetryCallback loginRetryCallback,
			int errorCode, String errorMessage) {
		this.loginRetryCallback = loginRetryCallback;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public final void onCompleted(Object result) {
		boolean retry = (Boolean) result;
		if (retry) {
			loginRetryCallback.interactor.requestAccessToken(loginRetryCallback.userName,
					loginRetryCallback.password, true, loginRetryCallback.callback);
		} else {
			loginRetryCallback.callback.onError(errorCode, errorMessage);
		}
	}

	@Override
	public final void onError(int i, String s) {
		loginRetryCallback.callback.onError(errorCode, errorMessage);
	}
}
