package com.belrazo.binder.internal.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Typing indication: what one member types is told to the other's device, and shown on the chat screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TypingIndicationTest {
    private ActivityController<BinderActivity> chatScreen;
    private MxBinderSdkCoreWrapper bobsDevice;

    @After
    public void signOut() {
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        if (bobsDevice != null) {
            bobsDevice.cleanup();
        }
        SdkUser.signOut();
    }

    @Test
    public void typingIsToldBothWays() throws Exception {
        SdkUser bob = new SdkUser("Bob", "Ray");
        new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob.id));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        String board = started.values.get(0).getBinderId();

        // Bob's own device, signed in and watching the chat.
        bobsDevice = new MxBinderSdkCoreWrapper();
        bobsDevice.init(null, "test", null, "https://chat.test", null, false, null, null, false, false, null, false, null, null);
        bobsDevice.sendRequest(new JSONObject().put("type", "LOGIN").put("data", new JSONObject()
                .put("type", "email").put("email", bob.email).put("password", "secret1")).toString(), "bob-login", false);
        List<String> heard = new ArrayList<>();
        bobsDevice.registerOnResponseListener("bob-watch", (json, id) -> heard.add(json));
        bobsDevice.sendRequest(new JSONObject().put("type", "SUBSCRIBE_BOARD").put("object_id", board)
                .put("options", new JSONObject().put("is_subscribe", true)).toString(), "bob-watch", false);

        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(started.values.get(0));
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BinderConversationFragment conversation = chatScreen.get().binderFragment.chatFragment;

        // Ann types (the screen tells it at most every 4 s, of the clock that starts at 0 here): Bob's
        // device hears she is typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        heard.clear();
        conversation.inputEdit.setText("hel");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.toString().contains("BOARD_USER_IS_TYPING"));
        assertEquals(View.GONE, conversation.typingIndicatorLayout.getVisibility());

        // Bob types: Ann's screen names him until he has been quiet for a while.
        bobsDevice.sendRequest(new JSONObject().put("type", "BOARD_SEND_TYPING_INDICATION").put("object_id", board)
                .toString(), "bob-typing", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, conversation.typingIndicatorLayout.getVisibility());
        assertEquals("Is typing: Bob Ray", conversation.typingIndicatorText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, conversation.typingIndicatorLayout.getVisibility());
    }
}
