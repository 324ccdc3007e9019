package com.belrazo.binder.internal.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.ShadowAudioControllerImpl;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.CallActivityBase;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractorImpl;
import com.belrazo.binder.ui.call.uc.IncomingCallActivity;
import com.belrazo.binder.ui.call.uc.PBXCallFragment;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.call.uc.logs.CallLogsFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.notification.MXNotificationHandler;
import com.belrazo.isdk.protocol.JsonRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** PBX calls: a number dialled on the dial pad is called (its keypad sends the keys pressed in the call) and the call is kept in the user's call logs, listed on the Recents screen until removed there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PbxCallTest {
    private ActivityController<MXStackActivity> dialpad;
    private ActivityController<MXStackActivity> recents;
    private ActivityController<IncomingCallActivity> ringing;
    private ActivityController<CallActivityBase> call;

    @After
    public void endCall() {
        if (LiveMeetManager.isMeetInProgress()) {
            LiveMeetManager.getInst().leaveOrEndMeet(true, null);
            ShadowLooper.idleMainLooper();
        }
        if (ringing != null) {
            ringing.destroy();
        }
        if (call != null) {
            call.destroy();
        }
        if (recents != null) {
            recents.destroy();
        }
        if (dialpad != null) {
            dialpad.destroy();
        }
        SdkUser.signOut();
    }

    /** The signed-in user's call logs on the core. */
    private static List<UserCallLog> callLogs() {
        UserCallLogsInteractorImpl logs = new UserCallLogsInteractorImpl();
        logs.init(MyProfileInteractorImpl.getInstance().getCurrentUser(), null);
        SdkUser.Result<List<UserCallLog>> listed = new SdkUser.Result<>();
        logs.retrieveCallLogs(listed);
        logs.cleanup();
        return listed.values.get(0);
    }

    /** A user with a PBX line dials 555 010 2030 on the dial pad. */
    private void dial() {
        new SdkUser("Ann", "Lee");
        // The org's admin gives the user a PBX line (its SIP gateway).
        JsonRequest line = new JsonRequest("UPDATE_ME");
        line.addDataItem("sip_configuration", "{\"SipGtwyAddr\":\"pbx.chat.test\"}");
        SdkFactory.getBinderSdk().sendRequest(line, (response, id) -> { });
        // What the sign-in does (ApplicationDelegate.onUserStateChanged), which a suite's earlier
        // sessions in this process may have taken past.
        PBXCallManager.getInstance().initialize();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Navigator.navigateToDialpad(RuntimeEnvironment.getApplication(), new Bundle());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        dialpad = Robolectric.buildActivity(MXStackActivity.class, open).setup();
        ShadowLooper.idleMainLooper();

        // The keys pressed and released, one by one.
        int[] keys = {R.id.five, R.id.five, R.id.five, R.id.zero, R.id.one, R.id.zero, R.id.two, R.id.zero, R.id.three, R.id.zero};
        for (int key : keys) {
            dialpad.get().findViewById(key).setPressed(true);
            dialpad.get().findViewById(key).setPressed(false);
        }
        assertEquals("5550102030", ((EditText) dialpad.get().findViewById(R.id.digits)).getText().toString().replaceAll("[^0-9]", ""));
        dialpad.get().findViewById(R.id.dialpad_floating_action_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A phone rings the user's PBX line: the gateway logs an incoming call (type 20), ringing (110). */
    private static String ring(String number) {
        JsonRequest log = new JsonRequest("USER_CREATE_CALL_LOG");
        log.setObjectId(MyProfileInteractorImpl.getInstance().getCurrentUser().getObjectId());
        log.addDataItem("call_type", 20);
        log.addDataItem("call_status", 110);
        log.addDataItem("peer_sip_address", "<sip:" + number + "@pbx.chat.test>");
        List<String> id = new ArrayList<>();
        SdkFactory.getBinderSdk().sendRequest(log, (response, requestId) -> id.add(response.getDatas().stringValueWithKey("call_log_id")));
        ShadowLooper.idleMainLooper();
        return id.get(0);
    }

    @Test
    public void incomingCallRingsUntilDeclinedAndASecondIsRefused() {
        new SdkUser("Ann", "Lee");
        PBXCallManager.getInstance().initialize();
        // A device has its ringtone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ring("5550102030");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), open.getComponent().getClassName());
        ringing = Robolectric.buildActivity(IncomingCallActivity.class, open).setup();

        // A second call rings while the first does; its push (ACA) comes too: no second ring screen.
        String second = ring("5550109999");
        Intent push = new Intent().putExtra(MXNotificationHandler.ACTION_LOC_KEY, "ACA")
                .putExtra("request", "{\"object\":{\"user\":{\"call_logs\":[{\"call_id\":\"" + second + "\"}]}}}");
        MXNotificationHandler.process(RuntimeEnvironment.getApplication(), push);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ringing.get().findViewById(R.id.dialpad_floating_action_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ringing.get().isFinishing());
    }

    @Test
    public void dialledNumberIsCalledAndLogged() {
        dial();
        assertEquals(true, LiveMeetManager.isMeetInProgress());

        List<String> peers = new ArrayList<>();
        for (UserCallLog log : callLogs()) {
            peers.add(log.getPeerSipAddress());
        }
        assertEquals(1, peers.size());
        assertEquals("<sip:5550102030@pbx.chat.test>", peers.get(0));
    }

    /** A finger on a key and off it. */
    private static void tap(View key) {
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void callsKeypadOpensSendsItsDigitsAndHides() throws Exception {
        dial();
        call = Robolectric.buildActivity(CallActivityBase.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        PBXCallFragment screen = (PBXCallFragment) call.get().getSupportFragmentManager().getFragments().get(0);

        call.get().findViewById(R.id.btn_keypad).performClick();
        assertEquals(1, screen.keypadFlipper.getDisplayedChild());
        // 1 and 0 also take long clicks: each tap still counts once.
        tap(call.get().findViewById(R.id.one));
        tap(call.get().findViewById(R.id.zero));
        ShadowLooper.idleMainLooper();
        assertEquals("10", screen.keypadView.digitsField.getText().toString());
        ShadowAudioControllerImpl audio = Shadow.extract(AudioController.getInstance(null, null));
        assertEquals("10", audio.engine().tones.toString());

        call.get().findViewById(R.id.hideKeypadButton).performClick();
        assertEquals(0, screen.keypadFlipper.getDisplayedChild());
    }

    @Test
    public void endedCallIsListedInRecentsAndRemovedFromThere() {
        dial();
        LiveMeetManager.getInst().leaveOrEndMeet(true, null);
        ShadowLooper.idleMainLooper();
        // The Recents screen (its rows' contacts are looked up on the spot).
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        recents = Robolectric.buildActivity(MXStackActivity.class, new Intent(RuntimeEnvironment.getApplication(), MXStackActivity.class)
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, CallLogsFragment.class.getName())).setup();
        ShadowLooper.idleMainLooper();
        CallLogsFragment screen = (CallLogsFragment) recents.get().getTopFragment();
        assertEquals(View.VISIBLE, screen.callLogList.getVisibility());
        assertEquals(1, screen.callLogAdapter.getCount());
        assertEquals("5550102030", screen.callLogAdapter.getItem(0).getSipUserName());

        // Its row's context menu: Remove.
        ListView list = screen.callLogList;
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.showContextMenuForChild(list.getChildAt(0));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, screen.callLogAdapter.getCount());
        assertEquals(View.VISIBLE, screen.noCallLogsView.getVisibility());
        assertEquals(0, callLogs().size());
    }
}
