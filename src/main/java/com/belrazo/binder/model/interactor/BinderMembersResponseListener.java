/*
 * Converts a successful response carrying a "members" list into read statuses for the interactor's
 * binder and hands them to the callback, while a failed response forwards its error code and
 * description instead. Each entry becomes a BinderMember tagged with the binder's object id. That
 * member is then wrapped in a ReadStatus together with its timestamp and exact-time flag.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class BinderMembersResponseListener implements MxBinderSdk.OnResponseListener {
    /**
     * Supplies the binder whose object id is stamped on every member built here.
     */
    public final BinderInteractorImpl interactor;
    public final Interactor.Callback callback;

    public BinderMembersResponseListener(BinderInteractorImpl binderInteractorImpl, Interactor.Callback callback) {
        this.interactor = binderInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Stays empty rather than null when the response has no data or no members, so such a
            // successful response completes with an empty list.
            ArrayList statuses = new ArrayList<>();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> members = datas.datasWithKey("members");
                if (members != null && members.size() > 0) {
                    for (int i = 0; i < members.size(); i++) {
                        BinderMember member = new BinderMember();
                        member.setId(members.get(i).stringValueWithKey("boarduser_id"));
                        member.setObjectId(this.interactor.binder.getObjectId());
                        BinderInteractor.ReadStatus status = new BinderInteractor.ReadStatus();
                        status.member = member;
                        // The timestamp arrives as a string and is parsed to a long; a non-numeric
                        // value makes parseLong throw NumberFormatException before the callback is
                        // reached.
                        status.timestamp = Long.parseLong(members.get(i).stringValueWithKey("timestamp"));
                        status.exacttime = members.get(i).boolValueWithKey("is_exact_time");
                        statuses.add(status);
                    }
                }
            }
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(statuses);
            }
        } else {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }
}
