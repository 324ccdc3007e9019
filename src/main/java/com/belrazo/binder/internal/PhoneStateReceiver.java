/*
 * Tracks phone call state from broadcasts and takes the app out of its VoIP meeting audio when a
 * call goes off hook. The last seen state, and whether the current call is incoming, are static
 * fields, so all receiver instances share them and they last only as long as the process. A
 * broadcast is acted on only when its state differs from the last one: ringing marks an incoming
 * call, off hook leaves VoIP when a LiveMeetManager instance exists, and idle reports the end of
 * the call to CallReceiver.
 */
package com.belrazo.binder.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.misc.CallReceiver;
import com.belrazo.util.Log;

import java.util.Date;

public abstract class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * Set on ringing, and cleared when off hook follows any state other than ringing.
     */
    public static boolean incomingCall = false;
    /**
     * Starts as idle, so a first idle broadcast counts as no change.
     */
    public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    public PhoneStateReceiver() {
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Outgoing call broadcasts end here; only state broadcasts go further.
        if (android.content.Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            String outgoingNumber = intent.getStringExtra(android.content.Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String stateString = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER);
        if ((!TextUtils.isEmpty(stateString))) {
            // A state string that matches none of the three cases leaves 0, which equals
            // CALL_STATE_IDLE, so it is handled as idle.
            int state = 0;
            if(stateString.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                state = TelephonyManager.CALL_STATE_IDLE;
            } else if (stateString.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                state = TelephonyManager.CALL_STATE_OFFHOOK;
            } else if (stateString.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                state = TelephonyManager.CALL_STATE_RINGING;
            }
            if (lastCallState != state) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        incomingCall = true;
                        Date start = new Date();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //The outgoing call started
                        if (lastCallState != TelephonyManager.CALL_STATE_RINGING) {
                            incomingCall = false;
                            Date start2 = new Date();
                            Log.i("CallReceiver", "callStarted");
                            LiveMeetManager im = LiveMeetManager.getInst();
                            if (im != null) {
                                CallReceiver.isVoipLeft = true;
                                LiveMeetManager.postMeetLog("CallReceiver callStarted");
                                LiveMeetManager.getInst().saveAndLeaveVoip();
                                LiveMeetManager.getInst().disableVoiceInMeeting();
                            }
                        } else {
                            Log.i("CallReceiver", "callStarted");
                            LiveMeetManager im = LiveMeetManager.getInst();
                            if (im != null) {
                                CallReceiver.isVoipLeft = true;
                                LiveMeetManager.postMeetLog("CallReceiver callStarted");
                                LiveMeetManager.getInst().saveAndLeaveVoip();
                                LiveMeetManager.getInst().disableVoiceInMeeting();
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        //Went to idle - this is the end of a call
                        Log.i("lm0", "onCallStateChanged: lastState={}, isIncoming={}", lastCallState, incomingCall);

                        // Trace: ringing then idle is a missed call; ringing, off hook, idle keeps
                        // incomingCall true and logs an incoming call end; idle, off hook, idle
                        // logs an outgoing call end. Each path calls CallReceiver.callEnded.
                        if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                            Log.i("CallReceiver", "onMissedCall");
                            CallReceiver.callEnded();
                        } else if (incomingCall) {
                            Date end1 = new Date();
                            Log.i("CallReceiver", "onIncomingCallEnded");
                            CallReceiver.callEnded();
                        } else {
                            Date end2 = new Date();
                            Log.i("CallReceiver", "onOutgoingCallEnded");
                            CallReceiver.callEnded();
                        }
                        break;
                }
                // Updated only on a change and only after the switch, so the cases above still see
                // the previous state.
                lastCallState = state;
            }
        }
    }

}
