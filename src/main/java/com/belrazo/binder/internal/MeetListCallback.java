/*
 * Turns an interactor's meet list result into the form of the SDK callback: the collection is
 * copied into an ArrayList and wrapped by MeetRepoImpl before delivery, and errors are converted
 * to SDK error codes and messages before being passed on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.meet.impl.MeetRepoImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public final class MeetListCallback implements Interactor.Callback {
    public MeetListCallback(MeetRepoImpl meetRepoImpl, ApiCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onCompleted(Object result) {
        Collection meets = (Collection) result;
        // The result must be a non-null Collection, since size() is called on it for the log.
        Log.i("MeetRepoImpl", "getList() success with size = {}", meets.size());
        ArrayList srcMeetList = new ArrayList<>(meets);
        callback.onCompleted(MeetRepoImpl.wrapMeets(srcMeetList));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("MeetRepoImpl", "getList() failed with errorCode = {}, errorMessage = {}", errorCode, errorMsg);
        int sdkErrCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message comes from the converted SDK code, not from the incoming errorMsg.
        String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrCode);
        callback.onError(sdkErrCode, sdkErrorMsg);
    }

    public final ApiCallback callback;
}
