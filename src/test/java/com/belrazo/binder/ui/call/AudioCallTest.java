package com.belrazo.binder.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.CallActivityBase;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.call.mxaudio.AudioCallFragment;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.DefaultBinderFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** The call screens: a call from a one-to-one chat rings the peer on the call screen, and hanging up there ends it. */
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

        call.get().findViewById(R.id.btn_end_meet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LiveMeetManager.isMeetInProgress());
        assertEquals(call.get().getString(R.string.UC_Call_canceled), ringing.callStatusText.getText().toString());
        assertNull(ringing.mediaPlayer);
        assertNull(MXAudioCallManager.getInstance().getCallSession());
    }
}
