/*
 * Parcelable creator that rebuilds a MeetSession from two strings, the id and then the object id.
 * It reuses a MeetSessionImpl registered under the binder's session key when one exists, and
 * otherwise creates a new one.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.MeetSession;

public final class MeetSessionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        // The read order must match the writer: id first, then object id.
        String id = in.readString();
        String objectId = in.readString();
        UserBinder binder = new UserBinder();
        binder.setId(id);
        binder.setObjectId(objectId);
        MeetSessionImpl session = (MeetSessionImpl) ActionListenerManager.getInstance().getObject(binder.getSessionKey(), "MeetSession");
        if (session == null) {
            session = new MeetSessionImpl(binder);
        }
        return session;
    }

    @Override
    public Object[] newArray(int size) {
        // The array is typed as MeetSession, so it can hold the MeetSessionImpl objects this
        // creator returns.
        return new MeetSession[size];
    }
}
