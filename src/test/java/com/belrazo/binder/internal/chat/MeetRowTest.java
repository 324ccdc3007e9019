package com.belrazo.binder.internal.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.DefaultBinderFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A meet's row in its chat: a recorded meet's Play recording plays the recording; a missed call's Call back calls its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeetRowTest {
    private ChatControllerImpl controller;
    private ActivityController<BinderActivity> chatScreen;

    @After
    public void signOut() {
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        if (controller != null) {
            controller.cleanup();
        }
        if (LiveMeetManager.isMeetInProgress()) {
            LiveMeetManager.getInst().leaveOrEndMeet(true, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SdkUser.signOut();
    }

    /** The chat's screen as the app opens it. */
    private void openChat(UserBinder chat) {
        controller = new ChatControllerImpl(new ChatImpl(chat));
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat's screen, and the row of its newest feed of this type (DecoratedFeed.type). */
    private View openChatAtRow(UserBinder chat, int type) {
        openChat(chat);
        ListView list = chatScreen.get().binderFragment.chatFragment.listView;
        for (int i = list.getCount() - 1; i >= 0; i--) {
            if (list.getItemAtPosition(i) instanceof DecoratedFeed && ((DecoratedFeed) list.getItemAtPosition(i)).type == type) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void aRecordedMeetsRowPlaysItsRecording() {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Project");
        // a meet started from the chat, recorded from its menu, then ended
        LiveMeetManager meet = LiveMeetManager.getInst();
        meet.startMeet("Standup", chat.getBinderId(), false, null);
        shadowOf(Looper.getMainLooper()).idle();
        meet.setRecordingStatus(MxSessionProvider.MxRecordingStatus.STARTED);
        shadowOf(Looper.getMainLooper()).idle();
        meet.setRecordingStatus(MxSessionProvider.MxRecordingStatus.STOPPED);
        meet.leaveOrEndMeet(null);
        shadowOf(Looper.getMainLooper()).idle();

        // the recording's row (9): the meet is over, its recording plays in the video player
        View row = openChatAtRow(chat, 9);
        assertEquals(View.GONE, row.findViewById(R.id.btn_join).getVisibility());
        row.findViewById(R.id.btn_play_rec).performClick();
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(played.getDataString(), played.getDataString().matches("https://chat\\.test/board/B\\w+/recording/1\\.mp4"));
        assertEquals("video/*", played.getType());
    }

    @Test
    public void aMissedCallsRowCallsTheCallerBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SdkUser ann = new SdkUser("Ann", "Lee");
        SdkUser bob = new SdkUser("Bob", "Ray");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(ann.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        // Bob calls Ann from their chat (its call button, "meet now") and hangs up before she answers
        openChat(started.values.get(0));
        DefaultBinderFragment screen = (DefaultBinderFragment) chatScreen.get().binderFragment;
        screen.callButton.performClick();
        screen.meetPopupWindow.getContentView().findViewById(R.IdResources.item_meet_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveMeetManager.getInst().leaveOrEndMeet(null);
        shadowOf(Looper.getMainLooper()).idle();
        chatScreen.destroy();
        controller.cleanup();
        SdkUser.signOut();

        // Ann's chat: the missed call's row (19) offers Call back, which the SDK hands to the app with Bob to call
        ann.signIn();
        UserBinder chat = started.values.get(0);
        List<User> toCall = new ArrayList<>();
        View row = openChatAtRow(chat, 19);
        controller.setOnMissedCallClickedActionListener((view, user) -> toCall.add(user));
        row.findViewById(R.id.btn_call).performClick();
        assertEquals(1, toCall.size());
        assertEquals(bob.email, toCall.get(0).getEmail());
    }
}
