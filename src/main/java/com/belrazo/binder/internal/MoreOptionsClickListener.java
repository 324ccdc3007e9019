/*
 * Builds and shows the meet's "more options" dialog when clicked. Each option is stored as an
 * integer id mapped to its string resource, and an option is added only when the user's role,
 * audio channel, meet state and feature flags allow it. If at least one option is present, the
 * entries go into an array adapter, MeetMenuClickListener handles the selection, and the dialog is
 * kept on the fragment.
 */
package com.belrazo.binder.internal;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.meet.common.MeetMenuClickListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.util.Log;

public final class MoreOptionsClickListener implements View.OnClickListener {
    public final AbsMeetFragment fragment;

    public MoreOptionsClickListener(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity()
                , R.style.MXAlertDialog);
        AbsMeetFragment meetFragment = this.fragment;
        // Keys are option ids, 0 to 10, and values are string resources. SparseIntArray keeps keys
        // in ascending order whatever order they are put in, and putting the same key twice keeps
        // only the last value.
        SparseIntArray options = new SparseIntArray();
        boolean canInvite = AbsMeetFragment.canInviteParticipant();
        // Invite appears only while in a call and when participants may be invited.
        if(LiveMeetManager.getInst().isInCall() && canInvite) {
            options.put(0, R.string.Invite);
        }

        if(MXUIFeatureConfig.hasParticipantsList()) {
            options.put(1, R.string.Participants);
        }

        // The roster is only fetched when the fragment has a meet session. Without a session the
        // roster audio options are skipped and only a log line is written.
        SessionRoster myRoster = null;
        if(meetFragment.meetSession != null) {
            myRoster = LiveMeetManager.getInst().getMyRoster();
        }

        if(myRoster != null) {
            // Telephony users get Mute All only as presenter or host. VoIP users get the same
            // rule, plus Leave Audio (id 10) regardless of role.
            if(myRoster.isInTelephonyChannel()) {
                if(myRoster.isPresenter() || myRoster.isHost()) {
                    options.put(2, R.string.Mute_All);
                }
            }
            else if(myRoster.isInVoipChannel()) {
                if(myRoster.isPresenter() || myRoster.isHost()) {
                    options.put(2, R.string.Mute_All);
                }

                options.put(10, R.string.Leave_Audio);
            }
        }
        else {
            Log.i("AbsMeetFragment", "createMoreOptions(), <SessionRoster> me cannot be null!!");
        }

        // Lock options and recording controls are offered only to the host.
        if(meetFragment.isHostInMeet()) {
            BinderObject binderObject = LiveMeetManager.getInst().getBinderObject();
            if(binderObject != null && binderObject.isPersonalRoom()) {
                // Personal room example: if a session exists and the meet is locked, id 4 (Unlock)
                // is offered. If it is unlocked, or there is no session, id 3 (Lock) is offered.
                if(meetFragment.meetSession != null && LiveMeetManager.getInst().isMeetLocked()) {
                    options.put(4, R.string.UnLock_meet_access);
                }
                else {
                    options.put(3, R.string.Lock_meet_access);
                }
            }

            // Recording controls need both recording flags and the recording feature to be
            // enabled.
            if(Flaggr.getInstance().isEnabled(R.bool.enable_meet_recording) &&
                    MXUIFeatureConfig.hasMeetRecording() && 
                    Flaggr.getInstance().isEnabled(R.bool.enable_meet_recording_control)) {
                // The controls are shown when the server provider's user agent equals this
                // literal, or when auto-recording is off.
                if(("Example App".equals(ApplicationDelegate.getInstance().getBizServerFactory()
                        .getProvider().getUserAgent())) || !MXUIFeatureConfig.isAutoRecordingEnabled
                        ()) {
                    MxSessionProvider.MxRecordingStatus status = null;
                    if(meetFragment.meetSession != null) {
                        status = LiveMeetManager.getInst().getMxRecordingStatus();
                    }

                    // Trace: PAUSED gives id 7 (Resume). STARTED or RESUMED give id 6 (Stop). Any
                    // other status, including null when there is no session, gives id 5 (Start).
                    if(status == MxSessionProvider.MxRecordingStatus.PAUSED || status == MxSessionProvider.MxRecordingStatus.
                            RESUMED || status == MxSessionProvider.MxRecordingStatus.STARTED) {
                        if(status == MxSessionProvider.MxRecordingStatus.PAUSED) {
                            options.put(7, R.string.Resume_Record);
                        }
                        else {
                            options.put(6, R.string.stop_record);
                        }
                    }
                    else {
                        options.put(5, R.string.Start_Record);
                    }
                }
            }
        }

        if(MXUIFeatureConfig.hasMeetLink()) {
            options.put(8, R.string.Copy_Meet_Link);
        }

        if(MXUIFeatureConfig.hasInviteViaSMS()) {
            options.put(9, R.string.SMS_Meet_Link);
        }

        // With no options, no adapter is built and the method returns without showing anything.
        ArrayAdapter<String> adapter = options.size() == 0 ? null : AndroidUtils.createArrayAdapter(meetFragment.getActivity
                (), options, 10);
        if(adapter == null) {
            return;
        }

        builder.setAdapter(adapter, new MeetMenuClickListener(this, adapter));
        // The dialog is kept in the fragment's leaveDialog field, so it replaces whatever dialog
        // that field held before.
        meetFragment.leaveDialog = builder.create();
        meetFragment.leaveDialog.show();
    }
}
