/*
 * Wraps a UserObject as the public User model and copies its profile values into final fields when
 * built, so the getters return that snapshot. Avatar and shared-chat requests still go through the
 * wrapped object. An avatar comes straight from the stored picture string when one is present, and
 * otherwise from the server through MethodWrapper. Shared chats are fetched through a new
 * MemberProfileInteractor. Equality and hash code use only the wrapped UserObject, and a parcel
 * carries just its two identifiers, which UserImplCreator reads back.
 */
package com.belrazo.sdk.common.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrazo.binder.internal.SharedChatsCallback;
import com.belrazo.binder.internal.UserImplCreator;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MemberProfileInteractor;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

import java.util.List;

public class UserImpl implements User {

    public final UserObject userObject;
    public final String uniqueId;
    public final String orgId;
    public final String firstName;
    public final String lastName;
    public final String picture;
    public final boolean myself;
    public final String email;
    public final String jobTitle;
    public final boolean online;

    /**
     * userObject must be non-null, because each following line dereferences it. Later changes to
     * the UserObject do not reach these copied fields.
     */
    public UserImpl(UserObject userObject) {
        this.userObject = userObject;
        this.uniqueId = userObject.getUniqueId();
        this.orgId = userObject.getOrgId();
        this.firstName = userObject.getFirstName();
        this.lastName = userObject.getLastName();
        this.picture = userObject.getPicture();
        this.myself = userObject.isMyself();
        this.email = userObject.getEmail();
        this.jobTitle = userObject.getJobTitle();
        this.online = userObject.isOnline();
    }

    public UserObject getUserObject() {
        return userObject;
    }

    @Override
    public void fetchAvatar(ApiCallback<String> callback) {
        // TextUtils.isEmpty treats null and "" alike, so both go to the server branch. A non-empty
        // picture completes the callback at once, on the caller's thread.
        if (!TextUtils.isEmpty(picture)) {
            Log.i("UserImpl", "fetchAvatar(), fetch avatar directly.");
            callback.onCompleted(picture);
        } else {
            Log.i("UserImpl", "fetchAvatar(), fetch avatar from server.");
            MethodWrapper.fetchAvatar(userObject.getObjectId(), userObject.getId(), callback);
        }
    }

    @Override
    public String getEmail() {
        return email;
    }


    @Override
    public String getFirstName() {
        // A null name becomes "" and any other is trimmed, so "  Ann " comes back as "Ann".
        // toString prints the raw field instead.
        return firstName != null ? firstName.trim() : "";
    }

    @Override
    public String getLastName() {
        return lastName != null ? lastName.trim() : "";
    }

    @Override
    public String getOrgId() {
        return orgId;
    }

    @Override
    public void getSharedChats(ApiCallback<List<Chat>> callback) {
        // Each call builds and initialises its own interactor. init must run before
        // fetchSharedBinders, and the interactor is also handed to SharedChatsCallback along with
        // the caller's callback.
        Log.i("UserImpl", "getSharedChats() called with callback = {}", callback);
        MemberProfileInteractor interactor = InteractorFactory.getInstance().makeMemberProfileInteractor();
        interactor.init(SdkFactory.getBinderSdk(), getUserObject());
        interactor.fetchSharedBinders(new SharedChatsCallback(interactor, callback));
    }

    @Override
    public String getTitle() {
        return jobTitle;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isMyself() {
        return myself;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when their UserObjects are equal, even if their copied fields
        // were taken at different times. hashCode below uses the same object, so the two stay
        // consistent.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserImpl user = (UserImpl) o;

        return userObject.equals(user.userObject);
    }

    @Override
    public int hashCode() {
        return userObject.hashCode();
    }

    @Override
    public String toString() {
        return "User{" +
                "mUniqueID='" + uniqueId + '\'' +
                ", mOrgID='" + orgId + '\'' +
                ", mFirstName='" + firstName + '\'' +
                ", mLastName='" + lastName + '\'' +
                ", mEmail='" + email + '\'' +
                ", mTitle='" + jobTitle + '\'' +
                ", mLastName='" + lastName + '\'' +
                ", mIsOnline='" + online + '\'' +
                ", isMyself='" + myself + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only id and then objectId are written, in that order. CREATOR must read them in the same
        // order and rebuild everything else from them.
        dest.writeString(userObject.getId());
        dest.writeString(userObject.getObjectId());
    }

    public static final Parcelable.Creator<UserImpl> CREATOR = new UserImplCreator();
}
