package com.belrazo.binder.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CallActivityBase;
import com.belrazo.binder.internal.ParticipantListFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.call.mxaudio.AudioCallFragment;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.dialpad.DialpadFragment;
import com.belrazo.binder.ui.call.uc.dialpad.SelectCountryFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.DefaultBinderFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ClearableEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The call screens: a call from a one-to-one chat rings the peer on the call screen, lists its host on its participants, and hanging up there ends it; the dial pad's country list puts the picked country's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioCallTest {
    private ActivityController<BinderActivity> chat;
    private ActivityController<CallActivityBase> call;

    @After
    public void signOut() {
        if (call != null) {
            call.destroy();
        }
        if (chat != null) {
            chat.destroy();
        }
        if (LiveMeetManager.isMeetInProgress()) {
            LiveMeetManager.getInst().leaveOrEndMeet(true, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SdkUser.signOut();
    }

    @Test
    public void callFromAOneToOneChatRingsOnTheCallScreenUntilHungUp() {
        // The device plays the tones it is given (Robolectric's player, told a length for any source).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(started.values.get(0));
        chat = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The chat's call button, then "meet now" in its menu: a call to the chat's other member.
        DefaultBinderFragment screen = (DefaultBinderFragment) chat.get().binderFragment;
        screen.callButton.performClick();
        screen.meetPopupWindow.getContentView().findViewById(R.IdResources.item_meet_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(chat.get()).getNextStartedActivity();
        call = Robolectric.buildActivity(CallActivityBase.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AudioCallFragment ringing = (AudioCallFragment) call.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("Bob Ray", ringing.calleeNameText.getText().toString());
        assertEquals(call.get().getString(R.string.Calling_), ringing.callStatusText.getText().toString());
        assertTrue(ringing.mediaPlayer.isPlaying());
        assertTrue(LiveMeetManager.isMeetInProgress());

        // The meet menu's participants: Ann in the call, its host and presenter.
        ActivityController<MXStackActivity> people = Robolectric.buildActivity(MXStackActivity.class, new Intent()
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, ParticipantListFragment.class.getName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        ViewGroup list = people.get().findViewById(R.id.participant_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            TextView subtitle = list.getChildAt(i).findViewById(R.id.tv_subtitle);
            if (title != null) {
                rows.add(title.getText() + (subtitle.getVisibility() == View.VISIBLE ? " " + subtitle.getText() : ""));
            }
        }
        assertEquals(List.of("Ann Lee(" + call.get().getString(R.string.Me) + ") " + call.get().getString(R.string.Host)
                + ", " + call.get().getString(R.string.Presenter)), rows);
        people.destroy();

        call.get().findViewById(R.id.btn_end_meet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LiveMeetManager.isMeetInProgress());
        assertEquals(call.get().getString(R.string.UC_Call_canceled), ringing.callStatusText.getText().toString());
        assertNull(ringing.mediaPlayer);
        assertNull(MXAudioCallManager.getInstance().getCallSession());
    }

    @Test
    public void theDialpadsCountryPickerPutsThePickedCountrysCode() throws InterruptedException {
        new SdkUser("Ann", "Lee");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        Navigator.navigateToDialpad(host, null);
        ActivityController<MXStackActivity> pad = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        DialpadFragment dialpad = (DialpadFragment) pad.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);

        // A tap on the pad's title opens the country list for a result.
        dialpad.countryNameView.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(pad.get()).getNextStartedActivityForResult();
        ActivityController<MXStackActivity> picker = Robolectric.buildActivity(MXStackActivity.class, asked.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SelectCountryFragment countries = (SelectCountryFragment) picker.get().getSupportFragmentManager()
                .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
        ClearableEditText query = countries.getView().findViewById(R.id.search_query);
        query.requestFocus();
        query.setText("Nigerx");
        assertEquals(0, filtered(countries, 0));
        query.setText("Niger");
        assertEquals(2, filtered(countries, 2));
        int nigeria = "Nigeria".equals(((java.util.Locale) countries.listView.getItemAtPosition(0)).getDisplayCountry()) ? 0 : 1;
        countries.listView.performItemClick(null, nigeria, nigeria);

        assertTrue(picker.get().isFinishing());
        Intent result = shadowOf(picker.get()).getResultIntent();
        assertEquals("234", result.getStringExtra(SelectCountryFragment.EXTRA_COUNTRY_CODE));
        shadowOf(pad.get()).receiveResult(asked.intent, android.app.Activity.RESULT_OK, result);
        assertEquals("+234", dialpad.digitsWidget.getText().toString());
        assertEquals("Nigeria", dialpad.countryNameView.getText().toString());
        picker.destroy();
        pad.destroy();
    }

    @Test
    public void aCountryPickedForATypedNumberKeepsItsDigitsDialableInAPersianLocale() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("fa"));
        try {
            new SdkUser("Ann", "Lee");
            android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            Navigator.navigateToDialpad(host, null);
            ActivityController<MXStackActivity> pad = Robolectric.buildActivity(MXStackActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            DialpadFragment dialpad = (DialpadFragment) pad.get().getSupportFragmentManager()
                    .findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
            dialpad.digitsWidget.setText("+15551234567");

            dialpad.countryNameView.performClick();
            ShadowActivity.IntentForResult asked = shadowOf(pad.get()).getNextStartedActivityForResult();
            shadowOf(pad.get()).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent()
                    .putExtra(SelectCountryFragment.EXTRA_COUNTRY_CODE, "234")
                    .putExtra(SelectCountryFragment.EXTRA_COUNTRY_NAME, "Nigeria"));

            assertEquals("+2345551234567", dialpad.digitsWidget.getText().toString());
            pad.destroy();
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** The country list's rows once its filter (run off the main thread) has shown them. */
    private static int filtered(SelectCountryFragment countries, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && countries.listView.getCount() != expected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return countries.listView.getCount();
    }
}
