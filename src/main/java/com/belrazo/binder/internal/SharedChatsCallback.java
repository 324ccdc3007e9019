/*
 * Adapts a MemberProfileInteractor result to an SDK ApiCallback. On success it logs the count,
 * cleans up the interactor, wraps each usable UserBinder in a ChatImpl and passes the new list on.
 * On error it logs the raw values and passes on an SDK code and message converted from the raw
 * code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MemberProfileInteractor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SharedChatsCallback implements Interactor.Callback {
    public final ApiCallback callback;
    public final MemberProfileInteractor interactor;

    public SharedChatsCallback(MemberProfileInteractor memberProfileInteractor, ApiCallback apiCallback) {
        this.interactor = memberProfileInteractor;
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a List of UserBinder, or a cast throws. Items of any other type fail
        // at the cast inside the loop.
        List list = (List) result;
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(list.size());
        Log.i("UserImpl", "getSharedChats() done with result size = {}", objArr);
        // Cleanup runs only on success, before the list is built. onError leaves the interactor as
        // it is.
        this.interactor.cleanup();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            UserBinder userBinder = (UserBinder) it.next();
            // Null entries and meet binders are dropped. Three binders with one null and one meet
            // give a list of one chat.
            if (userBinder != null && !userBinder.isMeet()) {
                arrayList.add(new ChatImpl(userBinder));
            }
        }
        this.callback.onCompleted(arrayList);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("UserImpl", "getSharedChats() called failed with errorCode = {}, errorMsg = {}", Integer.valueOf(errorCode), errorMessage);
        // The SDK message is derived from the converted code. The errorMessage appears only in
        // the log.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
