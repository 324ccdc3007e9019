package com.belrazo.sdk.common.model;

import android.os.Parcelable;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;
import java.util.List;

public interface User extends android.os.Parcelable {
    void fetchAvatar(ApiCallback<String> callback);
    String getEmail();
    String getFirstName();
    String getLastName();
    String getOrgId();
    void getSharedChats(ApiCallback<List<Chat>> callback);
    String getTitle();
    String getUniqueId();
    boolean isMyself();
}
