/*
 * Merges a successful "users" response into a member list the caller owns: ids already present are
 * left alone, and new ids become BinderMember entries tied to the object's object id, subject to a
 * login-type filter.
 */
package com.belrazo.binder.model.entity;

import app.text.TextMatcher;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;


public final class MembersRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final BinderObject object;
    public final ArrayList<BinderMember> members;
    /**
     * When true, new members whose getLoginType() returns 100 are not added, while members already
     * in the list are never removed by this flag.
     */
    public final boolean excludeSpecialLogin;

    public MembersRetrieveCallback(BinderObject object, ArrayList<BinderMember> members,
                            boolean excludeSpecialLogin) {
        this.object = object;
        this.members = members;
        this.excludeSpecialLogin = excludeSpecialLogin;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
            return;
        }
        JsonResponseData datas = response.getDatas();
        List<JsonResponseData> array = datas.datasWithKey("users");
        if (array == null)
            return;
        // The loop variable shadows the object field, which is why the field is reached through
        // this.object below.
        for (JsonResponseData object : array) {
            String userId = object.stringValueWithKey("id");
            BinderMember member = null;
            // This is a linear, case-sensitive search, so "u1" and "U1" count as different members
            // and each response entry scans the whole list.
            for (BinderMember e : members) {
                String memberId = e.getId();
                if (TextMatcher.CASE_SENSITIVE.contentEquals(memberId, userId)) {
                    member = e;
                    break;
                }
            }
            if (member == null) {
                member = new BinderMember();
                member.setId(userId);
                member.setObjectId(this.object.mObjectId);
                if (excludeSpecialLogin && member.getLoginType() == 100) {
                    continue;
                }
                members.add(member);
            }
        }
    }
}
