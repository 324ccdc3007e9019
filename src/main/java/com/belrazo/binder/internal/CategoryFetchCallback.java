/*
 * Adapts an Interactor callback for a category fetch to the SDK's ApiCallback. On success it
 * converts the raw list with CategoryRepoImpl.toCategoryList, appends the result to the supplied
 * list and reports that list. On failure it logs the raw error and forwards the SDK error code and
 * message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.CategoryRepoImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CategoryFetchCallback implements Interactor.Callback
{
    public final ArrayList categories;
    public final ApiCallback callback;

    /**
     * The CategoryRepoImpl argument is not stored; only the list and the callback are kept.
     */
    public CategoryFetchCallback(CategoryRepoImpl categoryrepoimpl, ArrayList arraylist, ApiCallback apicallback){
        this.categories = arraylist;
        this.callback = apicallback;
    }

    public final void onCompleted(Object result)
    {
        result = (List)result;

        Log.i("CategoryRepoImpl", "getCategories() success");
        // Results are appended, so any entries already in the list stay ahead of the new ones, and
        // that same list object reaches the callback.
        categories.addAll(CategoryRepoImpl.toCategoryList(((List) (result))));
        callback.onCompleted(categories);
    }

    public final void onError(int errorCode, String message)
    {
        Object aobj[] = new Object[2];
        aobj[0] = Integer.valueOf(errorCode);
        aobj[1] = message;
        Log.e("CategoryRepoImpl", "getCategories() failed with errorCode = {}, errorMessage = {}", aobj);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message comes from the converted code, so the original message only appears in the log.
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        callback.onError(sdkErrorCode, sdkErrorMessage);
    }
}
