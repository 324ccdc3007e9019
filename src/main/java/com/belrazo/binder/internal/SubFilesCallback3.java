/*
 * Receives the result of the sub-file subscription on behalf of SelectPagePresenterImpl.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SubFilesCallback3 implements Interactor.Callback {

    public final SelectPagePresenterImpl presenter;

    public SubFilesCallback3(SelectPagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object object) {
        // Stores the delivered list in presenter.filesRef. On error only a log line is written,
        // and filesRef keeps its last value.
        List files = (List) object;
        presenter.filesRef.set(files);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("tr0", "subscribeSubFiles(), errorCode={}, message={}", errorCode, errorMessage);
    }
}
