package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

/**
 * Joins the three requests that completeLogin starts (user details, session update, master data):
 * the login callback completes once all three have reported, or fails on the first failure.
 * Every report arrives on the main thread (Retrofit's callback executor).
 */
public class MEPLoginHelper {

    private final MEPInteractor.Callback callback;
    private boolean userDetailDone;
    private boolean sessionLoginDone;
    private boolean masterDataDone;
    private boolean finished;

    public MEPLoginHelper(MEPInteractor.Callback callback) {
        this.callback = callback;
    }

    public void updateUserDetail() {
        userDetailDone = true;
        completeIfDone();
    }

    public void updateSessionLogin() {
        sessionLoginDone = true;
        completeIfDone();
    }

    public void updateMasterData() {
        masterDataDone = true;
        completeIfDone();
    }

    /**
     * Only the first failure reaches the callback; later reports are dropped.
     */
    public void onFailure(int errorCode, String errorMsg) {
        if (finished) {
            return;
        }
        finished = true;
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    private void completeIfDone() {
        if (finished || !userDetailDone || !sessionLoginDone || !masterDataDone) {
            return;
        }
        finished = true;
        if (callback != null) {
            callback.onCompleted(null);
        }
    }
}
