/*
 * Shows a full-screen ringing screen for the incoming call passed in the start intent, with a
 * looping ringtone that plays only while the activity is resumed. onCreate records the call as the
 * last ringing call with PBXCallManager, cancels its notification, fills in the caller name and
 * avatar, and then creates a presenter that forwards call updates back through onCallStateChanged.
 * Accept asks LiveMeetManager to join the call, and decline goes through the presenter. The
 * activity finishes itself when the call's state, checked in onStart or pushed through updates, is
 * one of the listed states.
 */
package com.belrazo.binder.ui.call.uc;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.IncomingCallAvatarCallback;
import com.belrazo.binder.internal.PbxCallCallback;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.widget.RoundedImageView;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import mehdi.sakout.fancybuttons.FancyButton;

import app.secure.WindowFlagUtils;

public class IncomingCallActivity extends MXActivity implements View.OnClickListener, IncomingCallView {
    private static final String TAG = "IncomingCallActivity";
    
    /**
     * Created in onCreate, started in onResume and paused in onPause, then released and set to
     * null in onDestroy so later lifecycle checks skip it.
     */
    public MediaPlayer ringtonePlayer;

    public TextView callerNameView;
    public RoundedImageView avatarView;
    /**
     * Read from the intent extra and may be null; when it is, the notification cancel and the
     * caller details are skipped.
     */
    public Call call;
    public IncomingCallPresenterImpl presenter;

    /**
     * Attaches the call only when it is non-null; NEW_TASK lets the activity be started from a
     * non-activity context.
     */
    public static Intent getStartIntent(Context context, Call call) {
        Intent intent = new Intent(context, Navigator.getActivity(17));
        if (call != null) {
            intent.putExtra("call_item", call);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the window over the lock screen, dismisses the keyguard and wakes the display, so
        // the ringing screen is visible on a locked device.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // A stray tap outside the window does not close the ringing screen.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_call_ringing);
        call = getIntent().getParcelableExtra("call_item");
        // Set even when the call is null; onDestroy clears it again.
        PBXCallManager.getInstance().setLastRingCall(call);
        if (call != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // cancel only removes a notification posted under the same id, which here is the call
            // log sequence cast to int.
            notificationManager.cancel((int) call.callLog.getSequence());
        }
        // MediaPlayer.create returns a prepared player, so onResume can call start on it directly.
        ringtonePlayer = MediaPlayer.create(this, R.raw.meetcalling);
        ringtonePlayer.setLooping(true);

        callerNameView = (TextView) findViewById(R.id.tv_caller_name);
        TextView status = (TextView) findViewById(R.id.tv_status);
        FancyButton decline = (FancyButton) findViewById(R.id.dialpad_floating_action_button);
        FancyButton accept = (FancyButton) findViewById(R.id.dialpad_floating_action_button2);
        decline.setOnClickListener(this);
        accept.setOnClickListener(this);

        avatarView = (RoundedImageView) findViewById(R.id.iv_avatar);
        TextView declineText = (TextView) findViewById(R.id.tv_decline);

        if (call != null) {
            String callerName = call.getDisplayName();

            if (!TextUtils.isEmpty(callerName)) {
                callerNameView.setText(callerName);
            } else {
                callerNameView.setText(R.string.Unknown);
            }

            // The default avatar is set first so something shows before the fetch result arrives.
            avatarView.setImageResource(R.drawable.user_default_avatar);

            call.resolveUser();

            User peer = call.contactUser;
            if (peer != null) {
                peer.fetchAvatar(new IncomingCallAvatarCallback(this));
            } else {
                // Without a peer user, the callback's error path is called directly with code
                // -3000, so both branches end in the same callback type.
                new IncomingCallAvatarCallback(this).onError(-3000 /*NO_PEER_USER*/, "No peer user");
            }
        }

        // The presenter is set up last; once onViewCreate receives this activity, call updates can
        // reach onCallStateChanged.
        presenter = new IncomingCallPresenterImpl();
        presenter.initialize(call);
        presenter.onViewCreate(this);
    }

    @Override
    public final void onDestroy() {
        PBXCallManager.getInstance().setLastRingCall(null);

        // onViewDestroy drops the view reference and cleanup unregisters from the event bus, so
        // later updates do not reach the destroyed activity.
        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The screen is kept on only while in the foreground; onResume adds the flag back.
        WindowFlagUtils.clearFlags(getWindow(), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Restarts the ringtone after a pause; the isPlaying check avoids starting it twice.
        if (ringtonePlayer != null && !ringtonePlayer.isPlaying()) {
            ringtonePlayer.start();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Rechecks the state each time the activity starts, because the call may have changed
        // while the screen was hidden; any listed code closes the screen at once.
        if (call != null) {
            CallState state = call.getCallState();
            Log.i(TAG, "onStart: state={}", state);
            switch (state.code) {
                case 200:
                case 210:
                case 220:
                case 230:
                case 240:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialpad_floating_action_button2) {
            // The join runs only when checkMeetPreconditions returns null; any other result leaves
            // the screen ringing.
            if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null) {
                PbxCallCallback callback = new PbxCallCallback(this);
                LiveMeetManager.getInst().joinPBXCall(call, callback);
            }
        } else if (id == R.id.dialpad_floating_action_button ) {
            // Declining is delegated to the presenter, which marks the call log as declined.
            if (presenter != null) {
                presenter.declineCall();
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void dismiss() {
        finish();
    }

    /**
     * Each listed state, including CONNECTING, finishes this ringing screen; other states, and
     * null, leave it open.
     */
    @Override
    public void onCallStateChanged(CallState status) {
        Log.i(TAG, "onCallStateChanged: status={}", status);
        if (status == null) {
            return;
        }
        switch (status) {
            case CONNECTING:
            case CONNECTED:
            case CANCELED:
            case DECLINED:
            case FAILED:
            case ENDED:
            case NO_ANSWER:
                finish();
                break;
            default:
                break;
        }
    }
}
