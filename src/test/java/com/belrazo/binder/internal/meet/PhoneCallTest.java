package com.belrazo.binder.internal.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.DialInFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.SelectRegionFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.sdk.MXUIFeatureCustomizeConfigure;
import com.belrazo.meetsdk.Participant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A meet and the phone: during a call made or answered the meet's voice is off while the phone is off the hook, and back
 * once it hangs up; the meet's dial-in screen shows a number of the region picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneCallTest {
    @After
    public void endMeet() {
        if (LiveMeetManager.isMeetInProgress()) {
            LiveMeetManager.getInst().leaveOrEndMeet(true, null);
            ShadowLooper.idleMainLooper();
        }
        SdkUser.signOut();
    }

    /** The system tells of the phone's state as it does every app that listens. */
    private static void phone(String state) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    /** A meet started by the user; its flags as they stand. */
    private static MXUIFeatureCustomizeConfigure.MeetFlags startMeet() {
        new SdkUser("Ann", "Lee");
        LiveMeetManager meet = LiveMeetManager.getInst();
        List<String> started = new ArrayList<>();
        meet.startMeet("Standup", (List<String>) null, false, new LiveMeetManager.OnMeetStartCallback() {
            @Override public void onMeetStartFailed(int code, String message) { started.add("failed " + code); }
            @Override public void onMeetStarted(String meetId) { started.add(meetId); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(1, started.size());
        return MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags();
    }

    @Test
    public void callTurnsTheMeetsVoiceOffUntilItEnds() {
        MXUIFeatureCustomizeConfigure.MeetFlags flags = startMeet();
        boolean voip = flags.voiceIPEnabled;
        boolean telephony = flags.telephonyEnabled;

        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(flags.voiceIPEnabled);
        assertFalse(flags.telephonyEnabled);

        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(voip, flags.voiceIPEnabled);
        assertEquals(telephony, flags.telephonyEnabled);
    }

    @Test
    public void answeredIncomingCallTurnsTheMeetsVoiceOffUntilItEnds() {
        MXUIFeatureCustomizeConfigure.MeetFlags flags = startMeet();
        boolean voip = flags.voiceIPEnabled;

        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(voip, flags.voiceIPEnabled);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(flags.voiceIPEnabled);

        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(voip, flags.voiceIPEnabled);
    }

    @Test
    public void callLeavesTheMeetsAudioAndItsEndJoinsItAgain() {
        startMeet();
        LiveMeetManager meet = LiveMeetManager.getInst();
        meet.joinAudio(false, true, null);
        ShadowLooper.idleMainLooper();
        assertEquals(Participant.VoipStatus.Unmute, meet.getMyRoster().getVoipStatus());

        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(meet.isAudioStarted());
        assertEquals(Participant.VoipStatus.None, meet.getMyRoster().getVoipStatus());

        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(meet.isAudioStarted());
        assertEquals(Participant.VoipStatus.Unmute, meet.getMyRoster().getVoipStatus());
    }

    @Test
    public void dialInNumberOfThePickedRegionIsShown() {
        startMeet();
        // the meet screen's telephony choice opens the dial-in screen
        UIDevice.showAdaptiveUI(RuntimeEnvironment.getApplication(), Navigator.getActivity(8), DialInFragment.class.getName(), new Bundle());
        ActivityController<MXStackActivity> dialIn = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        DialInFragment numbers = (DialInFragment) dialIn.get().getSupportFragmentManager().findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        String first = numbers.numberText.getText().toString();
        assertFalse(first.isEmpty());

        numbers.getView().findViewById(R.id.layout_location).performClick();
        Intent asked = shadowOf(dialIn.get()).getNextStartedActivity();
        ActivityController<MXStackActivity> regions = Robolectric.buildActivity(MXStackActivity.class, asked).setup();
        ShadowLooper.idleMainLooper();
        SelectRegionFragment picker = (SelectRegionFragment) regions.get().getSupportFragmentManager().findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        assertTrue(picker.listView.getCount() >= 2);
        picker.listView.performItemClick(null, 1, 1);
        shadowOf(dialIn.get()).receiveResult(asked, Activity.RESULT_OK, shadowOf(regions.get()).getResultIntent());
        ShadowLooper.idleMainLooper();
        MxSession.PhoneNumberInfo region = (MxSession.PhoneNumberInfo) picker.adapter.getItem(1);
        assertEquals(region.location, numbers.locationText.getText().toString());
        assertEquals(region.number, numbers.numberText.getText().toString());
        assertFalse(first.equals(numbers.numberText.getText().toString()));
        regions.destroy();
        dialIn.destroy();
    }
}
