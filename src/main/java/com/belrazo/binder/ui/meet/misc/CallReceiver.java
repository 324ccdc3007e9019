package com.belrazo.binder.ui.meet.misc;

import com.belrazo.binder.internal.PhoneStateReceiver;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.util.Log;

public class CallReceiver extends PhoneStateReceiver {

    /**
     * Set when VoIP was dropped for a phone call; callEnded restores VoIP only while this is true.
     */
    public static boolean isVoipLeft;

    // Restores VoIP in the running meeting if it was left because of a phone call.
    public static void callEnded() {
        Log.i("CallReceiver", "callEnded: isVoipLeft={}", isVoipLeft);
        // With no live meeting the flag stays set, so a later callEnded can still restore VoIP.
        if (LiveMeetManager.getInst() != null && isVoipLeft) {
            isVoipLeft = false;
            LiveMeetManager.postMeetLog("CallReceiver callEnded");
            LiveMeetManager.getInst().restoreVoip();
            LiveMeetManager.getInst().enableVoiceInMeeting();
        }
    }
}
