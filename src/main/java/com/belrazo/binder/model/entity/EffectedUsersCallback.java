/*
 * Turns a successful "effected_users" response into BinderMember entries appended to the caller's
 * list, each holding the user id and the feed's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class EffectedUsersCallback implements MxBinderSdk.OnResponseListener {
    public final BinderFeed feed;
    public final ArrayList<BinderMember> members;

    public EffectedUsersCallback(BinderFeed feed, ArrayList<BinderMember> members) {
        this.feed = feed;
        this.members = members;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        // A code other than SUCCESS returns without touching the list, and so does a missing array
        // below.
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        List<JsonResponseData> array = datas.datasWithKey("effected_users");
        if (array == null) {
            return;
        }
        // There is no duplicate check, so members already in the list stay and a repeated id adds
        // a second member.
        for (JsonResponseData object : array) {
            String userId = object.stringValueWithKey("id");
            BinderMember member = new BinderMember();
            member.setId(userId);
            member.setObjectId(feed.mObjectId);
            members.add(member);
        }
    }
}
