package com.belrazo.binder.ui.vo;

import org.parceler.Parcel;

/**
 * Carries a user contact across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class UserContactVO extends EntityVO {
    public static final String KEY = "UserContactVO";

    public UserContactVO() {
    }
}
