package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

import com.belrazo.sdk.common.ApiCallback;

public final class SessionIdCallback implements ApiCallback {

	public final EmployeeDao owner;

	public SessionIdCallback(EmployeeDao dao) {
		super();
		this.owner = dao;
	}

	/**
	 * Stores the returned string on the owning dao.
	 */
	@Override
	public final void onCompleted(Object result) {
        // A non-String result throws ClassCastException; a null result sets avatarUrl to null.
        String v = (String) result;

        owner.avatarUrl = v;
	}

	@Override
	public final void onError(int errorCode, String errorMessage) {
		// Errors are ignored.
	}
}
