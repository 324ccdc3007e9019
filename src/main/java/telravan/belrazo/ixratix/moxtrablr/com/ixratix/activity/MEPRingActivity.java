/*
 * Shows a full-screen incoming-call screen for the meet passed in the launching intent. The screen
 * rings, vibrates and animates until the call is answered, declined or timed out. onCreate wakes
 * and unlocks the display, fills in the host's name and role, and records the meet ID as the last
 * rung meet. It also arms a 30-second finish timer, a meet-status subscription and a receiver for
 * "action_meet_end". onResume starts the alerts and onPause stops them. Accepting hands the meet
 * to MeetRedirectActivity with action "join". onDestroy releases the timer, player and receiver.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.model.interactor.MeetStatusInteractorImpl;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.widget.RoundedImageView;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.AvatarLoadCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.FinishRunnable;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.CallLeftCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.FinishCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetStatusCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.MeetEndReceiver;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;

import app.secure.WindowFlagUtils;

public class MEPRingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the ring screen now on display, set in onCreate and cleared in onDestroy; a
     * second instance simply overwrites it.
     */
    public static MEPRingActivity activeInstance;
    public RoundedImageView avatarView;
    public TextView hostNameView;
    public TextView titleView;
    public FancyButton acceptButton;
    public FancyButton declineButton;
    public RippleBackground rippleView;
    public Vibrator vibrator;
    /**
     * Incoming meet read from the "key_meet" extra; onCreate finishes the activity when it is
     * absent.
     */
    public Meet meet;
    /**
     * Looping ringtone created in onCreate, started in onResume, paused in onPause, released and
     * nulled in onDestroy.
     */
    public MediaPlayer ringtonePlayer;
    public MeetStatusInteractorImpl meetStatusInteractor;

    public Context appContext;

    /**
     * Receiver for the "action_meet_end" broadcast, registered at the end of onCreate and
     * unregistered in onDestroy.
     */
    public MeetEndReceiver endReceiver;

    /**
     * Main-looper handler holding the 30-second FinishRunnable; onDestroy removes its pending work
     * so the runnable cannot run against a destroyed activity.
     */
    private Handler timeoutHandler;

    /**
     * Swallows the back press, so the ring screen closes only through accept, decline, the timeout
     * or the end-of-meet paths.
     */
    @Override
    public void onBackPressed() {
        return;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These four flags let the screen show over the lock screen, dismiss a non-secure
        // keyguard, turn the display on and keep it on while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.mep_activity_bankdigital_ringer);
        // Set before the intent checks; if the activity finishes early, onDestroy still clears it.
        activeInstance = this;
        appContext = getApplicationContext();

        // The player is created before the intent is validated, so an early finish still relies on
        // onDestroy to release it.
        ringtonePlayer = MediaPlayer.create(this, R.raw.meetcalling);
        ringtonePlayer.setLooping(true);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        Context context = MEPAppConfig.getContext();
        if (context != null) {
            SecureDatabase securedatbase = new SecureDatabase(context);

        }

        Context context2 = MEPAppConfig.getContext();
        if (context2 != null) {
            SecureDatabase secureDatabase = new SecureDatabase(context2);

        }
        rippleView = (RippleBackground) findViewById(R.id.mep_ripple);
        titleView = findViewById(R.id.meet_title);
        hostNameView = (TextView) findViewById(R.id.host_name);
        acceptButton = (FancyButton) findViewById(R.id.mc_accept);
        declineButton = (FancyButton) findViewById(R.id.mc_decline);
        if (declineButton != null) {

            ImageView iconImageObject = declineButton.getIconImageObject();
            if (iconImageObject != null) {
                // LightingColorFilter(BLACK, WHITE) multiplies every channel by 0 and adds 255, so
                // the decline icon renders pure white whatever its drawn colours.
                iconImageObject.getDrawable().setColorFilter(new LightingColorFilter(Color.BLACK, Color.WHITE));
            }


        }
        avatarView = (RoundedImageView) findViewById(R.id.iv_avatar_rbi);


        Intent intent = getIntent();
        // With no "key_meet" extra there is nothing to ring for, so no timer, subscription or
        // receiver is set up.
        if (null == intent || !intent.hasExtra("key_meet")) {
            finish();
            return;
        }

        meet = intent.getParcelableExtra("key_meet");
        if (meet == null) {
            finish();
            return;
        }
        // Records this meet as the last one rung; the accept path writes the same ID again.
        PreferenceManager.setLastRingMeetId(this, meet.getID());
        hostNameView.setText(meet.getHost().getFirstName() + " " + meet.getHost().getLastName());


        List<EmployeeModel> employeeModelList = new ArrayList<>();
        EmployeeDao employeeDao = new EmployeeDao();
        Context context3 = MEPAppConfig.getContext();
        if (context3 != null) {
            SecureDatabase secureDatabase = new SecureDatabase(context3);
        }
        String uniqueId = meet.getHost().getUniqueId();
        EmployeeModel employeeModel = null;


        // Looks up the host's employee record by unique ID; any exception is printed and treated
        // like "not found", which hides the role line.
        try {
            employeeModel = employeeDao.getEmployee(uniqueId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (employeeModel != null) {
            // A role display name "Manager" is shown as "( Manager )".
            titleView.setText("( " + employeeModel.getRole_display_name() + " )");
        } else {
            titleView.setVisibility(View.GONE);
        }


        // The avatar loads asynchronously; AvatarLoadCallback receives this activity to apply the
        // result.
        meet.getHost().fetchAvatar(new AvatarLoadCallback(this));
        declineButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        Handler h = new Handler(Looper.getMainLooper());
        timeoutHandler = h;
        // 30 * 1000 = 30000 ms after onCreate, FinishRunnable runs on the main thread unless
        // onDestroy has already removed it.
        h.postDelayed(new FinishRunnable(this), 30 * 1000);



        if (endReceiver == null) {
            endReceiver = new MeetEndReceiver(this);
        }


        if (meet != null) {
            meetStatusInteractor = new MeetStatusInteractorImpl();
            // The cast requires the parcelled meet to be a MeetImpl; any other Meet implementation
            // throws ClassCastException here.
            meetStatusInteractor.init(((MeetImpl) meet).getUserBinder(), new MeetStatusCallback(this));
            meetStatusInteractor.subscribe();
        }

        // Only senders holding "<package>.RECEIVER_PERMISSION" can deliver this broadcast. From
        // Android 13 (TIRAMISU) registration must declare exportedness, and RECEIVER_NOT_EXPORTED
        // keeps other apps from reaching it.
        IntentFilter intentFilter = new IntentFilter("action_meet_end");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(endReceiver, intentFilter, getApplication().getPackageName() + ".RECEIVER_PERMISSION", null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(endReceiver, intentFilter, getApplication().getPackageName() + ".RECEIVER_PERMISSION", null);
        }


    }

    /**
     * Cancels the notification whose integer ID equals the meet ID, then finishes. Meet ID "12345"
     * cancels notification 12345. A non-numeric ID throws NumberFormatException, which is printed
     * and skipped, so the activity still finishes.
     */
    public final void dismissNotificationAndFinish() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (meet != null) {
            try {
                manager.cancel(Integer.valueOf(meet.getID()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Accept sets the join flag and launches the redirect screen with "join" and the meet. It
        // then records the last rung meet, clears the joined flag, posts a CALL_JOINED audit event
        // and closes this screen.
        if (v.getId() == R.id.mc_accept) {

            PreferenceManager.setIsjoinMeet(appContext, true);
            Intent intent = new Intent(this, MeetRedirectActivity.class);
            intent.putExtra("action", "join");
            intent.putExtra("meet", meet);
            startActivity(intent);
            PreferenceManager.setLastRingMeetId(this, meet.getID());
            PreferenceManager.setIsJoined(appContext, false);
            AuditUtil.postLogAudit("CALL_JOINED", AuditUtil.getAuditBody(meet.getTopic(), meet.getID(), "Call ID:" + meet.getID(), null));
            finish();


        } else if (v.getId() == R.id.mc_decline) {
            // Decline is sent through the meet repository and this activity is not finished here;
            // CallLeftCallback receives this activity for the result.
            ChatClient.getClientDelegate().createMeetRepo().declineMeet(meet.getID(), new CallLeftCallback(this));

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK and HOME key-downs; every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each time the screen loses focus, vibration, ripple, keep-screen-on and ringtone all
        // stop; onResume restarts all four.
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        if (null != rippleView && rippleView.isRippleAnimationRunning()) {
            rippleView.stopRippleAnimation();
        }

        WindowFlagUtils.clearFlags(this.getWindow(), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (null != ringtonePlayer && ringtonePlayer.isPlaying()) {
            // Paused rather than stopped, so start() in onResume can resume the same prepared
            // player without preparing it again.
            ringtonePlayer.pause();
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        if (meet == null) {
            ChatClient.getClientDelegate().createMeetRepo().declineMeet(meet.getID(), new FinishCallback(this));

        } else {
            // Accepted and not-accepted meets receive identical alerts.
            if (meet.isAccepted()) {
                if (AndroidUtils.isVibrateOn(this) && vibrator.hasVibrator()) {
                    // starts a vibration
                    long[] pattern = new long[]{0, 1000, 1000};
                    // Pattern {0, 1000, 1000} means no delay, vibrate 1000 ms, then pause 1000 ms.
                    // Repeat index 0 loops the whole pattern until cancel() in onPause.
                    vibrator.vibrate(pattern, 0);
                }
                if (rippleView != null) {
                    rippleView.startRippleAnimation();
                }
                // Re-added because onPause clears it.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (ringtonePlayer != null && !ringtonePlayer.isPlaying()) {
                    ringtonePlayer.start();
                }

            } else {
                if (AndroidUtils.isVibrateOn(this) && vibrator.hasVibrator()) {
                    // starts a vibration
                    long[] pattern = new long[]{0, 1000, 1000};
                    vibrator.vibrate(pattern, 0);
                }
                if (rippleView != null) {
                    rippleView.startRippleAnimation();
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (ringtonePlayer != null && !ringtonePlayer.isPlaying()) {
                    ringtonePlayer.start();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        activeInstance = null;

        if (timeoutHandler != null) {
            // A null token removes every pending callback and message, including the 30-second
            // finish.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }

        // Runs on every destroy, including right after accept, so the joined flag ends false and
        // the session ID is cleared.
        PreferenceManager.setIsJoined(appContext, false);
        PreferenceManager.setSessionId(appContext, null);


        if (ringtonePlayer != null) {
            // Nulling after release makes the null checks in onPause and onResume skip the freed
            // player.
            ringtonePlayer.release();
            ringtonePlayer = null;
        }


        if (endReceiver != null) {
            // When onCreate returned early no receiver was created, so the null check skips
            // unregistering; nulling prevents a second unregister.
            unregisterReceiver(endReceiver);
            endReceiver = null;
        }

    }
}
