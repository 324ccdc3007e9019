package com.belrazo.sdk.common.model;

import android.os.Parcelable;
import java.util.List;

public interface Team extends android.os.Parcelable {
    List<User> getMembers();
    User getOwner();
    String getTeamId();
    String getTeamName();
}
