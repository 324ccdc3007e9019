/*
 * Callback for an interactor call with no result value. It clears the presenter's resource field
 * when the call ends, whether it completes or fails. The error code and message are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class PublicViewUrlCallback9 implements Interactor.Callback<Void>
{

    @Override
    public void onCompleted(Void v)
    {
        Log.d("ju", "emailPublicViewUrl onCompleted");
        owner.resource = null;
    }

    @Override
    public void onError(int errorCode, String errorMessage)
    {
        Log.e("ju", "emailPublicViewUrl errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
        owner.resource = null;
    }

    public final BinderFilesPresenter owner;

    public PublicViewUrlCallback9(BinderFilesPresenter binderfilespresenter)
    {
        owner = binderfilespresenter;
    }
}
