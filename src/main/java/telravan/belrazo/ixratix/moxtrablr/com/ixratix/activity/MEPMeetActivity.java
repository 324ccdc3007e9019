/*
 * Launches a meeting screen for a MeetSession passed in the intent and wires it to the SDK's meet
 * controller. The session, its controller and a meet repository are created in onCreate, and the
 * controller and repository are cleaned up in onDestroy. onCreate configures the controller,
 * attaches event listeners that receive this activity, and marks the user as Busy in preferences,
 * the user repository and a status service. It then posts the meet fragment to be added
 * afterwards. Contacts picked from the invite screen come back through onActivityResult and are
 * invited to the same session.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.AddMeetFragmentRunnable;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.FileShareListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.FinishMeetRunnable;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.InviteMembersCallback2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetActionListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetEndActionListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetEndedListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetLeaveListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ParticipantJoinListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ScreenShareEventListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.SelectContactListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.VideoStateListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.VoIPStateListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.UserRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public class MEPMeetActivity extends BaseActivity {

    public static final int defaultFlags = 0;
    public MeetRepo meetRepo;
    public MeetSession meetSession;
    public MeetSessionController meetSessionController;
    public ChatClientDelegate clientDelegate;
    /**
     * Created with no looper argument during construction, so it posts to the main thread and
     * posted runnables run only after onCreate has returned.
     */
    public final Handler handler = new Handler();
    public volatile boolean active;
    public Context context;
    public UserRepository userStatusManager;
    public MyProfile myProfile;
    /**
     * Unique IDs of the meet's members at launch, filled once in onCreate.
     */
    public ArrayList<String> memberIds;
    public boolean customerInstant;

    /**
     * Puts the extras that onCreate reads back; it never sets "invitee" or "record", so a screen
     * opened this way has both defaults of true.
     */
    public static void start(Context context, MeetSession meetSession, boolean customer) {
        Intent meetIntent = new Intent(context, MEPMeetActivity.class);
        meetIntent.putExtra("action", "show");
        meetIntent.putExtra("key_customer_instant", customer);
        meetIntent.putExtra("value", meetSession);
        context.startActivity(meetIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mep_activity_meet);
        context = getApplicationContext();
        Intent args = getIntent();
        // Each early exit posts a FinishMeetRunnable and returns before any controller, repository
        // or listener is created, which is why onDestroy null-checks them.
        if (args == null) {
            handler.post(new FinishMeetRunnable(this));
            return;
        }
        meetSession = args.getParcelableExtra("value");
        customerInstant = args.getBooleanExtra("key_customer_instant", false);
        if (meetSession == null) {
            handler.post(new FinishMeetRunnable(this));
            return;
        }
        myProfile = ChatClient.getMyProfile();
        userStatusManager = new UserRepository();
        clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate == null) {
            handler.post(new FinishMeetRunnable(this));
            return;
        }
        meetRepo = clientDelegate.createMeetRepo();
        memberIds = new ArrayList<>();
        for (User user : meetSession.getMeet().getMembers()) {
            memberIds.add(user.getUniqueId());
        }
        // Both default to true when absent; with no "invitee" extra, invite stays enabled only if
        // the preference flag checked below is also true.
        boolean autoInvite = args.getBooleanExtra("invitee", true);
        boolean autoRecord = args.getBooleanExtra("record", true);
        meetSessionController = clientDelegate.createMeetSessionController(meetSession);

        // Chat, meet link and clip screen are always off, VoIP auto-join always on; screen share
        // and invite depend on stored preference flags.
        MeetSessionConfig meetSessionConfig = new MeetSessionConfig();
        meetSessionConfig.setAutoJoinVoIPEnabled(true);
        meetSessionConfig.setAutoRecordingEnabled(autoRecord);
        meetSessionConfig.setChatEnabled(false);
        meetSessionConfig.setMeetLinkEnabled(false);
        meetSessionConfig.setClipMeetScreenEnabled(false);
        meetSessionConfig.setScreenShareEnabled(PreferenceManager.getACLFUNConfig(MEPMeetActivity.this, "ACL-FUN-201"));
        // Needs both conditions: "invitee" false disables inviting even when the preference flag
        // is true.
        meetSessionConfig.setInviteParticipantEnabled(autoInvite && PreferenceManager.getACLFUN44(context));
        meetSessionController.setMeetSessionConfig(meetSessionConfig);

        // Every listener gets this activity, so the callbacks can reach its fields such as
        // meetSession, memberIds and handler.
        meetSessionController.setSwitchToNormalViewActionListener(new MeetActionListener(this));
        meetSessionController.setSwitchToFloatingViewActionListener(new MeetEndActionListener(this));
        meetSessionController.setInviteMemberActionListener(new SelectContactListener(this));
        meetSessionController.setEndOrLeaveMeetActionListener(new MeetLeaveListener(this));

        meetSession.setOnMeetEndedEventListener(new MeetEndedListener(this));
        meetSession.setOnParticipantLeftEventListener(new ParticipantJoinListener(this));
        meetSession.setOnVoIPStateEventListener(new VoIPStateListener(this));
        meetSession.setOnVideoStateEventListener(new VideoStateListener(this));
        meetSession.setOnScreenShareStateEventListener(new ScreenShareEventListener(this));
        meetSession.setOnFileShareStateEventListener(new FileShareListener(this));
        Users currentUser = userStatusManager.getCurrentUser();
        if (meetSession != null && meetSession.getMeet() != null) {
            PreferenceManager.setLastRingMeetId(this, meetSession.getMeet().getID());
        }
        // The status is saved only when it is not already Busy in any letter case, so an earlier
        // saved status such as "Available" is not overwritten by Busy on a second meeting.
        if (!"Busy".equalsIgnoreCase(currentUser.getAvail_status_name())) {
            PreferenceManager.setUserAvailableStatus(this, currentUser.getAvail_status_name());
            PreferenceManager.setStatusRemark(this, currentUser.getStatus_remarks());
        }
        // The user is set to Busy whatever the earlier status, and the same Busy value is sent to
        // UserStatusUpdateService.
        userStatusManager.updateAvailStatus("Busy", getResources().getString(R.string.ASU_SERV_LBL3));
        Intent intent = new Intent(MEPMeetActivity.this, UserStatusUpdateService.class);
        intent.putExtra("user_status", "Busy");
        startService(intent);
        userStatusManager.updateAvailStatus("Busy", MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL3));
        // Posted rather than run directly, so the fragment is added after onCreate finishes and
        // after the config and listeners above are in place.
        handler.post(new AddMeetFragmentRunnable(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        active = false;
        // Each object is nulled after cleanup, so a second pass, or a launch that exited early,
        // skips the cleanup call.
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }
        if (meetSessionController != null) {
            meetSessionController.cleanup();
            meetSessionController = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 514 carrying a non-null "selectedContacts" list leads
        // to an invite; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 514) {
            if (data != null && data.hasExtra("selectedContacts")) {
                ArrayList<String> selectedContacts = data.getStringArrayListExtra("selectedContacts");
                if (selectedContacts != null) {
                    // Invites go to the session created in onCreate under the organisation ID from
                    // the profile read there.
                    meetSession.inviteParticipants(myProfile.getOrgId(), selectedContacts, new InviteMembersCallback2(this));
                }
            }
        }
    }
}
