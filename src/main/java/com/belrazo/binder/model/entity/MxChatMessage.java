/*
 * Adapts a stored chat comment to the meeting SDK's ChatMessage interface. It reads creation time
 * and text from entity properties and asks the SDK for the sender's roster.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.meetsdk.Participant;

public class MxChatMessage extends EntityBase implements ChatMessage {
    public SessionRoster roster;

    public MxChatMessage(MxBinderSdk sdk, String id, String objectId) {
        super(sdk, id, objectId);
    }

    @Override
    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    @Override
    public String getMessage() {
        // Without an SDK no property can be read, so an empty message is returned.
        if (this.mBinderSdk == null) {
            return "";
        }
        return getProperty("text");
    }

    @Override
    public Participant getSender() {
        // Requests the roster for this comment, then returns the roster field as it stands once
        // sendRequest returns.
        JsonRequest request = com.google.android.gms.internal.places.a_2.u("GET_COMMENT_ROSTER");
        request.setObjectId(this.mObjectId);
        request.addDataItem("comment_id", this.mId);
        this.mBinderSdk.sendRequest(request, new CheckPermissionContinuation(this));
        return this.roster;
    }
}
