package com.belrazo.sdk.chat.model;

import android.os.Parcelable;
import com.belrazo.sdk.common.ApiCallback;

public interface File extends android.os.Parcelable {
    void fetchThumbnail(ApiCallback<String> callback);
    Chat getChat();
    String getName();
    long getCreatedTime();
    Folder getParentFolder();
    long getUpdatedTime();
}
