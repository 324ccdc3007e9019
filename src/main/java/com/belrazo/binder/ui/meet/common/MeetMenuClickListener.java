/*
 * Handles a choice from the meet's more-options dialog. The tapped position is turned into an
 * action id through the options adapter's item id, and that id selects one action on the hosting
 * AbsMeetFragment or on LiveMeetManager. Invite, participant list, mute-all, lock and unlock,
 * recording start, stop and resume, copying or texting the meet link, and an audio option are
 * covered; unknown ids are ignored. The adapter's item ids must therefore match the cases below,
 * not the row order.
 */
package com.belrazo.binder.ui.meet.common;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.LockMeetCallback;
import com.belrazo.binder.internal.MoreOptionsClickListener;
import com.belrazo.binder.internal.ParticipantListFragment;
import com.belrazo.binder.internal.UnlockMeetCallback;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.LocalSMSClient;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;

import bundles.BundleFactory;

public final class MeetMenuClickListener implements DialogInterface.OnClickListener {
    public final MoreOptionsClickListener menuHost;
    public final ArrayAdapter optionsAdapter;

    public MeetMenuClickListener(MoreOptionsClickListener menuHost, ArrayAdapter optionsAdapter) {
        this.menuHost = menuHost;
        this.optionsAdapter = optionsAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item id, not the position, picks the action: a list holding only copy-link at row 0
        // with id 8 still copies the link.
        int itemId = (int) this.optionsAdapter.getItemId(which);
        AbsMeetFragment fragment = this.menuHost.fragment;
        switch (itemId) {
            case 0:
                String meetId = LiveMeetManager.getInst().getMeetId();
                // Looks up a controller registered for the current meet id under the key
                // MeetSessionController. If the controller or its invite listener is missing, the
                // built-in invite screen opens; otherwise the registered listener handles the
                // invite with null arguments.
                MeetSessionControllerImpl controller = (MeetSessionControllerImpl) ActionListenerManager.getInstance().getObject(meetId, "MeetSessionController");
                if (controller == null || controller.getInviteMemberActionListener() == null) {
                    UIDevice.showAdaptiveUI(fragment.getActivity(), Navigator.getActivity(3), BundleFactory.createBundle(5, "invite_type"));
                    return;
                } else {
                    controller.getInviteMemberActionListener().onAction(null, null);
                    return;
                }
            case 1:
                // User-action logs are posted before any session check, so they are sent even when
                // the action then does nothing.
                LiveMeetManager.postMeetLog("[UserAction]clickOnParticipants");
                UIDevice.showAdaptiveUI(fragment.getActivity(), Navigator.getActivity(8), ParticipantListFragment.class.getName(), null);
                return;
            case 2:
                LiveMeetManager.postMeetLog("[UserAction]clickOnMuteAll");
                AbsMeetFragment absMeetFragment = fragment;
                // Cases 2 to 7 act only while the fragment has a meetSession; without one the
                // choice is dropped with no feedback.
                if (absMeetFragment.meetSession != null) {
                    absMeetFragment.meetSession.muteAll();
                    return;
                }
                return;
            case 3:
                AbsMeetFragment absMeetFragment2 = fragment;
                if (absMeetFragment2.meetSession != null) {
                    // Lock and unlock go through LiveMeetManager, not the session object; the
                    // session only gates them.
                    LiveMeetManager.getInst().lockMeet(new LockMeetCallback());
                    return;
                }
                return;
            case 4:
                AbsMeetFragment absMeetFragment3 = fragment;
                if (absMeetFragment3.meetSession != null) {
                    LiveMeetManager.getInst().unlockMeet(new UnlockMeetCallback());
                    return;
                }
                return;
            case 5:
                LiveMeetManager.postMeetLog("[UserAction]clickOnStartRec");
                AbsMeetFragment absMeetFragment4 = fragment;
                if (absMeetFragment4.meetSession != null) {
                    absMeetFragment4.meetSession.startRecording();
                    return;
                }
                return;
            case 6:
                LiveMeetManager.postMeetLog("[UserAction]clickOnStopRec");
                AbsMeetFragment absMeetFragment5 = fragment;
                if (absMeetFragment5.meetSession != null) {
                    // Stopping works by setting the manager's recording status to STOPPED rather
                    // than by calling a session method.
                    LiveMeetManager.getInst().setRecordingStatus(MxSessionProvider.MxRecordingStatus.STOPPED);
                    return;
                }
                return;
            case 7:
                LiveMeetManager.postMeetLog("[UserAction]clickOnResumeRec");
                AbsMeetFragment absMeetFragment6 = fragment;
                if (absMeetFragment6.meetSession != null) {
                    // Resume uses the same startRecording call as start.
                    absMeetFragment6.meetSession.startRecording();
                    return;
                }
                return;
            case 8:
                LiveMeetManager.postMeetLog("[UserAction]clickOnCopyLink");
                // Copy and SMS both need a non-empty meet link; otherwise nothing happens and no
                // toast is shown.
                if (!TextUtils.isEmpty(fragment.mMeetLink)) {
                    ClipboardUtil.copyToClipboard(ApplicationDelegate.getContext(), fragment.mMeetLink);
                    UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
                    return;
                }
                return;
            case 9:
                if (!TextUtils.isEmpty(fragment.mMeetLink)) {
                    LocalSMSClient.send(fragment.getContext(), fragment.mMeetLink);
                    return;
                }
                return;
            case 10:
                // The audio option is handed to the fragment with the fixed code 110.
                fragment.onAudioOptionItemClick(110);
                return;
            default:
                return;
        }
    }
}
