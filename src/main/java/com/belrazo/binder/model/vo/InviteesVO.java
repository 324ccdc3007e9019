/*
 * Parcelable bag of invitee identifiers: five string lists and a map from org id to a list of
 * strings. The fields are raw types, and the typed getters and setters expose them as List<String>
 * and Map<String, List<String>>. writeToParcel and the Parcel constructor must keep the same
 * order, five string lists then the map, or values land in the wrong fields. CREATOR is supplied
 * by InviteesVOCreator.
 */
package com.belrazo.binder.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.core.internal.InviteesVOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteesVO implements Parcelable {
    public static String KEY = "InviteesVO";
    public List emails; //list of String
    public List userIds; //list of String
    public List teamIds; //list of String
    public List uniqueIds; //list of String
    public List facebookIds; //list of String
    public Map orgIds; //Map<String, List<String>>

    public InviteesVO() {
    }

    public List<String> getEmails() {
        return emails;
    }

    public List<String> getFacebookIds() {
        return facebookIds;
    }

    public Map<String, List<String>> getOrgIds() {
        return orgIds;
    }

    public List<String> getTeamIds() {
        return teamIds;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setFacebookIds(List<String> facebookIds) {
        this.facebookIds = facebookIds;
    }

    public void setOrgIds(Map<String, List<String>> orgIds) {
        this.orgIds = orgIds;
    }

    public void setTeamIds(List<String> teamIds) {
        this.teamIds = teamIds;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    @Override
    public String toString() {
        // orgIds is left out of this string, so two objects that differ only in org ids print the
        // same.
        return "InviteesVO{" +
                "mEmails=" + emails +
                ", mUserIds=" + userIds +
                ", mTeamIds=" + teamIds +
                ", mUniqueIds=" + uniqueIds +
                ", mFacebookIds=" + facebookIds +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0, since only strings, lists and a map are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is exactly the read order in the Parcel constructor. Reordering either side
        // shifts every later field.
        dest.writeStringList(this.emails);
        dest.writeStringList(this.userIds);
        dest.writeStringList(this.teamIds);
        dest.writeStringList(this.uniqueIds);
        dest.writeStringList(this.facebookIds);
        // The map is written last, so the constructor must read it after all five lists.
        dest.writeMap(this.orgIds);

    }

    /**
     * Fields start null in a new object, so each container is created here for readStringList to
     * fill in place.
     */
    public InviteesVO(Parcel in) {
        if (emails == null) this.emails = new ArrayList<String>();
        if (userIds == null) this.userIds = new ArrayList<String>();
        if (teamIds == null) this.teamIds = new ArrayList<String>();
        if (uniqueIds == null) this.uniqueIds = new ArrayList<String>();
        if (facebookIds == null) this.facebookIds = new ArrayList<String>();
        // This map is replaced by readHashMap below, so orgIds ends up as whatever map the parcel
        // holds.
        if (orgIds == null) this.orgIds = new HashMap<String, List<String>>();
        in.readStringList(this.emails);
        in.readStringList(this.userIds);
        in.readStringList(this.teamIds);
        in.readStringList(this.uniqueIds);
        in.readStringList(this.facebookIds);
        // This reads the map written last by writeToParcel, loading nested values with HashMap's
        // class loader.
        this.orgIds = in.readHashMap(HashMap.class.getClassLoader());
    }

    public static final Parcelable.Creator CREATOR = new InviteesVOCreator();
}
