/*
 * Parcelable creator that rebuilds a Chat from a parcel holding two strings. They are read in
 * order as the binder id and then its object id into a bare UserBinder, which is wrapped in a
 * ChatImpl.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;

public final class ChatImplCreator implements Parcelable.Creator<Chat> {
    @Override
    public final Chat createFromParcel(Parcel parcel) {
        String id = parcel.readString();
        String threadId = parcel.readString();
        UserBinder chat = new UserBinder();
        chat.setId(id);
        chat.setObjectId(threadId);
        return new ChatImpl(chat);
    }

    @Override
    public final Chat[] newArray(int size) {
        return new Chat[size];
    }
}
