/*
 * Continues a geo-location share after the attempt to join file sharing returns. On success it
 * calls shareGeoLocation on the meet manager's file-presenting provider with the stored binder,
 * file, coordinates, address and extras. The caller's callback goes along inside a new
 * MeetEndCallback, together with the manager. On failure the error goes to the caller's callback,
 * if one was given, and is logged with its message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.Map;

public final class GeoLocationShareCallback implements ApiCallback {
    public final LiveMeetManager meetManager;
    public final String binderId;
    public final String fileId;
    public final long latitude;
    public final long longitude;
    public final String address;
    public final Map extras;
    public final ApiCallback callback;

    public GeoLocationShareCallback(LiveMeetManager meetManager, String binderId, String fileId, long latitude, long longitude, String address, Map extras, ApiCallback callback) {
        this.meetManager = meetManager;
        this.binderId = binderId;
        this.fileId = fileId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        Log.i("LiveMeetManager", "Start share geo location, join file share successfully!");
        // The caller learns of success only through MeetEndCallback, never directly from this
        // method.
        this.meetManager.getFilePresentingProvider().shareGeoLocation(this.binderId, this.fileId, this.latitude, this.longitude, this.address, this.extras, new MeetEndCallback(this.meetManager, this.callback));
    }

    @Override
    public final void onFailed(SessionError error) {
        if (null != this.callback) {
            this.callback.onFailed(error);
        }

        Log.e("LiveMeetManager", "start share geo location failded, join file share failed and error code is " + error + ", error message is " + error.getErrorMessage());
    }
}
