package com.belrazo.binder.internal.meet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractorImpl;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.isdk.protocol.JsonRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** PBX calls: a number dialled on the dial pad is called and the call is kept in the user's call logs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PbxCallTest {
    private ActivityController<MXStackActivity> dialpad;

    @After
    public void endCall() {
        if (LiveMeetManager.isMeetInProgress()) {
            LiveMeetManager.getInst().leaveOrEndMeet(true, null);
            ShadowLooper.idleMainLooper();
        }
        if (dialpad != null) {
            dialpad.destroy();
        }
        SdkUser.signOut();
    }

    @Test
    public void dialledNumberIsCalledAndLogged() {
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
        assertEquals(true, LiveMeetManager.isMeetInProgress());

        UserCallLogsInteractorImpl logs = new UserCallLogsInteractorImpl();
        logs.init(MyProfileInteractorImpl.getInstance().getCurrentUser(), null);
        SdkUser.Result<List<UserCallLog>> listed = new SdkUser.Result<>();
        logs.retrieveCallLogs(listed);
        List<String> peers = new ArrayList<>();
        for (UserCallLog log : listed.values.get(0)) {
            peers.add(log.getPeerSipAddress());
        }
        logs.cleanup();
        assertEquals(1, peers.size());
        assertEquals("<sip:5550102030@pbx.chat.test>", peers.get(0));
    }
}
