/*
 * Wraps one meeting participant record and maps its raw properties onto the Participant
 * interface's statuses. Most getters read a property by key. The audio getters first consult
 * voipStatus, a local override set through updateAudioComponentStatus that wins over the stored
 * mute and channel flags until it is set back to null. Numeric codes become enums: InviteState by
 * matching its state value, UpdatedType by testing bits in a fixed order. getTeam keeps one
 * UserTeam and replaces it only when the team id changes, and equality rests on the participant id
 * alone.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.Participant;
import com.belrazo.util.Log;

import app.text.StringChecks;
import app.text.TextMatcher;
import util.HashUtils;

public class SessionRoster extends UserObject implements Participant {
    /**
     * Local audio override. Null means audio state comes from the stored properties.
     */
    public Participant.VoipStatus voipStatus = null;
    public UserTeam team;

    public enum InviteState {
        WAIT_FOR_RESPONSE(0),
        NO_RESPONSE(1),
        JOINED(2),
        LEFT(3);
        
        public final int state;

        private InviteState(int state) {
            this.state = state;
        }

        public int getState() {
            return this.state;
        }

        /**
         * Codes with no matching state, for example 7, fall back to WAIT_FOR_RESPONSE instead of
         * failing.
         */
        public static InviteState valueOf(int state) {
            for (InviteState type : values()) {
                if (type.getState() == state) {
                    return type;
                }
            }
            return WAIT_FOR_RESPONSE;
        }
    }

    public enum UpdatedType {
        None,
        Voip,
        Telephony,
        Video,
        Tag
    }

    public SessionRoster(MxBinderSdk sdk, String id, String objectId) {
        super(id, objectId);
    }

    public static boolean isWebClient(String itemId) {
        return itemId != null && itemId.startsWith("mxweb");
    }

    public static String itemId2ParticipantId(MxBinderSdk binderSdk, String boardId, String itemId) {
        // Returns null when any argument is null. Otherwise it reads the id property of the item
        // held under the given board.
        if (binderSdk == null || boardId == null || itemId == null) {
            return null;
        }
        return binderSdk.getPropertyStringValue(boardId, itemId, "id");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Two rosters are equal when their participant ids match case-sensitively. No other
        // property is compared.
        return TextMatcher.CASE_SENSITIVE.contentEquals(((SessionRoster) o).getParticipantId(), getParticipantId());
    }

    public String getAvatar() {
        return getProperty("picture");
    }

    public String getAvatar2x() {
        return getProperty("picture2x");
    }

    public String getAvatar4x() {
        return getProperty("picture4x");
    }

    @Override
    public Participant.CallInStatus getCallInStatus() {
        // Mute state matters only inside the telephony channel. Outside it the status is None
        // whatever is_telephone_muted holds.
        if (isInTelephonyChannel()) {
            return isTelephonyMuted() ? Participant.CallInStatus.Mute : Participant.CallInStatus.Unmute;
        } else {
            return Participant.CallInStatus.None;
        }
    }

    @Override
    public String getEmail() {
        return getProperty("email");
    }

    @Override
    public String getFirstName() {
        return getProperty("first_name");
    }

    @Override
    public String getIdentifyId() {
        return getProperty("unique_id");
    }

    public InviteState getInvitedState() {
        return InviteState.valueOf(getPropertyIntValue("invite_response"));
    }

    @Override
    public String getLastName() {
        return getProperty("last_name");
    }

    @Override
    public String getName() {
        String lastName;
        String firstName = getFirstName();
        String lastName2 = getLastName();
        boolean isJpKrName = false;
        // Only the first character of the last name decides the order. If CoreStringUtil.isChinese
        // accepts it, the result is last name then first name with no space. Otherwise first name,
        // a space and last name are passed to HashUtils.concat.
        if (!StringChecks.isEmpty(lastName2)) {
            isJpKrName = CoreStringUtil.isChinese(lastName2.charAt(0));
        }
        if (firstName == null) {
            firstName = "";
        }
        String firstName2 = firstName;
        if (lastName2 == null) {
            lastName = "";
        } else {
            lastName = lastName2;
        }
        // When both parts are empty, the stored name property is used. If that is empty too, the
        // email is returned untrimmed; any other result is trimmed.
        String name = (StringChecks.isNotEmpty(firstName2) || StringChecks.isNotEmpty(lastName)) ? isJpKrName ? lastName + firstName2 : HashUtils.concat(firstName2, " ", lastName) : getProperty("name");
        if (StringChecks.isEmpty(name)) {
            return getEmail();
        }
        return name.trim();
    }

    @Override
    public String getOrgId() {
        return getProperty("org_id");
    }

    @Override
    public String getParticipantId() {
        return getProperty("id");
    }

    public long getParticipantNum() {
        return super.getPropertyLongValue("participant_number");
    }

    public long getSsrc() {
        return getPropertyLongValue("ssrc");
    }

    @Override
    public int getTag() {
        String tag = getProperty("roster_tag");
        // Integer.valueOf throws NumberFormatException for a null tag as well as a non-numeric
        // one, so both yield 0.
        try {
            return Integer.valueOf(tag).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public UserTeam getTeam() {
        // A missing team id clears the cached team, a changed id replaces it, and an unchanged id
        // returns the same object. The team's object id is the SDK's current user id, not this
        // roster's object id.
        String teamId = super.getProperty("team");
        if (TextUtils.isEmpty(teamId)) {
            this.team = null;
        } else if (this.team == null || !teamId.equals(this.team.getId())) {
            this.team = new UserTeam();
            this.team.setId(teamId);
            this.team.setObjectId(this.mBinderSdk.getUserId());
        }
        return this.team;
    }

    public String getTimeZone() {
        return getProperty("time_zone");
    }

    public UpdatedType getUpdatedType() {
        int type = getPropertyIntValue("update_types");
        // Bits are tested from 1 upward and the first set bit wins. A value of 6 (bits 2 and 4)
        // reports Telephony, and 16, which sets none of the low four bits, reports None.
        if (type == 0) {
            return UpdatedType.None;
        }
        if ((type & 1) == 1) {
            return UpdatedType.Voip;
        }
        if ((type & 2) == 2) {
            return UpdatedType.Telephony;
        }
        if ((type & 4) == 4) {
            return UpdatedType.Video;
        }
        if ((type & 8) == 8) {
            return UpdatedType.Tag;
        }
        return UpdatedType.None;
    }

    @Override
    public Participant.VideoStatus getVideoStatus() {
        if (!isInVideoChannel()) {
            return Participant.VideoStatus.NotIn;
        }
        return isVideoBroadcasting() ? Participant.VideoStatus.InCameraOn : Participant.VideoStatus.InCameraOff;
    }

    @Override
    public Participant.VoipStatus getVoipStatus() {
        // A set override is returned even for the current user. Without one, the current user
        // reports None and others report Mute or Unmute from is_voip_muted.
        if (this.voipStatus != null) {
            return this.voipStatus;
        }
        if (isMyself()) {
            return Participant.VoipStatus.None;
        }
        return isVoipMuted() ? Participant.VoipStatus.Mute : Participant.VoipStatus.Unmute;
    }

    public Constants.WaitingStatus getWaitingStatus() {
        return Constants.WaitingStatus.valueOf(super.getPropertyIntValue("waiting_room_status"));
    }

    public boolean isAudioStateChanged() {
        // Uses the single winning bit from getUpdatedType. A value of 5 (bits 1 and 4) counts as
        // an audio change, while 12 (bits 4 and 8) does not.
        UpdatedType type = getUpdatedType();
        return type == UpdatedType.Voip || type == UpdatedType.Telephony;
    }

    public boolean isHost() {
        return getPropertyBoolValue("is_host");
    }

    public boolean isInTelephonyChannel() {
        return getPropertyBoolValue("is_in_telephony_session");
    }

    public boolean isInVideoChannel() {
        return getPropertyBoolValue("is_in_video_session");
    }

    public boolean isInVoipChannel() {
        // Mirrors getVoipStatus: any override other than None counts as being in the channel.
        // Without an override, the current user is reported as not in it.
        if (this.voipStatus != null) {
            return this.voipStatus != Participant.VoipStatus.None;
        } else {
            if (isMyself()) {
                return false;
            }
            return getPropertyBoolValue("is_in_voip_session");
        }
    }

    @Override
    public boolean isMyself() {
        return getPropertyBoolValue("is_myself");
    }

    @Override
    public boolean isOnline() {
        return getPropertyBoolValue("isonline");
    }

    public boolean isPresenter() {
        return getPropertyBoolValue("is_presenter");
    }

    @Override
    public boolean isPureCallinUser() {
        return getPropertyBoolValue("is_pure_telephony_roster");
    }

    public boolean isRosterDeleted() {
        return getPropertyBoolValue("is_deleted");
    }

    public boolean isRosterOnline() {
        return getPropertyBoolValue("isonline");
    }

    public boolean isTeamRoster() {
        return getPropertyBoolValue("is_team");
    }

    public boolean isTelephonyMuted() {
        return getPropertyBoolValue("is_telephone_muted");
    }

    public boolean isVideoBroadcasting() {
        return getPropertyBoolValue("is_broadcast");
    }

    public boolean isVoipMuted() {
        return getPropertyBoolValue("is_voip_muted");
    }

    @Override
    public String toString() {
        return "[RosterId=" + getParticipantId() +
                ", identityId=" + getIdentifyId() +
                ", email=" + getEmail() +
                ", isPresenter=" + isPresenter() +
                ", isHost=" + isHost() +
                ", inviteState=" + getInvitedState() +
                ", orgId=" + getOrgId() +
                ", ssrc=" + getSsrc() +
                ",isInVoip=" + isInVoipChannel() +
                ", audioStatus=" + getVoipStatus() +
                "]";
    }

    /**
     * Passing null removes the override, so getVoipStatus and isInVoipChannel fall back to stored
     * properties.
     */
    public void updateAudioComponentStatus(Participant.VoipStatus status) {
        this.voipStatus = status;
        Log.d("SessionRoster", "updateAudioComponentStatus mAudioComponentStatus=" + this.voipStatus);
    }
}
