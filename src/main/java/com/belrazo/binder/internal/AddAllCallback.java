/*
 * Copies the collection an interactor delivers into a caller-supplied list. The list reference is
 * kept as given, so items are added to the caller's own list.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.ArrayList;
import java.util.Collection;

public final class AddAllCallback implements Interactor.Callback {
    public final ArrayList results;

    public AddAllCallback(ArrayList requesteeList) {
        this.results = requesteeList;
    }

    @Override
    public void onCompleted(Object object) {
        // A null result leaves the list unchanged. Errors add nothing either.
        Collection result = (Collection) object;
        if (result != null) {
            results.addAll(result);
        }
    }

    @Override
    public void onError(int errorCode, String message) {

    }
}
