/*
 * Drives the audio-call screen. handleCallState turns each CallState into status text, a closing
 * call or a failure dialog. While the host is calling, it loops a ringback tone and a ripple, and
 * stops both once the call connects. onMeetReady shows elapsed time or status text depending on
 * meetStartedTime and the shared session's state, then queues another 1004 message on meetHandler.
 * onCreate takes meet and currentUser from the MXAudioCallManager session and wraps that session
 * in a LiveMeetPresenterImpl. onResume and onViewCreated later rely on those fields, so onCreate
 * must run first.
 */
package com.belrazo.binder.ui.call.mxaudio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AudioCallCancelListener;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.meetsdk.Participant;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;

import java.util.List;

public class AudioCallFragment extends AbsMeetFragment {
    public static final int DEFAULT_STATE = 0;

    public Meet meet;

    public static AudioCallFragment newInstance() {
        return new AudioCallFragment();
    }

    @Override
    public final void handleCallState(CallState state) {
        Log.i("AudioCallFragment", "updateCallState: state={}", state);
        // Returns before anything else runs when the fragment is detached or the keypad view is
        // not attached. In that case the buttons, ringback and ripple are left untouched.
        if (getActivity() == null || keypadContainer == null || keypadContainer.getParent() == null)
            return;

        // Host only when the meet, its host and isMyself all check out. This flag selects the
        // ringback path below and the dialog on failure.
        final boolean isHost = meet != null && meet.getHost() != null && meet.getHost().isMyself();
        boolean isOnline = false;
        if (state != null) {
            if (callStatusText != null) {
                callStatusText.setVisibility(View.VISIBLE);
            }
            // Cases are CallState ordinals; ordinal 1 needs no status update here
            switch (state.ordinal()) {
                case 1:
                    break;
                case 5:
                    if (callStatusText != null) {
                        callStatusText.setText(R.string.UC_Call_canceled);
                    }
                    finishActivity(2000L);
                    break;
                // Cases 5, 6 and 8 set text and call finishActivity(2000L). Case 7 sets text and
                // clears meetStartedTime but leaves the screen open.
                case 6:
                    if (callStatusText != null) {
                        callStatusText.setText(R.string.No_Response);
                    }
                    finishActivity(2000L);
                    break;
                case 7:
                    // Zeroing meetStartedTime makes onMeetReady hide the duration and show the
                    // status text on its next run.
                    meetStartedTime = 0L;
                    if (callStatusText != null) {
                        callStatusText.setText(R.string.Call_declined);
                    }
                    break;
                case 8:
                    meetStartedTime = 0L;
                    if (callStatusText != null) {
                        callStatusText.setText(R.string.UC_Call_ended);
                    }
                    finishActivity(2000L);
                    break;
                case 9:
                    if (callStatusText != null) {
                        callStatusText.setText(R.string.Call_failed);
                    }
                    // On failure the host gets a dialog whose AudioCallCancelListener holds this
                    // fragment. Everyone else goes straight to finishActivity.
                    if (isHost) {
                        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_make_the_call_Please_try_again_later), new AudioCallCancelListener(this));
                    } else {
                        finishActivity(2000L);
                    }
                    break;
                default:
                    // Any ordinal not listed above, including CONNECTED if it is not among them,
                    // is handled by AbsMeetFragment.
                    super.handleCallState(state);
                    break;
            }
        }
        // Only CONNECTED counts as online. That value enables live chat, stops the host's ringback
        // and drives updateCallButtons.
        if (state == CallState.CONNECTED) {
            isOnline = true;
        }

        if (liveChatButton != null) {
            liveChatButton.setEnabled(isOnline);
        }

        if (isHost) {
            // A null state is treated as the outgoing "calling" phase for the host.
            if (state == null) {
                callStatusText.setText(R.string.Calling_);
                // The player is created once and reused, so a repeated null state restarts the
                // same looping tone instead of stacking players.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(getContext(), R.raw.ringback_tone);
                    mediaPlayer.setLooping(true);
                }
                mediaPlayer.start();
                if (rippleView != null) {
                    rippleView.startRipple();
                }
            }
            if (isOnline) {
                if (mediaPlayer != null) {
                    // The player is released and nulled so that a later null state builds a fresh
                    // one.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (rippleView != null) {
                    rippleView.stopRipple();
                }
            }
        }
        // Runs for every state that passes the guard, null included, so the buttons follow
        // isOnline each time.
        updateCallButtons(isOnline);
    }

    @Override
    public final void onMeetReady() {
        // Two layouts: with the keypad attached, callDurationText and callStatusText take turns;
        // otherwise only meetTimeText is shown or hidden.
        if (keypadContainer != null && keypadContainer.getParent() != null) {
            if (meetStartedTime > 0) {
                MeetSessionBridge meetSession = MXAudioCallManager.getInstance().getCallSession();
                if (meetSession != null && meetSession.getController() == CallState.CONNECTED) {
                    // Elapsed seconds are wall-clock now minus the start time. For example, a
                    // start 65000 ms ago gives 65 s, which formatElapsedTime renders as 01:05.
                    callDurationText.setText(DateUtils.formatElapsedTime((System.currentTimeMillis() - meetStartedTime) / 1000));
                    callDurationText.setVisibility(View.VISIBLE);
                    callStatusText.setVisibility(View.GONE);
                } else {
                    callDurationText.setVisibility(View.GONE);
                    callStatusText.setVisibility(View.VISIBLE);
                }
            } else {
                callDurationText.setVisibility(View.GONE);
                callStatusText.setVisibility(View.VISIBLE);
            }
        } else if (meetTimeText != null) {
            if (meetStartedTime > 0) {
                MeetSessionBridge meetSession = MXAudioCallManager.getInstance().getCallSession();
                if (meetSession != null && meetSession.getController() == CallState.CONNECTED) {
                    meetTimeText.setText(DateUtils.formatElapsedTime((System.currentTimeMillis() - meetStartedTime) / 1000));
                    meetTimeText.setVisibility(View.VISIBLE);
                } else {
                    meetTimeText.setVisibility(View.GONE);
                }
            } else {
                meetTimeText.setVisibility(View.GONE);
            }
        }
        if (meetHandler != null) {
            // The message uses 1004 as both what and arg1 and is delivered one second later,
            // whatever branch ran above.
            Message timerMsg = meetHandler.obtainMessage(1004, 1004, 0);
            meetHandler.sendMessageDelayed(timerMsg, 1000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the application delegate is initialised, meet and meetSession stay unset. onResume
        // then skips the timer, and onViewCreated skips onViewCreate.
        if (ApplicationDelegate.isInitialized()) {
            MeetSessionBridge meetSession = MXAudioCallManager.getInstance().getCallSession();
            if (meetSession != null) {
                meet = meetSession.getMeet();
                currentUser = meetSession.getUser();
                if (currentUser == null) {
                    // Falls back to the "call_peer_user" parcelable argument when the bridge has
                    // no user.
                    currentUser = getArguments() == null ? null : (User) getArguments().getParcelable("call_peer_user");
                }
            }
            // Built even when the bridge is null, since this line sits outside the null check.
            this.meetSession = new LiveMeetPresenterImpl(meetSession);
            this.meetSession.initialize(null);
            // Pausing screen share happens only on a fresh create, not when the fragment is
            // restored from saved state.
            if (savedInstanceState == null) {
                if (LiveMeetManager.getInst().isPresenter() && LiveMeetManager.getInst().isScreenSharingStarted()) {
                    LiveMeetManager.getInst().pauseScreenShare(true);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (meetHandler != null && meet != null) {
            // Reloads the start timestamp before the first tick so elapsed time is measured from
            // LiveMeetManager's value. This runs before super.onResume.
            meetStartedTime = LiveMeetManager.getInst().getMeetStartedTimestamp();
            Message timerMsg = meetHandler.obtainMessage(1004, 1004, 0);
            meetHandler.sendMessageDelayed(timerMsg, 1000);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Participant> participants = LiveMeetManager.getInst().getAllParticipants();
        // Since && binds tighter than ||, this reads (more than two participants) or (not in a
        // call). For example, three participants, or two while not in a call, both lead to
        // onCallUserExceed.
        if (participants != null && participants.size() > 2 || !LiveMeetManager.getInst().isInCall()) {
            super.onCallUserExceed();
        } else {
            // The call view is set up only when the retained child manager has nothing in
            // meet_control_container, so a kept fragment is not built twice.
            if (FragmentUtil.findFragmentById(super.getRetainedChildFragmentManager(), R.id.meet_control_container) == null) {
                setupCallView();
            }
        }
        if (meetSession != null) {
            meetSession.onViewCreate(this);
        }
    }
}
