/*
 * Wraps one user's profile, where most getters read a named property. Equality matches users by
 * email, or by unique id within the same organization. Picture downloads for three sizes each use
 * a token field. An empty token lets a download start, and the new random UUID stored there both
 * marks it as running and goes with the async request, so further calls for that size do nothing
 * while the token is set.
 */
package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import app.text.StringChecks;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.util.CoreStringUtil;

import java.util.List;
import java.util.UUID;

public class UserObject extends EntityBase {
    /**
     * A non-empty token blocks a new download of that picture size.
     */
    public String pictureToken;
    public String picture2xToken;
    public String picture4xToken;

    public UserObject() {
    }

    public void downloadPicture(OnDownloadListener onDownloadListener) {
        if (StringChecks.isEmpty(this.pictureToken)) {
            this.pictureToken = UUID.randomUUID().toString();
            super.getPropertyValueAsync("picture", this.pictureToken, new PictureDownloadCallback(this, onDownloadListener));
        }
    }

    public void downloadPicture2x(OnDownloadListener onDownloadListener) {
        if (StringChecks.isEmpty(this.picture2xToken)) {
            this.picture2xToken = UUID.randomUUID().toString();
            super.getPropertyValueAsync("picture2x", this.picture2xToken, new Picture2xDownloadCallback(this, onDownloadListener));
        }
    }

    public void downloadPicture4x(OnDownloadListener onDownloadListener) {
        if (StringChecks.isEmpty(this.picture4xToken)) {
            this.picture4xToken = UUID.randomUUID().toString();
            super.getPropertyValueAsync("picture4x", this.picture4xToken, new Picture4xDownloadCallback(this, onDownloadListener));
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A match from EntityBase.equals is accepted first; otherwise the other object must be a
        // UserObject.
        if (super.equals(obj)) {
            return true;
        }
        if (obj == null || !(obj instanceof UserObject)) {
            return false;
        }
        UserObject userObject = (UserObject) obj;
        String email = getEmail();
        String email2 = userObject.getEmail();
        // Equal non-empty emails are enough on their own.
        if (StringChecks.isNotEmpty(email) && StringChecks.isNotEmpty(email2) && email.equals(email2)) {
            return true;
        }
        // Otherwise the unique ids must be equal and non-empty, and the org ids must be either
        // both empty or equal. For example, unique id u1 on both sides with org ids empty and g1
        // gives false.
        if (!TextUtils.isEmpty(getUniqueId()) && !TextUtils.isEmpty(userObject.getUniqueId()) && getUniqueId().equals(userObject.getUniqueId())) {
            if (TextUtils.isEmpty(getOrgId()) && TextUtils.isEmpty(userObject.getOrgId())) {
                return true;
            }
            if (!TextUtils.isEmpty(getOrgId()) && !TextUtils.isEmpty(userObject.getOrgId()) && getOrgId().equals(userObject.getOrgId())) {
                return true;
            }
        }
        return false;
    }

    public String getDepartment() {
        return super.getProperty("department");
    }

    public String getDivision() {
        return super.getProperty("division");
    }

    public String getEmail() {
        return super.getProperty("email");
    }

    public String getExtPhoneNum() {
        return super.getProperty("extension_phone_number");
    }

    public String getFacebookId() {
        return super.getProperty("facebook_id");
    }

    public String getFirstName() {
        return super.getProperty("first_name");
    }

    public String getJobTitle() {
        return super.getProperty("title");
    }

    public String getLastName() {
        return super.getProperty("last_name");
    }

    public int getLoginType() {
        return super.getPropertyIntValue("type");
    }

    public String getName() {
        // Passes first name, last name, email and the name property to CoreStringUtil.getFullName,
        // which forms the display name.
        return CoreStringUtil.getFullName(getFirstName(), getLastName(), getEmail(), super.getProperty("name"));
    }

    public String getOrgId() {
        return super.getProperty("group_id");
    }

    public String getOrgName() {
        // For a user in the current profile's organization, the profile's org name is used;
        // otherwise the group_name property.
        if (getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId())) {
            return MyProfileInteractorImpl.getInstance().getOrgName();
        }
        return super.getProperty("group_name");
    }

    public String getPhoneNum() {
        return super.getProperty("phone_number");
    }

    public String getPicture() {
        return super.getProperty("picture");
    }

    public String getPicture2x() {
        return super.getProperty("picture2x");
    }

    public String getPicture4x() {
        return super.getProperty("picture4x");
    }

    public String getSubtitle() {
        // The result is the job title when one is set, otherwise the email.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getJobTitle())) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(" | ");
            }
            sb.append(getJobTitle());
        }
        if (TextUtils.isEmpty(sb)) {
            sb.append(getEmail());
        }
        return sb.toString();
    }

    public String getTimezone() {
        return super.getProperty("timezone");
    }

    public int getType() {
        return super.getPropertyIntValue("member_type");
    }

    public String getUniqueId() {
        return super.getProperty("unique_id");
    }

    public List<String> getUnits() {
        return super.getPropertyStringArrayValue("user_all_units");
    }

    public String getUserId() {
        return super.getProperty("user_id");
    }

    public String getWorkPhoneNum() {
        return super.getProperty("work_phone_number");
    }

    public boolean isDisabled() {
        return super.getPropertyBoolValue("is_disabled");
    }

    public boolean isEmailVerified() {
        return super.getPropertyBoolValue("is_email_verified");
    }

    public boolean isBelrazoUser() {
        return super.getPropertyBoolValue("is_belrazo_user");
    }

    public boolean isMyself() {
        return super.getPropertyBoolValue("is_myself");
    }

    public boolean isOnline() {
        return false;
    }

    @Override
    public String toString() {
        return "EntityBase{mId='" + this.mId + "', mObjectId='" + this.mObjectId + "', name='" + getName() + "'}";
    }

    public UserObject(String objectId, String id) {
        super(objectId, id);
    }
}
