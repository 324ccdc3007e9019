package com.belrazo.binder.sdk;

import android.os.Bundle;

/**
 * Asked to invite people to a meet (MXUICustomizer's meet invite and re-invite callbacks): the meet's id, its URL and the screen's extras.
 */
public interface InviteToMeetCallback {
    void onInviteToMeet(String meetId, String meetUrl, Bundle extras);
}
