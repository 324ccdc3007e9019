/*
 * Wraps one call log entry, reading call details and peer data from properties. Two logs are equal
 * when their call ids match. isSame instead compares call type, both client types and the peer
 * user id, so two different calls with the same peer and types count as the same. The call id and
 * meet id are cached in fields after the first non-empty read.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import app.text.TextMatcher;

public class UserCallLog extends EntityBase {
    public String cachedCallId;
    public String cachedMeetId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserCallLog userCallLog = (UserCallLog) obj;
        // Equality rests only on the call id; no other property is compared.
        return TextMatcher.CASE_SENSITIVE.contentEquals(getCallId(), userCallLog.getCallId());
    }

    public String getBinderId() {
        return super.getProperty("board_id");
    }

    public long getCallCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public long getCallEndTime() {
        return super.getPropertyLongValue("end_time");
    }

    public String getCallId() {
        // The cache is refilled whenever it is empty, so an id that is not yet set is read again
        // on each call.
        if (StringChecks.isEmpty(this.cachedCallId)) {
            this.cachedCallId = super.getProperty("call_id");
        }
        return this.cachedCallId;
    }

    public long getCallStartTime() {
        return super.getPropertyLongValue("start_time");
    }

    public int getCallStatus() {
        return super.getPropertyIntValue("status");
    }

    public int getCallType() {
        return super.getPropertyIntValue("type");
    }

    public long getCallUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    public int getClientType() {
        return super.getPropertyIntValue("client_type");
    }

    public String getMeetId() {
        if (StringChecks.isEmpty(this.cachedMeetId)) {
            // The meet id comes from the session_key property and is cached under the same rule as
            // the call id.
            this.cachedMeetId = super.getProperty("session_key");
        }
        return this.cachedMeetId;
    }

    public int getPeerClientType() {
        return super.getPropertyIntValue("peer_client_type");
    }

    public String getPeerFirstName() {
        return super.getProperty("peer_first_name");
    }

    public String getPeerLastName() {
        return super.getProperty("peer_last_name");
    }

    public String getPeerSipAddress() {
        return super.getProperty("peer_sip_address");
    }

    public String getPeerUserId() {
        return super.getProperty("peer_user_id");
    }

    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public String getSipCallId() {
        return super.getProperty("sip_call_id");
    }

    public boolean isCallCompleted() {
        int callStatus = getCallStatus();
        // Only statuses 200, 210, 220, 230 and 240 count as completed, so 205 or 250 return false.
        if (callStatus == 200 || callStatus == 210 || callStatus == 220 || callStatus == 230 || callStatus == 240) {
            return true;
        }
        return false;
    }

    public boolean isSame(UserCallLog userCallLog) {
        if (this == userCallLog) {
            return true;
        }
        // Call id and timing are not compared, so two calls with the same peer and types are the
        // same even when their ids differ.
        if (userCallLog == null || getClass() != userCallLog.getClass() || getCallType() != userCallLog.getCallType() || getClientType() != userCallLog.getClientType() || getPeerClientType() != userCallLog.getPeerClientType() || !TextMatcher.CASE_SENSITIVE.contentEquals(getPeerUserId(), userCallLog.getPeerUserId())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "UserCallLog{sequence='" + getSequence() + "', meetId='" + getMeetId() + "', callState='" + getCallStatus() + "', callType='" + getCallType() + "', clientType='" + getClientType() + "', peerClientType='" + getPeerClientType() + "', peerUserId='" + getPeerUserId() + "'}";
    }
}
