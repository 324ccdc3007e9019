/*
 * Turns the group_bot_users list in a successful reply into BizGroupMember entities and completes
 * the callback with that list. On failure it forwards the error code and description instead. Each
 * member takes its id from the item's id field and its object id from the interactor's org id.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取组机器人用户列表的应答包监听器。
 *
 */
public final class GroupBotUsersResponseListener implements MxBinderSdk.OnResponseListener {
    public final MyProfileInteractorImpl interactor;
    public final Interactor.Callback     callback;

    public GroupBotUsersResponseListener(MyProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List<JsonResponseData> users = null;
            // Completed even when nothing is added: a successful reply without group_bot_users
            // still yields an empty list, never null.
            ArrayList members = new ArrayList();
            List<JsonResponseData> members2 = response.getDatas().datasWithKey("group_bot_users");
            // Only a non-null list replaces the null default, so users stays null when the key is
            // absent and the loop is skipped.
            if (members2 != null) {
                users = members2;
            }
            if (users != null) {
                for (JsonResponseData userData : users) {
                    String userId = userData.stringValueWithKey("id");
                    EntityBase entity = new BizGroupMember();
                    entity.setId(userId);
                    entity.setObjectId(this.interactor.getOrgId());
                    members.add(entity);
                }
            }
            if (this.callback != null) {
                this.callback.onCompleted(members);
            }
            // Returning here keeps the error branch below for non-SUCCESS codes only.
            return;
        }
        if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
