/*
 * Once the preceding interactor call completes, this invites a list of SDK users to a chat; that
 * call's result is not used. For chat owners it first checks the board user limit. It then groups
 * users by org id and sends a single invite through the chat's binder interactor, and
 * InviteMembersCallback3 handles the outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.vo.InviteesVO;
import app.text.TextMatcher;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InviteUsersCallback2 implements Interactor.Callback {
    public final ChatDetailImpl chat;
    public final List<User> users;
    public final ApiCallback callback;

    public InviteUsersCallback2(ChatDetailImpl chatDetailImpl, List<User> users, ApiCallback apiCallback) {
        this.chat = chatDetailImpl;
        this.users = users;
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        UserBinder userBinder = this.chat.userBinder;
        // Only owners are checked against the limit; other users go straight to the invite.
        if (userBinder != null && userBinder.isOwner()) {
            List<BinderMember> members = this.chat.userBinder.getInnerBinder().getMembers();
            int extraCount = 0;
            // Counts current members who match none of the invited users, meaning members who
            // remain in addition to them.
            for (BinderMember binderMember : members) {
                int misses = 0;
                for (User user : this.users) {
                    TextMatcher matcher = TextMatcher.CASE_SENSITIVE;
                    // A member matches a user when either the org ids or the unique ids are equal,
                    // compared case-sensitively.
                    if (!matcher.contentEquals(user.getOrgId(), binderMember.getOrgId()) && !matcher.contentEquals(user.getUniqueId(), binderMember.getUniqueId())) {
                        misses++;
                    }
                }
                if (misses == this.users.size()) {
                    extraCount++;
                }
            }
            long boardUsersMax = UserCapUtil.getBoardUsersMax();
            // A limit of zero or less skips this check. Otherwise invitees plus other members must
            // not exceed the limit minus one. Example: with limit 10 and 3 other members, 6
            // invitees make 9 and pass, while 7 make 10 and fail with code 4.
            if (boardUsersMax > 0 && boardUsersMax - 1 < ((long) (this.users.size() + extraCount))) {
                Log.e("ChatDetailImpl", "inviteWithUsers: exceeded max user limit");
                this.callback.onError(4, ErrorCodeUtils.convertToSDKErrorMessage(4));
                return;
            }
        }
        // Maps each org id to the unique ids of its users. Users from the same org share one list,
        // and repeated ids are kept.
        HashMap usersByOrg = new HashMap();
        for (User user : this.users) {
            String orgId = user.getOrgId();
            String uniqueId = user.getUniqueId();
            if (usersByOrg.keySet().contains(orgId)) {
                ((List) usersByOrg.get(orgId)).add(uniqueId);
            } else {
                List<String> uniqueIds = new ArrayList<>();
                uniqueIds.add(uniqueId);
                usersByOrg.put(orgId, uniqueIds);
            }
        }
        InviteesVO inviteesVO = new InviteesVO();
        inviteesVO.setOrgIds(usersByOrg);
        this.chat.binderInteractor.inviteMembers(inviteesVO, 200, null, true, true, new InviteMembersCallback3(this));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "inviteWithUsers: fetchUserCap onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        int convertToSDKErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.callback.onError(convertToSDKErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(convertToSDKErrorCode));
    }
}
