/*
 * Interactor callback that takes a completed result as a list and drops it, and ignores errors.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class EmptyListCallback implements Interactor.Callback
{
    @Override
    public void onCompleted(Object result)
    {
        final List list = (List) result;
    }

    @Override
    public void onError(int errorCode, String errorDescription) {}
}
