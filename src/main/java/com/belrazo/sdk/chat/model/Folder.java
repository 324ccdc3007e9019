package com.belrazo.sdk.chat.model;

import android.os.Parcelable;

public interface Folder extends android.os.Parcelable {
    Chat getChat();
    String getName();
    long getCreatedTime();
    Folder getParentFolder();
    long getUpdatedTime();
}
