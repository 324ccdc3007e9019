/*
 * After the user's personal room data is fetched, joins the meet with its meet key through the
 * MeetJoinFragment; a failed fetch is only logged and no join is attempted.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.util.Log;

public final class PersonalRoomCallback implements Interactor.Callback<MyProfileInteractor.PersonalRoomData> {
    public final MeetJoinFragment holder;

    public PersonalRoomCallback(MeetJoinFragment fragment) {
        this.holder = fragment;
    }

    @Override
    public final void onCompleted(MyProfileInteractor.PersonalRoomData data) {
        // data must be non-null, since meetKey is read directly.
        holder.joinMeet(data.meetKey);
    }

        @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MeetJoinFragment", "fetchPersonalRoom: errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);

    }
}
