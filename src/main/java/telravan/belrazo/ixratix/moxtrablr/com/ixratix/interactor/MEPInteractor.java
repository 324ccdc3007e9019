package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

/**
 * Common types of the app's interactors.
 */
public interface MEPInteractor {

    /**
     * Result of an interactor call: exactly one of the two methods is called.
     */
    interface Callback<T> {

        void onCompleted(T result);

        void onError(int errorCode, String errorMsg);
    }
}
