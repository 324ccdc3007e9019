/*
 * Wraps one call log entry and derives peer details from it on demand. The peer user id, SIP
 * address, parsed contact infos, created time and resolved contact are read from the log or looked
 * up only when first needed, then kept in public fields. getDisplayName and isSameCall rely on
 * resolveUser and on the lazily parsed SIP contact. Equality and hashing follow the log alone,
 * while isSameCall compares the peers instead.
 */
package com.belrazo.sdk2.meet.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrazo.binder.internal.CallParcelableCreator;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.binder.ui.util.SipUri;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;

import app.text.StringChecks;
import app.text.TextMatcher;

/**
 * Call object backed by a call log entry
 */
public class Call implements Parcelable {

    /**
     * writeToParcel writes the log's id and then its object id, in that order, and nothing else.
     */
    public static final Parcelable.Creator<Call> CREATOR = new CallParcelableCreator();
    public final UserCallLog callLog;
    /**
     * Lazily filled from the log; a value set here first takes priority over the log's value.
     */
    public String peerUserId;
    public String peerSipAddress;
    /**
     * Parsed from peerSipAddress on first use by getSipUserName, toString or isSameCall.
     */
    public SipUri.ParsedSipContactInfos sipContactInfos;
    public UserImpl contactUser;
    public UserObject userObject;

    public long startTime;
    public long createdTime;
    /**
     * When true, resolveUser performs no contact search and does not copy userObject from
     * contactUser.
     */
    public boolean noLookup;

    public Call(final UserCallLog callLog) {
        this.callLog = callLog;
    }

    public final String getPeerUserId() {
        // An empty result is not cached, so an empty log value is read again on every call.
        if (StringChecks.isEmpty(peerUserId))
            peerUserId = callLog.getPeerUserId();
        return peerUserId;
    }

    public final String getSipUserName() {
        if (sipContactInfos == null) {
            if (peerSipAddress == null)
                peerSipAddress = callLog.getPeerSipAddress();
            // If peerSipAddress was assigned beforehand, that address is parsed instead of the
            // log's.
            sipContactInfos = SipUri.parseSipContact(peerSipAddress);
        }
        return sipContactInfos.userName;
    }

    public final CallState getCallState() {
        // Maps the log's numeric status to a CallState. For example, status 130 gives CONNECTED,
        // and any status not listed, such as 150, gives INVALID.
        switch (callLog.getCallStatus()) {
            case 100:
                return CallState.INITIALIZED;

            case 110:
                return CallState.RINGING;

            case 120:
                return CallState.CONNECTING;

            case 130:
                return CallState.CONNECTED;

            case 200:
                return CallState.CANCELED;

            case 210:
                return CallState.NO_ANSWER;

            case 220:
                return CallState.DECLINED;

            case 230:
                return CallState.ENDED;

            case 240:
                return CallState.FAILED;

            default:
                break;
        }
        return CallState.INVALID;
    }

    public final long getCreatedTime() {
        // Zero means not yet read, so a log whose created time is 0 is queried again on each call.
        if (createdTime == 0)
            createdTime = callLog.getCallCreatedTime();
        return createdTime;
    }

    public final String getDisplayName() {
        // The SIP branch runs only when there is no peer user id. A call with a user id whose
        // contact is not found skips straight to the log's first and last names.
        if (!StringChecks.isEmpty(getPeerUserId())) {
            resolveUser();
            if (userObject != null) {
                return CoreStringUtil.getFullName(userObject.getFirstName(),
                        userObject.getLastName(), userObject.getEmail(), "");
            }
        } else if (!StringChecks.isEmpty(getSipUserName())) {
            resolveUser();
            if (userObject != null) {
                return CoreStringUtil.getFullName(userObject.getFirstName(),
                        userObject.getLastName(), userObject.getEmail(), "");
            }
        }
        // Unlike the contact path, no email is passed here, so a log that has no names falls
        // through to the SIP display name.
        String logobjectName = CoreStringUtil.getFullName(callLog.getPeerFirstName(),
                callLog.getPeerLastName(), null, "");
        if (!StringChecks.isEmpty(logobjectName)) {
            return logobjectName;
        }

        // Make sure the SIP contact infos are parsed before reading them
        getSipUserName();
        String displayName = sipContactInfos.displayName;
        if (!StringChecks.isEmpty(displayName)) {
            return displayName;
        }

        // This is the last fallback before the empty string, which is returned when there is no
        // contact, no log name, no SIP display name and no phone number.
        String phoneNum = SipUri.getPhoneNumber(sipContactInfos);
        if (!StringChecks.isEmpty(phoneNum)) {
            return phoneNum;
        }

        return "";
    }

    /**
     * Looks up the contact for the peer, by user id if present, else by SIP phone number,
     * and caches the result.
     */
    public final User resolveUser() {
        // The search is by user id when one exists, otherwise by the SIP user name as a phone
        // number. A miss leaves contactUser null, so later calls search again.
        if (contactUser == null && !noLookup) {
            String peerUserId = getPeerUserId();
            if (!TextUtils.isEmpty(peerUserId)) {
                final UserObject userObject = ContactsSearchApi
                        .getInstance()
                        .getContactByUserId(peerUserId);
                contactUser = (userObject != null ? new UserImpl(userObject) : null);
            } else {
                final UserObject userObject = ContactsSearchApi
                        .getInstance()
                        .getContactByPhoneNum(getSipUserName());
                contactUser = (userObject != null ? new UserImpl(userObject) : null);
            }
        }
        // userObject is filled from contactUser only while it is still null, so a value assigned
        // earlier is kept.
        if (userObject == null && !noLookup) {
            userObject = (contactUser != null ? contactUser.getUserObject() : null);
        }
        return contactUser;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Call otherCall = (Call) o;

        // Two calls are equal only when their logs are equal, even if they have the same peer. Use
        // isSameCall to compare peers.
        return callLog.equals(otherCall.callLog);
    }

    @Override
    public final int hashCode() {
        return callLog.hashCode();
    }

    @Override
    public final String toString() {
        if (sipContactInfos == null) {
            if (peerSipAddress == null)
                peerSipAddress = callLog.getPeerSipAddress();
            sipContactInfos = SipUri.parseSipContact(peerSipAddress);
        }
        return "Call{" +
                "mCallLog=" + callLog +
                ", contactAddress=" + sipContactInfos.getContactAddress() +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (callLog != null) {
            dest.writeString(callLog.getId());
            dest.writeString(callLog.getObjectId());
        }
    }

    public final boolean isSameCall(Call call) {
        if (this == call) return true;
        if (call == null || getClass() != call.getClass()) return false;

        String lhsUserId = getPeerUserId();
        String rhsUserId = call.getPeerUserId();
        // There are three peer checks. With no user id on either side and both SIP names being
        // phone numbers, both contacts are resolved and their user ids compared. With an id on one
        // side only, the other side's phone number is resolved and compared to that id. With ids
        // on both sides, the ids are compared case-sensitively.
        if (StringChecks.isEmpty(lhsUserId)) {
            if (StringChecks.isEmpty(rhsUserId)) {
                String sipUserName = getSipUserName();
                String rhsUserName = call.getSipUserName();
                if (SipUri.isPhoneNumber(sipUserName) && SipUri.isPhoneNumber(rhsUserName)) {
                    resolveUser();
                    UserObject lhsObject = userObject;
                    call.resolveUser();
                    UserObject rhsObject = call.userObject;
                    if (lhsObject != null && rhsObject != null
                            && TextMatcher.CASE_SENSITIVE.contentEquals(lhsObject.getUserId(), rhsObject
                            .getUserId()))
                        return true;
                }
            } else if (SipUri.isPhoneNumber(getSipUserName())) {
                resolveUser();
                UserObject lhsObject = userObject;
                if (lhsObject != null
                        && TextMatcher.CASE_SENSITIVE.contentEquals(lhsObject.getUserId(), rhsUserId))
                    return true;
            }
        } else {
            if (StringChecks.isEmpty(rhsUserId)) {
                if (SipUri.isPhoneNumber(call.getSipUserName())) {
                    call.resolveUser();
                    UserObject rhsObject = call.userObject;
                    if (rhsObject != null
                            && TextMatcher.CASE_SENSITIVE.contentEquals(lhsUserId, rhsObject.getUserId()))
                        return true;
                }
            } else if (TextMatcher.CASE_SENSITIVE.contentEquals(lhsUserId, rhsUserId))
                return true;
        }
        // If no peer check returned true, the calls fall back to comparing parsed SIP contact
        // addresses. This parses lazily, the same way getSipUserName does.
        if (sipContactInfos == null) {
            if (peerSipAddress == null)
                peerSipAddress = callLog.getPeerSipAddress();
            sipContactInfos = SipUri.parseSipContact(peerSipAddress);
        }
        String lhsAddr = sipContactInfos.getContactAddress();
        if (call.sipContactInfos == null) {
            if (call.peerSipAddress == null)
                call.peerSipAddress = call.callLog.getPeerSipAddress();
            call.sipContactInfos = SipUri.parseSipContact(call.peerSipAddress);
        }
        String rhsAddr = call.sipContactInfos.getContactAddress();
        // The result is true only when this call's address is non-empty and equals the other's
        // case-sensitively. Two empty addresses give false.
        return !(StringChecks.isEmpty(lhsAddr) || !TextMatcher.CASE_SENSITIVE.contentEquals(lhsAddr, rhsAddr));
    }
}
