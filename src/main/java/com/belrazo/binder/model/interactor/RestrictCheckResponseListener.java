/*
 * Reports the outcome of a restriction check. A successful request completes the callback with
 * true and no invitees. Any other outcome completes with false and an InviteesVO holding the
 * emails, user ids and unique ids read from the response. A failure therefore arrives through
 * onCompleted rather than through an error method.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;

public final class RestrictCheckResponseListener implements MxBinderSdk.OnResponseListener {

    /**
     * May be null, in which case the result is dropped.
     */
    public final UserBindersInteractor.OnRestrictCallback callback;

    public RestrictCheckResponseListener(
            UserBindersInteractor.OnRestrictCallback restrictCallback) {

        this.callback = restrictCallback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        if (response.isRequestSuccess()) {
            if (callback != null) {
                callback.onCompleted(true, null);
            }
        } else {

            // Built even when the response has no data, so the false case always passes a non-null
            // InviteesVO, possibly with no lists set.
            InviteesVO nonRestrictedUsers = new InviteesVO();
            JsonResponseData datas = response.getDatas();
            if (null != datas) {
                List<String> emails = datas.stringArrayValueWithKey("emails");
                List<String> user_ids = datas.stringArrayValueWithKey("user_ids");
                List<String> ssoIds = datas.stringArrayValueWithKey("unique_ids");

                // Only non-null, non-empty lists are copied; a missing or empty array leaves that
                // field at whatever InviteesVO starts with.
                if (null != emails && emails.size() > 0) {
                    nonRestrictedUsers.setEmails(emails);
                }

                if (null != user_ids && user_ids.size() > 0) {
                    nonRestrictedUsers.setUserIds(user_ids);
                }

                if (null != ssoIds && ssoIds.size() > 0) {
                    nonRestrictedUsers.setUniqueIds(ssoIds);
                }
            }

            if (callback != null) {
                callback.onCompleted(false, nonRestrictedUsers);
            }
        }
    }
}
