/*
 * Drives the in-call screen for a PBX call by turning CallState changes into status text, a
 * ringback tone with a ripple animation, and enabled call controls. onCreate takes the call from
 * the fragment arguments or, if none is given, from the active BinderCallSession held by
 * PBXCallManager. It then wraps the session in a LiveMeetPresenterImpl, which receives this
 * fragment as its view in onViewCreated. The cancel, ended, no-response and busy states show text
 * and close the activity after two seconds, while a failed PBX call shows an alert instead. When
 * connected, onMeetReady and onResume queue handler message 1004 one second ahead, and the elapsed
 * duration is shown from meetStartedTime.
 */
package com.belrazo.binder.ui.call.uc;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderCallSession;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.PbxCallCancelListener;
import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.widget.MXRippleView;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import java.util.List;

public class PBXCallFragment extends AbsMeetFragment {
    private static final String TAG = "PBXCallFragment";

    private static final String ARG_CALL = "call_item";
    private static final String ARG_PEER = "call_peer_number";

    /**
     * Resolved in onCreate; it stays null when neither the arguments nor the session supply a
     * call, and isCallNullOrPbx treats that case like a PBX call.
     */
    public Call call;

    public PBXCallFragment() {
    }

    public static PBXCallFragment newInstance() {
        return new PBXCallFragment();
    }

    /**
     * Key presses are sent as DTMF through the meet session; they are ignored while meetSession is
     * null, as happens when onCreate returned early.
     */
    @Override
    public void callDtmf(String keyname) {
         if (meetSession != null) {
             meetSession.sendDtmfCode(keyname);
         }
    }

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not initialized, the host activity is finished and setup stops,
        // so call and meetSession stay unset for the later callbacks.
        if (!ApplicationDelegate.isInitialized()) {
            if (!getActivity().isFinishing()) {
                getActivity().finish();
            }
            return;
        }
        Call call = null;

        if (getArguments() != null) {
            call = (Call) getArguments().getParcelable(ARG_CALL);
        }
        if (getArguments() != null) {
            getArguments().getString(ARG_PEER);
        }
        Log.i(TAG, "onCreate: mCall={}", call);
        MeetSessionBridge session = PBXCallManager.getInstance().getCallSession();
        // Falls back to the call of the active BinderCallSession when none was passed in; other
        // session types supply no call.
        if (call == null && session instanceof BinderCallSession) {
            call = ((BinderCallSession) session).call;
        }
        this.call = call;

        // Wraps whatever session PBXCallManager returned, even when no call was found.
        meetSession = new LiveMeetPresenterImpl(session);
        meetSession.initialize(null);

        // Only on a fresh create, not a restore: an active screen share that this user is
        // presenting is paused.
        if (savedInstanceState == null) {
            if (LiveMeetManager.getInst().isPresenter() && LiveMeetManager.getInst().isScreenSharingStarted()) {
                LiveMeetManager.getInst().pauseScreenShare(true);
            }
        }
    }

    /**
     * True when the call is missing or the call type is 10; this gates the status texts and the
     * ringback tone below.
     */
    public final boolean isCallNullOrPbx () {
        return (call == null || call.callLog.getCallType() == 10);
    }

    @Override
    public final void handleCallState(CallState status) {
        Log.i(TAG, "updateCallState: state={}", status);
        if (status != null) {
            if (callStatusText != null) {
                callStatusText.setVisibility(View.VISIBLE);
            }
            // Cases are CallState ordinals
            switch (status.ordinal()) {
                // Ordinal 1 does nothing here, so it also skips the superclass handling.
                case 1:
                    break;
                case 2:
                     if(callStatusText != null && isCallNullOrPbx()) {
                         callStatusText.setText(R.string.Ringing);
                     }
                    break;
                case 5:
                    if(callStatusText != null && isCallNullOrPbx()) {
                        callStatusText.setText(R.string.UC_Call_canceled);
                    }
                    finishActivity(2_000);
                    break;
                // For an ended call, peer client type 20 also ends the meet session; type 10 and
                // other types only show the text and close.
                case 8:
                    if(callStatusText != null) {
                        callStatusText.setText(R.string.UC_Call_ended);
                    }
                    if (call != null) {
                        switch (call.callLog.getPeerClientType()) {
                            case 10:
                                break;
                            case 20:
                                if (meetSession != null) {
                                    meetSession.endCall();
                                }
                                break;
                        }
                    }
                    finishActivity(2_000);
                    break;
                case 6:
                    if(callStatusText != null && isCallNullOrPbx()) {
                        callStatusText.setText(R.string.No_Response);
                    }
                    finishActivity(2_000);
                    break;
                // Busy ends the meet session only for call type 10, then closes the activity after
                // the same 2,000 ms delay.
                case 7:
                    if (callStatusText != null && isCallNullOrPbx()) {
                        callStatusText.setText(R.string.Call_busy);
                    }
                    if (call != null && call.callLog.getCallType() == 10) {
                        if (meetSession != null) {
                            meetSession.endCall();
                        }
                    }
                    finishActivity(2_000);
                    break;
                case 9:
                    if (callStatusText != null) {
                        callStatusText.setText(R.string.Call_failed);
                    }
                    // A failed PBX or call-less screen waits on the alert, whose
                    // PbxCallCancelListener gets this fragment, instead of the timed close.
                    if(isCallNullOrPbx()) {
                        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_make_the_call_Please_try_again_later), new PbxCallCancelListener(this));
                    } else {
                        finishActivity(2_000);
                    }
                    break;
                default:
                    super.handleCallState(status);
            }
        }
        // Runs even for a null status: RINGING starts the looping ringback and the ripple, and
        // every other state, including null, releases the player and stops the ripple.
        if (isCallNullOrPbx()) {
            if (status == CallState.RINGING) {
                // The player is created once and reused while ringing continues; the release in
                // the else branch means a new one is created next time.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.ringback_tone);
                    mediaPlayer.setLooping(true);
                }
                mediaPlayer.start();
                if (rippleView != null) {
                    rippleView.startRipple();
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (rippleView != null) {
                    rippleView.stopRipple();
                }
            }
        }
        // Chat is enabled only when connected, and the call buttons also need peer client type 10,
        // so CONNECTED with type 20 passes false to updateCallButtons.
        boolean incall = (status == CallState.CONNECTED);
        if(liveChatButton != null)
            liveChatButton.setEnabled(incall);

        boolean isPbx = call != null && (call.callLog.getPeerClientType() == 10);
        updateCallButtons(incall && isPbx);
        if (null != keypadButton) {
            // The keypad is visible and enabled only while the state is CONNECTED.
            keypadButton.setVisibility(status == CallState.CONNECTED ? View.VISIBLE : View.GONE);
            keypadButton.setEnabled(incall);
        }
    }

    @Override
    public final void onMeetReady() {
        if (call == null) {
            Log.w(TAG, "updateCallDuration: no call object");
            return;
        }

        // The duration is shown only for a connected call with a start time; for example, a start
        // 75,000 ms ago gives 75 s, which formats as 01:15.
        if (meetStartedTime > 0 && call != null && call.getCallState() == CallState.CONNECTED) {
            if (callDurationText != null) {
                callDurationText.setText(DateUtils.formatElapsedTime((System.currentTimeMillis() - meetStartedTime) / 1000));
                callDurationText.setVisibility(View.VISIBLE);
            }
            if (callStatusText != null) {
                callStatusText.setVisibility(View.GONE);
            }
        } else {
            if (callDurationText != null) {
                callDurationText.setVisibility(View.GONE);
            }
            if (callStatusText != null) {
                callStatusText.setVisibility(View.VISIBLE);
            }
        }

        // Queues message 1004 one second later whether or not the call is connected.
        if (meetHandler != null) {
            Message msg = meetHandler.obtainMessage(1004, 1004, 0);
            meetHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Tone requests are ignored; the ringback is driven from handleCallState instead.
     */
    @Override
    public void stopTone() {
    }

    @Override
    public void playTone(int tone, int duration) {
    }

    @Override
    public void onResume() {
        // On return to a connected call, the duration base comes from call.startTime, or else from
        // the call log's start time, which is stored back into call.startTime for later resumes.
        // The refresh message is queued before super.onResume.
        if (meetHandler != null && call != null && call.getCallState() == CallState.CONNECTED) {
            meetStartedTime = call.startTime;
            if (meetStartedTime == 0) {
                meetStartedTime = call.startTime = call.callLog.getCallStartTime();
            }

            Message msg = meetHandler.obtainMessage(1004, 1004, 0);
            meetHandler.sendMessageDelayed(msg, 1000);
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Participant> participants = LiveMeetManager.getInst().getAllParticipants();
        // More than two participants, or not being in a call, leads to onCallUserExceed; otherwise
        // the call view is set up only when the control container holds no fragment yet.
        if ((participants != null && participants.size() > 2) || !LiveMeetManager.getInst().isInCall()) {
            onCallUserExceed();
        } else if (FragmentUtil.findFragmentById(getRetainedChildFragmentManager(),
                R.id.meet_control_container) == null) {
            setupCallView();
            // The keypad is shown at setup; handleCallState later hides it for any state other
            // than CONNECTED.
            keypadButton.setVisibility(View.VISIBLE);
            keypadButton.setEnabled(true);
        }
        // The presenter receives this fragment as its view only after the call view has been set
        // up.
        if (meetSession != null) {
            meetSession.onViewCreate(this);
        }
    }
}
