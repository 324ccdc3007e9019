/*
 * Shows the full-screen incoming meet ring screen. It unwraps the ringing binder from the
 * launching intent and records it as the current ring call. It wakes and unlocks the screen and
 * lays out either a one-to-one call look or a group meet look. onResume starts a looping ringtone
 * and vibration; onPause stops them and, while still ringing, posts a notification that reopens
 * the app. Accept and decline clicks go to acceptCall and the presenter, which answers through the
 * MeetRingView methods; most of these end the screen, and onDestroy releases the player, receiver
 * and presenter and clears the current call.
 */
package com.belrazo.binder.ui.meet.ring;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.secure.WindowFlagUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AnonymousWaitingRoomFragment;
import com.belrazo.binder.internal.JoinAudioCallCallback2;
import com.belrazo.binder.internal.MeetRingCancelListener;
import com.belrazo.binder.internal.MeetRingPresenterImpl;
import com.belrazo.binder.internal.RingCallManager;
import com.belrazo.binder.internal.ScreenOffReceiver;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetRingControllerImpl;
import com.belrazo.util.Log;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.parceler.Parcels;

public class MeetRingActivity extends MXActivity implements MeetRingView, View.OnClickListener {
    /**
     * Used as the zero initial delay in the vibration pattern built in onResume.
     */
    public static final int NONE = 0;
    private static final String TAG = "MeetRingActivity";
    /**
     * Id of the ring notification that onPause posts and finish and onDestroy cancel; it is also
     * the request code of that notification's PendingIntent.
     */
    private static final int MEET_RING_NOTIFY_ID = 4112;
    /**
     * Request codes that onRequestPermissionsResult uses to choose which grant result to check.
     */
    private static final int PERMISSION_RECORD_AUDIO = 104;
    private static final int PERMISSION_CAMERA = 110;
    public TextView callerNameView;
    public ImageView meetAvatarView;
    public MXAvatarImageView avatarView;
    public TextView statusView;
    public TextView declineLabel;
    public FancyButton declineButton;
    public FancyButton acceptButton;
    /**
     * True from onCreate until finish runs; onPause posts the ring notification only while this is
     * true.
     */
    public boolean ringing = true;
    /**
     * Registered in onCreate and unregistered in onDestroy, so each registration has one matching
     * removal.
     */
    public final ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver(this);
    public UserBinder userBinder;
    /**
     * Stays null if MediaPlayer.create fails, so every use checks for null first.
     */
    public MediaPlayer ringtonePlayer;
    public Vibrator vibrator;
    public MeetRingPresenterImpl presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the ring screen show over the lock screen, turn the screen on and dismiss the
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        setContentView(R.layout.activity_ringing);
        UserBinderVO userBinderVO = Parcels.unwrap(intent.getParcelableExtra("UserBinderVO"));
        userBinder = userBinderVO.toUserBinder();

        RingCallManager ringCallManager = RingCallManager.getInstance();
        Log.i("bp0", "setLastRingCall: meet={}", new Object[]{userBinder});
        // Publishes the ringing binder in the shared RingCallManager; onDestroy sets it back to
        // null.
        ringCallManager.currentBinder = userBinder;
        ringing = true;
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // On API 33 and later the receiver is registered as not exported; both branches only
        // accept broadcasts from senders holding the package's RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                    screenOffReceiver,
                    screenFilter,
                    getApplication().getPackageName() + ".RECEIVER_PERMISSION",
                    null,
                    Context.RECEIVER_NOT_EXPORTED
            );
        } else {
            registerReceiver(
                    screenOffReceiver,
                    screenFilter,
                    getApplication().getPackageName() + ".RECEIVER_PERMISSION",
                    null
            );
        }
        ringtonePlayer = MediaPlayer.create(this, R.raw.meetcalling);
        if (ringtonePlayer != null) {
            // Looping makes the ring repeat until onPause pauses it or onDestroy releases it.
            ringtonePlayer.setLooping(true);
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        RippleBackground rippleBackground = (RippleBackground) findViewById(R.IdResources.ripple);
        meetAvatarView = (ImageView) findViewById(R.IdResources.iv_meet_avatar);
        callerNameView = findViewById(R.IdResources.tv_caller_name);
        statusView = findViewById(R.IdResources.tv_status);
        declineButton = (FancyButton) findViewById(R.IdResources.btn_decline);
        declineButton.setOnClickListener(this);
        // Both buttons stay disabled until updateButtonState enables them, which happens only when
        // userBinder is not null.
        declineButton.setEnabled(false);
        Drawable originalDrawable = ApplicationDelegate.getDrawable(R.drawable.tel_calling_dismiss);
        Drawable wrappedDrawable = originalDrawable;
        // LightingColorFilter multiplies each color channel by 0 and adds 255, so every pixel of
        // the icon becomes white while its alpha is kept.
        ColorFilter mColorFilter = new LightingColorFilter(Color.BLACK, Color.WHITE);
        wrappedDrawable.setColorFilter(mColorFilter);
        declineButton.setIconResource(wrappedDrawable);
        acceptButton = (FancyButton) findViewById(R.IdResources.btn_accept);
        acceptButton.setOnClickListener(this);
        acceptButton.setEnabled(false);
        avatarView = (MXAvatarImageView) findViewById(R.IdResources.iv_avatar);
        declineLabel = (TextView) findViewById(R.IdResources.tv_decline);

        // The presenter gets the binder before the view is attached to it.
        presenter = new MeetRingPresenterImpl();
        presenter.initialize(userBinder);
        presenter.onViewCreate(this);

        if (userBinder != null) {
            // A UC meet with at most two members gets the call look: call colors, the owner's
            // avatar and no status line; anything else gets the group meet look.
            if (userBinder.isUCMeet() && userBinder.getMemberCount() <= 2) {
                updateButtonState(true);
                acceptButton.setBackgroundColor(ApplicationDelegate.getColor(R.color.meet_ring_accept_bg));
                statusView.setVisibility(View.GONE);
                avatarView.setBorderWidth(2);
                UserObject remoteMemeber = userBinder.getOwner();
                // A missing owner shows the default avatar, and its null name then hides the
                // caller name view.
                if (remoteMemeber == null) {
                    avatarView.setAvatarPictureResource(R.drawable.user_default_avatar);
                } else {
                    String pictureURL = remoteMemeber.getPicture4x();
                    String defaultLetters = UserNameUtil.getInitials(remoteMemeber.getFirstName(), remoteMemeber.getLastName());
                    avatarView.loadAvatarPicture(R.drawable.user_default_avatar, pictureURL, defaultLetters);
                }
                String name = remoteMemeber != null ? remoteMemeber.getName() : null;
                // An empty caller name hides the view; onPause still reads its text for the
                // notification, so that text is then empty.
                if (TextUtils.isEmpty(name)) {
                    callerNameView.setVisibility(View.GONE);
                } else {
                    callerNameView.setText(remoteMemeber.getName());
                    callerNameView.setVisibility(View.VISIBLE);
                }
            } else {
                updateButtonState(false);
                acceptButton.setBackgroundColor(OrgBranding.getInstance().getMeetColor());
                statusView.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);
                meetAvatarView.setVisibility(View.VISIBLE);
                String name = userBinder.getName();
                if (TextUtils.isEmpty(name)) {
                    // A group meet with no name is shown as the Unknown string.
                    callerNameView.setText(R.string.Unknown);
                } else {
                    callerNameView.setText(userBinder.getName());
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RingCallManager ringCallManager = RingCallManager.getInstance();
        Log.i("bp0", "setLastRingCall: meet={}", new Object[]{null});
        // Clears the shared current ring call set in onCreate.
        ringCallManager.currentBinder = null;
        unregisterReceiver(screenOffReceiver);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(MEET_RING_NOTIFY_ID);
        if (userBinder != null) {
            try {
                // Also cancels a notification whose id is the session key parsed as an integer,
                // for example key "123" cancels id 123; a non-numeric key throws
                // NumberFormatException, which is caught so the rest of the cleanup still runs.
                notificationManager.cancel(Integer.valueOf(userBinder.getSessionKey()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (ringtonePlayer != null) {
            // Released and nulled so later null checks skip it.
            ringtonePlayer.release();
            ringtonePlayer = null;
        }

        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        ImageRecycler.recycle(avatarView);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            // Tells the presenter its view is gone; onDestroy may already have nulled the
            // presenter, hence the check.
            presenter.onViewDestroy();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed, so the ring can be ended only through the buttons
        // or the presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keep-screen-on flag is held only while in the foreground; onResume adds it again.
        WindowFlagUtils.clearFlags(getWindow(), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // If the screen leaves the foreground while still ringing, a notification naming the
        // caller is posted so the user can return to the app.
        if (ringing) {
            NotificationCompat.Builder nb = new NotificationCompat.Builder(this, ApplicationDelegate.getInstance().getNotificationChannelID());
            nb.setSmallIcon(R.drawable.mx_notification_small_icon);
            nb.setColor(OrgBranding.getInstance().getBrandingColor());
            nb.setContentTitle(getString(R.string.mx_notification_title));
            nb.setContentText(getString(R.string.MIM, callerNameView.getText().toString()));
            nb.setAutoCancel(true);
            nb.setTicker(getString(R.string.MIM, callerNameView.getText().toString()));
            nb.setLights(Color.GREEN, 1000, 1000);
            Intent intent = new Intent(this, Navigator.getActivity(5));
            intent.putExtra("auto_launch", false);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, so the notification always carries auto_launch false.
            PendingIntent pi = PendingIntent.getActivity(this, MEET_RING_NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            nb.setContentIntent(pi);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notify = nb.build();
            // The sound is set on the built Notification and points to the same raw resource as
            // the ringtone.
            notify.sound = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.meetcalling);
            notificationManager.notify(MEET_RING_NOTIFY_ID, notify);
        }

        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            // Paused rather than released so onResume can start it again.
            ringtonePlayer.pause();
        }
        // The vibration started in onResume repeats until cancelled here.
        if (vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (AndroidUtils.isVibrateOn(this) && vibrator.hasVibrator()) {
            // Pattern {0, 1000, 1000} starts at once, vibrates one second and pauses one second;
            // repeat index 0 loops it until onPause cancels it.
            long[] pattern = {NONE, 1000, 1000};
            vibrator.vibrate(pattern, 0);
        }
        if (AndroidUtils.isRingerOn(this)) {
            // The isPlaying check keeps a resume from restarting a ringtone that is already
            // playing.
            if (ringtonePlayer != null && !ringtonePlayer.isPlaying()) {
                ringtonePlayer.start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.IdResources.btn_accept) {
            acceptCall(v);
        } else if (id == R.IdResources.btn_decline) {
            // Declining is left to the presenter, which ends the screen through this view's
            // callbacks.
            if (presenter != null) {
                presenter.dismiss();
            }
        }
    }

    @Override
    public final void showProgress() {

    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showError(String errorMsg) {
    }

    @Override
    public final void dismiss() {
        // Calls the base finish directly, bypassing this class's finish, so ringing is not cleared
        // and the ring notification is left for onDestroy to cancel.
        super.finish();
    }

    @Override
    public final void navigateToMeet() {
        Navigator.navigateToMeet(this, null);
    }

    @Override
    public final void stopRing() {
        super.finish();
    }

    @Override
    public final void enterWaitingRoom(BinderObject binderObject, String code) {
        // Copies the binder into a parcelable VO and passes the session code and the configured
        // auto video and audio flags to the waiting room fragment shown in the adaptive UI, then
        // ends the ring screen.
        Bundle param = new Bundle();
        BinderObjectVO binderObjectVO = new BinderObjectVO();
        binderObjectVO.copyFrom(binderObject);
        param.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
        param.putString("sessioncode", code);
        param.putBoolean("isVideoOn", MXUIFeatureConfig.hasAutoStartVideo());
        param.putBoolean("isAudioOn", MXUIFeatureConfig.hasAutoJoinVOIP());
        UIDevice.showAdaptiveUI(this, Navigator.getActivity(8), AnonymousWaitingRoomFragment.class.getName(), param);
        super.finish();
    }

    @Override
    public final void onMeetEnded() {
        super.finish();
    }

    /**
     * Checks permissions first and, once none needs asking, hands the accept to a registered
     * controller, joins a UC call as audio, or asks the presenter to check joining a group meet; a
     * granted permission request calls this again with v null.
     */
    public final void acceptCall(View v) {
        if (userBinder != null) {
            // Audio is needed when auto VOIP is on or the meet is a UC call, camera when auto
            // video is on; the whole list is requested at once, e.g. auto VOIP off, auto video on
            // and no UC call gives [CAMERA] and the PERMISSION_CAMERA branch.
            ArrayList<String> permissions = new ArrayList<>();
            if (MXUIFeatureConfig.hasAutoJoinVOIP() || userBinder.isUCMeet()) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (MXUIFeatureConfig.hasAutoStartVideo()) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if ((MXUIFeatureConfig.hasAutoJoinVOIP() || userBinder.isUCMeet()) && AndroidUtils.checkSelfPermission(ApplicationDelegate.getContext(), Manifest.permission.RECORD_AUDIO)) {
                Log.i(TAG, "Request RECORD_AUDIO permission.");
                // Below Android M no request is made, so this click does not join.
                if (AndroidUtils.isAndroidM()) {
                    super.requestPermissions(permissions.toArray(new String[0]), PERMISSION_RECORD_AUDIO);
                }
            } else if (MXUIFeatureConfig.hasAutoStartVideo() && AndroidUtils.checkSelfPermission(ApplicationDelegate.getContext(), Manifest.permission.CAMERA)) {
                Log.i(TAG, "Request RECORD_AUDIO permission.");
                if (AndroidUtils.isAndroidM()) {
                    super.requestPermissions(permissions.toArray(new String[0]), PERMISSION_CAMERA);
                }
            } else {
                // A host-registered MeetRingController takes over accepting: its listener receives
                // the view and a MeetImpl, then the screen ends; with no listener set the screen
                // stays.
                MeetRingControllerImpl controller = (MeetRingControllerImpl) ActionListenerManager.getInstance().getObject(null, "MeetRingController");
                if (controller != null) {
                    if (controller.getAcceptActionListener() != null) {
                        controller.getAcceptActionListener().onAction(v, new MeetImpl(userBinder));
                        super.finish();
                    }
                } else {
                    if (userBinder.isUCMeet()) {
                        // A UC call cannot be joined during a system phone call; an alert is shown
                        // and the screen stays.
                        if (AndroidUtils.isPhoneInUse(this)) {
                            Log.w(TAG, "startOrJoinCall: in system phone call, cannot start/join call");
                            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_access_microphone), new MeetRingCancelListener(this));
                            return;
                        }
                        // Check meet pre conditions
                        if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null) {
                            if (userBinder != null) {
                                MeetImpl meet = new MeetImpl(userBinder);
                                LiveMeetManager.getInst().joinAudioCall(meet, new JoinAudioCallCallback2(this, meet));
                            }
                        }
                        super.finish();
                    } else {
                        boolean enableAudio = MXUIFeatureConfig.hasAutoJoinVOIP();
                        boolean enableVideo = MXUIFeatureConfig.hasAutoStartVideo();
                        // Stores the configured audio and video flags before the presenter checks
                        // joining by session key; the screen stays until the presenter calls back.
                        LiveMeetManager.getInst().setMeetFlags(enableAudio, enableVideo);
                        if (presenter != null) {
                            presenter.checkJoin(userBinder.getSessionKey());
                        }
                    }
                }
            }
        }
    }

    /**
     * True gives the call look with call colors, the end-call icon and a Decline label; false
     * gives a neutral color, the white-tinted dismiss icon and a Dismiss label; both enable the
     * buttons.
     */
    public final void updateButtonState(boolean isCallUser) {
        if (declineButton != null) {
            declineButton.setBackgroundColor(ApplicationDelegate.getColor(isCallUser ? R.color.meet_ring_decline_bg : R.color.mxCommon1_50));
            if (isCallUser) {
                declineButton.setIconResource(R.drawable.tel_end_call);
            } else {
                Drawable originalDrawable = ApplicationDelegate.getDrawable(R.drawable.tel_calling_dismiss);
                Drawable wrappedDrawable = originalDrawable;
                ColorFilter mColorFilter = new LightingColorFilter(Color.BLACK, Color.WHITE);
                wrappedDrawable.setColorFilter(mColorFilter);
                declineButton.setIconResource(wrappedDrawable);
            }
            declineButton.setEnabled(true);
        }
        if (declineLabel != null) {
            declineLabel.setText(isCallUser ? R.string.Decline : R.string.Dismiss);
        }
        if (acceptButton != null) {
            acceptButton.setEnabled(true);
        }
    }

    @Override
    public final void finish() {
        // Clears ringing so an onPause during finishing posts no notification, then removes any
        // ring notification already posted.
        ringing = false;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(MEET_RING_NOTIFY_ID);
        // When this screen is the root of its task, the whole task is finished through Navigator
        // rather than only this activity.
        if (isTaskRoot()) {
            Navigator.finishAndClearTask(this);
        } else {
            super.finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_RECORD_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Runs acceptCall again so the remaining permission checks and the join step
                    // are repeated, now with a null view.
                    acceptCall(null);
                }
                break;
            }
            case PERMISSION_CAMERA: {
                // The camera is the last permission asked; an audio permission asked with it comes first.
                if (grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                    acceptCall(null);
                }
                break;
            }
        }
    }
}
