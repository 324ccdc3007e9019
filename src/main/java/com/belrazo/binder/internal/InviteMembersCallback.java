/*
 * Runs after the user cap is fetched. When the current user owns the chat's binder, it checks that
 * the invitation would not push membership past that cap before sending it. Invitees are grouped
 * either under one org id or as plain unique ids, then passed to the binder interactor with a
 * follow-up callback built from this object. Cap and fetch errors reach the caller's ApiCallback
 * as SDK error codes and messages.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;

public final class InviteMembersCallback implements Interactor.Callback<Void> {
    public final ChatDetailImpl chat;
    public final String orgId;
    public final List<String> uniqueIds;
    public final ApiCallback callback;

    public InviteMembersCallback(ChatDetailImpl chat, String orgId, List<String> uniqueIds, ApiCallback callback) {
        this.chat = chat;
        this.orgId = orgId;
        this.uniqueIds = uniqueIds;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void response) {
        if (this.chat.userBinder != null && this.chat.userBinder.isOwner()) {
            // Counts current members from other orgs who are not already in the invite list, so
            // invitees who are already members are not counted twice.
            int existingUserCount = 0;
            for (BinderMember member : this.chat.userBinder.getInnerBinder().getMembers()) {
                if (!StringUtils.equals(this.orgId, member.getOrgId())) {
                    if (!this.uniqueIds.contains(member.getUniqueId())) {
                        existingUserCount++;
                    }
                }
            }
            long userCap = UserCapUtil.getBoardUsersMax();
            // A cap of 0 or below skips the check. With cap 10 and 3 counted members, at most 6
            // invitees pass (9 < 9 is false); 7 gives 9 < 10 and fails with error 4.
            if (userCap > 0 && userCap - 1 < this.uniqueIds.size() + existingUserCount) {
                Log.e("ChatDetailImpl", "inviteUsersWithOrgId: exceeded max user limit");
                String errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(4);
                this.callback.onError(4, errorMessage);
                return;
            }
        }
        InviteesVO vo = new InviteesVO();
        // A non-empty orgId files every unique id under that org; otherwise the ids are sent as
        // plain unique ids.
        if (!TextUtils.isEmpty(this.orgId)) {
            HashMap<String, List<String>> orgIds = new HashMap<>();
            orgIds.put(this.orgId, this.uniqueIds);
            vo.setOrgIds(orgIds);
        } else {
            vo.setUniqueIds(this.uniqueIds);
        }
        // InviteUsersCallback is given this object, whose public fields carry the chat, the ids
        // and the caller's callback.
        this.chat.binderInteractor.inviteMembers(vo, 200, null, true, true, new InviteUsersCallback(this));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "inviteUsersWithOrgId: fetchUserCap onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String msg = ErrorCodeUtils.convertToSDKErrorMessage(code);
        this.callback.onError(code, msg);
    }
}
