/*
 * Presents the signed-in user's account data, mostly as direct reads of stored properties by key.
 * A few values are derived: the display name, the org type with its default, org membership from
 * the member type, and team handles from the teams id list. The portal and subscription flags are
 * read from the organization's object rather than from this user. Picture downloads are sent once
 * per non-empty token field, and each result reaches the caller's listener through the matching
 * download adapter.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.util.CoreStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.text.StringChecks;

public class Me extends UserObject {
    /**
     * Request token for the 2x picture download. While it is non-empty, downloadPicture2x sends no
     * further request.
     */
    public String picture2xToken2;
    public String picture4xToken2;

    public Me() {
        super();
    }

    public Me(String userId, String objectId) {
        super(userId, objectId);
    }

    @Override
    public void downloadPicture2x(OnDownloadListener value) {
        // The token is created only when empty, so repeat calls while it is set return without a
        // request. The adapter receives this entity and the caller's listener.
        if (StringChecks.isEmpty(this.picture2xToken2)) {
            this.picture2xToken2 = UUID.randomUUID().toString();
            super.getPropertyValueAsync("picture2x", this.picture2xToken2, new Picture2xDownloadAdapter(this, value));
        }
    }

    @Override
    public void downloadPicture4x(OnDownloadListener value) {
        // Same one-token guard as the 2x download, using its own token field so the two sizes can
        // be fetched independently.
        if (StringChecks.isEmpty(this.picture4xToken2)) {
            this.picture4xToken2 = UUID.randomUUID().toString();
            super.getPropertyValueAsync("picture4x", this.picture4xToken2, new Picture4xDownloadAdapter(this, value));
        }
    }

    public int getBinderNotificationLevel() {
        return getPropertyIntValue("board_notification_level");
    }

    @Override
    public String getDepartment() {
        return super.getProperty("department");
    }

    @Override
    public String getDivision() {
        return super.getProperty("division");
    }

    public String getInitials() {
        return super.getProperty("initials");
    }

    @Override
    public String getJobTitle() {
        return super.getProperty("title");
    }

    public int getLevelType() {
        return super.getPropertyIntValue("level_type");
    }

    public int getMeetNotificationLevel() {
        return getPropertyIntValue("session_notification_level");
    }

    @Override
    public String getName() {
        // The name comes from CoreStringUtil.getFullName given the first name, last name, email
        // and the stored name property, in that order.
        return CoreStringUtil.getFullName(getFirstName(), getLastName(), getEmail(), super.getProperty("name"));
    }

    @Override
    public String getOrgId() {
        return super.getProperty("org_id");
    }

    @Override
    public String getOrgName() {
        return super.getProperty("org_name");
    }

    /**
     * An empty org_type falls back to "belrazo-business-single", so callers always get a non-empty
     * type.
     */
    public String getOrgType() {
        String type = super.getProperty("org_type");
        if (StringChecks.isNotEmpty(type)) {
            return type;
        }
        return "belrazo-business-single";
    }

    @Override
    public String getPicture2x() {
        return super.getProperty("picture2x");
    }

    @Override
    public String getPicture4x() {
        return super.getProperty("picture4x");
    }

    public String getSIPConfiguration() {
        return super.getProperty("sip_configuration");
    }

    public String getSignature() {
        return super.getProperty("signature");
    }

    public String getSipRegistrationMessage() {
        return super.getProperty("sip_registration_message");
    }

    public List<UserTeam> getTeams() {
        // An absent teams property yields an empty list, not null. Each UserTeam takes the SDK's
        // current user id as its object id.
        List<UserTeam> teams = new ArrayList();
        ArrayList<String> ids = super.getPropertyStringArrayValue("teams");
        if (ids != null) {
            for (String id : ids) {
                UserTeam team = new UserTeam();
                team.setId(id);
                team.setObjectId(this.mBinderSdk.getUserId());
                teams.add(team);
            }
        }
        return teams;
    }

    @Override
    public int getType() {
        return super.getPropertyIntValue("member_type");
    }

    @Override
    public String getUniqueId() {
        return super.getProperty("unique_id");
    }

    public int getUnreadVoiceMailCount() {
        // The stored count is a long, and the narrowing cast keeps only its low 32 bits, so values
        // outside int range wrap.
        return (int) super.getPropertyLongValue("sip_unread_voice_mail_count");
    }

    @Override
    public String getUserId() {
        return super.getProperty("user_id");
    }

    public String getUserToken() {
        return super.getProperty("current_user_token");
    }

    public boolean hasInitials() {
        return super.getPropertyBoolValue("has_initials");
    }

    public boolean hasPortal() {
        // The flag lives on the organization object. With no org id, false is returned without
        // querying the SDK.
        String orgId = getOrgId();
        if (StringChecks.isEmpty(orgId)) {
            return false;
        }
        return this.mBinderSdk.getPropertyBoolValue(orgId, "", "has_app_portal");
    }

    public boolean hasSignature() {
        return super.getPropertyBoolValue("has_signature");
    }

    public boolean hasSubscription() {
        // Same org lookup as hasPortal, reading has_app_subscription instead.
        String orgId = getOrgId();
        if (StringChecks.isEmpty(orgId)) {
            return false;
        }
        return this.mBinderSdk.getPropertyBoolValue(orgId, "", "has_app_subscription");
    }

    public boolean hasUnreadVoiceMail() {
        return super.getPropertyBoolValue("sip_has_unread_voice_mail");
    }

    @Override
    public boolean isDisabled() {
        return super.getPropertyBoolValue("is_disabled");
    }

    public boolean isEmailNotificationsEnabled() {
        return getPropertyBoolValue("enable_notification_emails");
    }

    @Override
    public boolean isEmailVerified() {
        return super.getPropertyBoolValue("is_email_verified");
    }

    @Override
    public boolean isBelrazoUser() {
        return super.getPropertyBoolValue("is_belrazo_user");
    }

    @Override
    public boolean isMyself() {
        return super.getPropertyBoolValue("is_myself");
    }

    public boolean isOrgInvited() {
        return super.getPropertyBoolValue("is_org_invited");
    }

    public boolean isOrgMember() {
        // Membership is derived from getType, meaning member_type equal to 3, not from a separate
        // stored flag.
        return getType() == 3;
    }

    public boolean isOrgOwner() {
        return super.getPropertyBoolValue("is_org_owner");
    }

    public boolean isSipRegistered() {
        return super.getPropertyBoolValue("is_sip_registered");
    }
}
