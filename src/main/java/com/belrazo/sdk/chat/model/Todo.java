package com.belrazo.sdk.chat.model;

import android.os.Parcelable;
import com.belrazo.sdk.common.model.User;

public interface Todo extends android.os.Parcelable {
    User getAssignee();
    Chat getChat();
    long getCreatedTime();
    User getCreator();
    long getDueTime();
    String getTitle();
    boolean isCompleted();
    boolean isFlagged();
}
