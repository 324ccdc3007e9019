package com.belrazo.binder.ui.vo;

import org.parceler.Parcel;

/**
 * A contact from the user's Google address book: name, email and whether it was invited.
 */
@Parcel(Parcel.Serialization.BEAN)
public class GoogleContact {
    private String name;
    private String email;
    private boolean invited;

    public GoogleContact() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }
}
