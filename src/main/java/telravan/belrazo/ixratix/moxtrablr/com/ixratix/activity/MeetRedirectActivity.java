/*
 * Routes meet requests by reading the launching intent's "action" extra and starting, joining or
 * showing a meet through the meet repository, with a non-cancelable progress dialog shown
 * meanwhile. onCreate first checks RECORD_AUDIO; when a request is needed, dispatch waits for
 * onRequestPermissionsResult. Each start or join path refuses while another meet is live, and on
 * success hands off to a callback given this activity, then arms a repeating 60-second timer task.
 * Static helpers build launching intents for "show" and "startwithuserid". onDestroy dismisses the
 * dialog, cleans up both repositories and cancels the timer.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Timer;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetRedirectHelper;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetJoinByIdCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetJoinByMeetCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetSessionJoinCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetStartCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetInviteStartCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetStartCallback2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetInviteCallback2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetRedirectTimerTask;

public class MeetRedirectActivity extends BaseActivity {

    public static final int MODE_DEFAULT = 0;

    /**
     * Values accepted in the "action" extra; callers must send these exact strings, such as
     * "joimeetid" for joining by ID and "startwithuser" for a topic start.
     */
    private static final String ACTION_SHOW = "show";
    private static final String ACTION_JOIN = "join";
    private static final String ACTION_START = "start";
    private static final String ACTION_START_MEET_WITH_TOPIC = "startwithuser";
    private static final String ACTION_START_MEET_WITH_MEET_ID = "joimeetid";
    private static final String ACTION_START_MEET_WITH_MEET_ID2 = "startmeetid";
    private static final String ACTION_START_MEET_WITH_USER_ID = "startwithuserid";

    /**
     * Instant-meet action; it runs like "startwithuserid" but reports to MeetStartCallback2.
     */
    private static final String INSTANT_MEET_CUSTOMER = "START_INSTANT_MEET_CUSTOMER";


    /**
     * Created on the thread that builds the activity, normally the main thread; the finish helpers
     * post through it.
     */
    public final Handler handler = new Handler();
    public ProgressDialog progressDialog;
    public MeetRepo meetRepo;
    public ChatRepo chatRepo;
    /**
     * Created lazily by startTimer2 and cancelled and nulled in onDestroy.
     */
    public Timer callTimer;
    public MeetRedirectTimerTask timerTask;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_redirect);
        if (null != getSupportActionBar()) {
            getSupportActionBar().hide();
        }

        // Request code 104. If permissionHelper is null the check is skipped and dispatch runs at
        // once; a pending request defers dispatch to onRequestPermissionsResult.
        if (null != permissionHelper && !permissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 104)) {
            Log.i("MeetRedirectActivity", "Request RECORD_AUDIO permission.");
            return;
        }
        dispatchIntentAction();
    }


    /**
     * Filled by dispatchIntentAction; myProfile supplies the org ID for the user-ID start paths.
     */
    public ChatClientDelegate clientDelegate;
    public MyProfile myProfile;

    /**
     * Runs exactly one branch for the intent's action. Each branch ends in one of three ways: a
     * repository call plus the timer, a launch of the meet screen, or a finish posted through
     * MeetRedirectHelper.
     */
    public final void dispatchIntentAction() {
        final Intent intent = getIntent();
        if (intent == null) {
            MeetRedirectHelper.postRedirectFinish(this, handler);
            return;
        }

        clientDelegate = ChatClient.getClientDelegate();
        // Without a client delegate the activity finishes before any repository or dialog is
        // created.
        if (clientDelegate == null) {
            MeetRedirectHelper.postRedirectFinish(this, handler);
            return;
        }
        meetRepo = clientDelegate.createMeetRepo();
        chatRepo = clientDelegate.createChatRepo();
        myProfile = ChatClient.getMyProfile();
        // Shown before the action is read, so every branch, including an unknown action, starts
        // with the dialog visible; it cannot be cancelled and is dismissed in onDestroy.
        progressDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();

        String action = intent.getStringExtra("action");
        if (ACTION_JOIN.equals(action)) {
            final Meet meet = intent.getParcelableExtra("meet");
            if (meet == null) {
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }
            // Only one live meet is allowed; passing true selects the "unable to join" message.
            if (LiveMeetManager.isMeetInProgress()) {
                showUnableAlert(true);
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }
            meetRepo.joinMeet(meet.getID(), new MeetJoinByMeetCallback(this, meet));
            startTimer2();
        } else if (ACTION_START_MEET_WITH_MEET_ID.equals(action)) {
            final String meetId = intent.getStringExtra("meetID");
            if (meetId == null) {
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }
            if (LiveMeetManager.isMeetInProgress()) {
                showUnableAlert(true);
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }

            // Joins by the string ID in the "meetID" extra instead of a parcelled meet.
            meetRepo.joinMeet(meetId, new MeetJoinByIdCallback(this, meetId));
            startTimer2();


        }
        else if (ACTION_START.equals(action)) {
            String topic = intent.getStringExtra("topic");
            ArrayList<User> userList = intent.getParcelableArrayListExtra("userList");
            boolean invitee = intent.getBooleanExtra("invitee", false);
            boolean record = intent.getBooleanExtra("record", false);
            // Start paths pass false, which selects the "unable to start" message.
            if (LiveMeetManager.isMeetInProgress()) {
                showUnableAlert(false);
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }
            // The "userList" users and the "invitee" and "record" flags, both defaulting to false,
            // are handed to MeetInviteCallback2.
            meetRepo.startMeetWithTopic(topic, new MeetInviteCallback2(this, userList, invitee, record));
            startTimer2();
        }
        else if (ACTION_START_MEET_WITH_TOPIC.equals(action)) {
            String topic = intent.getStringExtra("topic");
            ArrayList<String> userStringList = intent.getStringArrayListExtra("userStringList");
            if (LiveMeetManager.isMeetInProgress()) {
                showUnableAlert(false);
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }
            String binderId = intent.getStringExtra("binderId");
            Chat chat = null;
            // "binderId" is optional; when it is missing or empty, chat stays null and is passed
            // as null.
            if (!TextUtils.isEmpty(binderId) && chatRepo != null) {
                chat = chatRepo.getChatById(binderId);
            }
            meetRepo.startMeetWithTopic(topic, chat, new MeetInviteStartCallback(this, userStringList));
            startTimer2();
        }
        else if (INSTANT_MEET_CUSTOMER.equals(action)) {
            String topic = intent.getStringExtra("topic");
            String userId = intent.getStringExtra("userid");
            String binderId = intent.getStringExtra("binderId");
            Chat chat = null;
            if (!TextUtils.isEmpty(binderId) && chatRepo != null) {
                chat = chatRepo.getChatById(binderId);
            }
            if (LiveMeetManager.isMeetInProgress()) {
                showUnableAlert(false);
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }
            // Starts with the caller's org ID from the profile and the target "userid".
            meetRepo.startMeetWithTopic(topic, chat, myProfile.getOrgId(), userId, new MeetStartCallback2(this));
            startTimer2();
        }
        else if (ACTION_START_MEET_WITH_USER_ID.equals(action)) {
            String topic = intent.getStringExtra("topic");
            String userId = intent.getStringExtra("userid");
            String binderId = intent.getStringExtra("binderId");
            Chat chat = null;
            if (!TextUtils.isEmpty(binderId) && chatRepo != null) {
                chat = chatRepo.getChatById(binderId);
            }
            if (LiveMeetManager.isMeetInProgress()) {
                showUnableAlert(false);
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }
            // Same as the instant-meet branch except that MeetStartCallback receives the result.
            meetRepo.startMeetWithTopic(topic, chat, myProfile.getOrgId(), userId, new MeetStartCallback(this));
            startTimer2();
        }
        else if (ACTION_START_MEET_WITH_MEET_ID2.equals(action)) {
            String meetId = intent.getStringExtra("meetID");
            // Going ahead is still allowed when the live meet has the requested ID. With live meet
            // "A", a request for "A" proceeds and a request for "B" shows the alert.
            // TextUtils.equals also counts two nulls as equal.
            if (LiveMeetManager.isMeetInProgress() && !TextUtils.equals(LiveMeetManager.getInst().getMeetId(), meetId)) {
                showUnableAlert(false);
                MeetRedirectHelper.postRedirectFinish(this, handler);
                return;
            }
            meetRepo.startMeetWithMeetID(meetId, new MeetSessionJoinCallback(this));
            startTimer2();
        }
        else if (ACTION_SHOW.equals(action)) {
            // Opens MEPMeetActivity for the current session, then dismisses the dialog and
            // finishes; no timer is armed on this path.
            if (ChatClient.getClientDelegate() != null) {
                MeetSessionController controller = ChatClient.getClientDelegate().createMeetSessionController(null);
                if (controller != null) {
                    MEPMeetActivity.start(this, controller.getMeetSession(), false);
                    progressDialog.dismiss();
                    MeetRedirectHelper.postRedirectFinish(this, handler);
                }
            }
            return;
        }
        else {
            // A missing or unrecognised action just finishes.
            MeetRedirectHelper.postRedirectFinish(this, handler);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the base permission check fails, neither dispatch nor the super call runs.
        if (!checkPermissionsResult(permissions, grantResults)) {
            return;
        }
        dispatchIntentAction();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }
        if (chatRepo != null) {
            chatRepo.cleanup();
            chatRepo = null;
        }

        Log.i("MeetRedirectActivity", "stopTimer()");
        // Cancelling the Timer ends its background thread; the task is cancelled too so it cannot
        // run again.
        if (null != callTimer) {
            callTimer.cancel();
            callTimer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    /**
     * Lazily creates the named Timer and a single MeetRedirectTimerTask. The task first runs after
     * 60 * 1000 = 60000 ms and then every 60000 ms. It must run at most once per activity, since
     * scheduling an already scheduled TimerTask throws IllegalStateException; each dispatch branch
     * calls it at most once.
     */
    public final void startTimer2() {
        Log.i("MeetRedirectActivity", "startTimer()");
        if (null == callTimer) {
            callTimer = new Timer("call_session_timer");
        }
        if (null == timerTask) {
            timerTask = new MeetRedirectTimerTask(this);
        }
        callTimer.schedule(timerTask, 60 * 1000, 60 * 1 * 1000);
    }

    /**
     * Shows the alert through the application context held by MEPAppConfig; onJoin picks
     * Msg_Unable_Join_Meet over Msg_Unable_Start_Meet.
     */
    public static void showUnableAlert(boolean onJoin) {
        MXAlertDialog.showAlert(MEPAppConfig.getContext(), MEPAppConfig.getContext().getString(onJoin ? R.string.Msg_Unable_Join_Meet : R.string.Msg_Unable_Start_Meet), null);
    }

    public static void showCurrentMeet(Context context) {
        Intent intent = new Intent(context, MeetRedirectActivity.class);
        intent.putExtra("action", "show");
        context.startActivity(intent);
    }

    /**
     * If the current session's meet matches the stored temp meet ID and lists userId as a member,
     * this shows that meet instead of starting another. Otherwise it launches "startwithuserid".
     * userId must be non-null for the member check, and binderId is added only when non-empty.
     */
    public static void redirectToMeetWithUser(FragmentActivity activity, String topic, String binderId, String userId) {
        if (ChatClient.getClientDelegate() != null) {
            MeetSessionController controller = ChatClient.getClientDelegate().createMeetSessionController(null);
            if (controller != null && controller.getMeetSession() != null) {
                Meet meet = controller.getMeetSession().getMeet();
                if (meet != null && meet.getID().equals(PreferenceManager.getTempMeetid(activity))) {
                    for (User u : meet.getMembers()) {
                        if (userId.equals(u.getUniqueId())) {
                            showCurrentMeet(activity);
                            return;
                        }
                    }
                }
            }
        }

        Intent intent = new Intent(activity, MeetRedirectActivity.class);
        intent.putExtra("action", "startwithuserid");
        intent.putExtra("topic", topic);
        intent.putExtra("userid", userId);
        if (!TextUtils.isEmpty(binderId)) {
            intent.putExtra("binderId", binderId);
        }
        activity.startActivity(intent);
    }


    @Override
    public void onClickNegative(AlertDialogFragment fragment) {
        // Declining the permission rationale dialog finishes the redirect; negative clicks on
        // other dialogs are ignored.
        if ("permission_rationale_dialog".equals(fragment.getTag())) {
            MeetRedirectHelper.postRedirectFinish(this, handler);
        }
    }


}
