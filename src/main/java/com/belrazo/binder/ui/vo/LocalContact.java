/*
 * Mutable bean for a contact with a name, an invited flag, one phone number and an email. It is
 * parcelled through its getters and setters.
 */
package com.belrazo.binder.ui.vo;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class LocalContact {
    private String mName;
    /**
     * false until setInvited is called. The parcel wrapper carries it as an int.
     */
    private boolean mIsInvited;
    private String mPhoneNum;
    private String mEmail;

    @SuppressWarnings("unused")
    private List<Object> mPhoneNums  = new ArrayList<Object>();

    public String getEmail() {
        return mEmail;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the single mPhoneNum string. The list field above is not read here.
     */
    public String getPhoneNum() {
        return mPhoneNum;
    }

    public boolean isInvited() {
        return mIsInvited;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * Plain assignment with no validation, and strings are stored as given, including null.
     */
    public void setInvited(boolean isInvited) {
        mIsInvited = isInvited;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPhoneNum(String phoneNum) {
        mPhoneNum = phoneNum;
    }
}
