/*
 * Array adapter over SessionRoster items that can find a roster by its SSRC and pick the status
 * icon for a roster's call state.
 */
package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.meetsdk.Participant;

public abstract class BaseRosterAdapter extends EnhancedArrayAdapter {

    public BaseRosterAdapter(Context context) {
        super(context);
    }

    /**
     * Scans the items in order and returns the first non-null roster with a matching SSRC, or null
     * when none matches or the adapter is empty.
     */
    public final SessionRoster findRosterBySsrc(long ssrc) {

        int count = super.getCount();
        for (int i = 0; i < count; i++) {
            SessionRoster r = (SessionRoster) super.getItem(i);
            if (r == null) {
                continue;
            }

            if (ssrc == r.getSsrc()) {
                return r;
            }
        }

        return null;
    }

    /**
     * Returns -1 when no icon applies. Telephony wins over VoIP, and a VoIP status other than Mute
     * or Unmute also yields -1. roster must not be null.
     */
    public static int getStateIconRes(SessionRoster roster) {

        int roID = -1;
        if (roster.isInTelephonyChannel()) {
            roID = R.drawable.phone_state_on;
        } else if (roster.isInVoipChannel()) {
            // Display icon once I connect the Audio Call
            if (roster.getVoipStatus() == Participant.VoipStatus.Mute) {
                roID = R.drawable.audio_state_muted;
            } else if (roster.getVoipStatus() == Participant.VoipStatus.Unmute) {
                roID = R.drawable.audio_state_unmuted;
            }
        }

        return roID;
    }
}
