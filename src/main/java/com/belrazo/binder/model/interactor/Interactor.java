package com.belrazo.binder.model.interactor;

/**
 * Base of the model's interactors. Their asynchronous results come back through a {@link Callback}.
 */
public interface Interactor {

    interface Callback<T> {
        void onCompleted(T result);

        void onError(int errorCode, String message);
    }
}
