package com.belrazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.impl.MxBinderSdkImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.ContextWrapper;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.belrazo.sdk.notification.NotificationHelper;
import com.belrazo.sdk.notification.NotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The SDK facade as the app layer calls it: set up, link with an access token, use the delegate, unlink. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatClientTest {
    static final class Result<T> implements ApiCallback<T> {
        final List<T> values = new ArrayList<>();
        int errorCode;

        @Override
        public void onCompleted(T value) {
            values.add(value);
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }
    }

    @Before
    public void setUp() {
        // As the app does: its application hands itself to the SDK, then the domain is set up.
        // Other tests make SDK instances of their own: the facade's interactors (sign-in, profile) and the
        // SDK set-up bound to an earlier one are dropped, as an unlink does.
        InteractorFactory.instance = null;
        ApplicationDelegate.getInstance().cleanup(true);
        Application app = RuntimeEnvironment.getApplication();
        ChatClient.initialize(app);
        ContextWrapper.wrap(app, null);
        ChatClient.setupDomain("chat.test", null, null, null);
    }

    @Test
    public void linkedClientMakesAndDeletesChatsSetsProfileAndPushTokenAndUnlinkEndsIt() {
        Result<Void> linked = new Result<>();
        ChatClient.linkWithAccessToken("token-" + UUID.randomUUID(), linked);
        assertEquals(1, linked.values.size());
        ChatClientDelegate delegate = ChatClient.getClientDelegate();
        assertNotNull(delegate);

        ChatRepo chats = delegate.createChatRepo();
        List<String> told = new ArrayList<>();
        chats.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Chat>() {
            @Override
            public void onCreated(List<Chat> list) {
                for (Chat c : list) {
                    told.add(c.getTopic());
                }
            }

            @Override
            public void onUpdated(List<Chat> list) {
            }

            @Override
            public void onDeleted(List<Chat> list) {
                told.add("deleted " + list.size());
            }
        });
        Result<Chat> made = new Result<>();
        chats.createGroupChat("Budget", made);
        ShadowLooper.idleMainLooper();
        assertEquals("Budget", made.values.get(0).getTopic());
        assertTrue(told.contains("Budget"));
        assertEquals(1, chats.getList().size());

        Result<Void> deleted = new Result<>();
        chats.deleteOrLeaveChat(made.values.get(0), deleted);
        ShadowLooper.idleMainLooper();
        assertEquals(1, deleted.values.size());
        assertTrue(told.contains("deleted 1"));
        assertTrue(chats.getList().isEmpty());
        chats.cleanup();

        Result<Void> renamed = new Result<>();
        ChatClient.getMyProfile().updateMyProfile("Ann", "Lee", renamed);
        assertEquals(1, renamed.values.size());
        assertEquals("Lee", ChatClient.getMyProfile().getLastName());

        delegate.getNotificationManager().setNotificationDeviceToken("device-1");
        MxBinderSdk sdk = SdkFactory.getBinderSdk();
        assertEquals("device-1", sdk.getPropertyStringValue(sdk.getUserId(), "", "device_token"));

        Result<Void> unlinked = new Result<>();
        ChatClient.unlink(unlinked);
        ShadowLooper.idleMainLooper();
        assertEquals(1, unlinked.values.size());
        assertFalse(ChatClient.isLinked());
        assertNull(ChatClient.getClientDelegate());
    }

    @Test
    public void meetRepoIsToldOfAScheduledMeetAndFetchesItAndUnknownMeetIsRefused() {
        Result<Void> linked = new Result<>();
        ChatClient.linkWithAccessToken("token-" + UUID.randomUUID(), linked);
        MeetRepo meets = ChatClient.getClientDelegate().createMeetRepo();
        List<String> told = new ArrayList<>();
        meets.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Meet>() {
            @Override
            public void onCreated(List<Meet> list) {
                for (Meet m : list) {
                    told.add(m.getTopic());
                }
            }

            @Override
            public void onUpdated(List<Meet> list) {
            }

            @Override
            public void onDeleted(List<Meet> list) {
            }
        });

        long start = System.currentTimeMillis() + 3600_000L;
        new UserMeetsInteractorImpl().scheduleMeet("Review", start, start + 1800_000L, new ModelResult<>());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Review"), told);
        Result<List<Meet>> fetched = new Result<>();
        meets.fetchMeets(fetched);
        ShadowLooper.idleMainLooper();
        assertEquals("Review", fetched.values.get(0).get(0).getTopic());
        assertEquals(start, fetched.values.get(0).get(0).getScheduleStartTime());

        Result<Void> refused = new Result<>();
        meets.declineMeet("no-such-meet", refused);
        ShadowLooper.idleMainLooper();
        assertTrue(refused.values.isEmpty());
        assertTrue(refused.errorCode != 0);
        meets.cleanup();
        ChatClient.unlink(new Result<>());
    }

    @Test
    public void chatPushForTheLinkedUserFetchesItsChatAndOneForAnotherUserIsIgnored() {
        ChatClient.linkWithAccessToken("token-" + UUID.randomUUID(), new Result<>());
        NotificationManager notifications = ChatClient.getClientDelegate().getNotificationManager();
        Result<Chat> made = new Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Budget", made);
        Intent push = new Intent().putExtra("belrazo", "1").putExtra("action_loc_key", "BCA")
                .putExtra("board_id", made.values.get(0).getId()).putExtra("user_id", SdkFactory.getBinderSdk().getUserId());

        assertTrue(NotificationHelper.isValidRemoteNotification(push));
        assertEquals(NotificationManager.TYPE_CHAT, NotificationHelper.getValidNotificationType(push));
        Result<Chat> opened = new Result<>();
        notifications.fetchChatFromChatNotification(push, opened);
        ShadowLooper.idleMainLooper();
        assertEquals("Budget", opened.values.get(0).getTopic());

        assertFalse(NotificationHelper.isValidRemoteNotification(new Intent(push).putExtra("user_id", "someone-else")));
        ChatClient.unlink(new Result<>());
    }

    /** An interactor callback that drops its result. */
    static class ModelResult<T> implements Interactor.Callback<T> {
        @Override
        public void onCompleted(T value) {
        }

        @Override
        public void onError(int code, String message) {
        }
    }

    @Test
    public void invitedUserAcceptsOneChatDeclinesAnotherAndLeavesTheFirst() {
        ChatClient.linkWithAccessToken("token-" + UUID.randomUUID(), new Result<>());
        MxBinderSdkImpl bob = SdkFactory.sdkInstance;
        ChatRepo chats = ChatClient.getClientDelegate().createChatRepo();

        // Ann, on her own device on the same server, invites Bob to two chats.
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        SdkFactory.createBinderSdk(config);
        String email = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(email, "Ann", "Lee", "secret1", "UTC", new ModelResult<>());
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new ModelResult<>());
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bob.getUserId()));
        UserBindersInteractorImpl ann = new UserBindersInteractorImpl();
        List<UserBinder> annChats = new ArrayList<>();
        for (String topic : List.of("Trip", "Party")) {
            ann.createBinder(topic, new ModelResult<UserBinder>() {
                @Override
                public void onCompleted(UserBinder value) {
                    annChats.add(value);
                }
            });
            ann.inviteMembers(annChats.get(annChats.size() - 1), invitees, 200, null, false, false, new ModelResult<>());
        }
        SdkFactory.sdkInstance = bob;
        ShadowLooper.idleMainLooper();

        Chat trip = chat(chats, "Trip");
        assertFalse(trip.isAccepted());
        Result<Void> accepted = new Result<>();
        chats.acceptChat(trip, accepted);
        Result<Void> declined = new Result<>();
        chats.declineChat(chat(chats, "Party"), declined);
        ShadowLooper.idleMainLooper();
        assertEquals(1, accepted.values.size());
        assertTrue(chat(chats, "Trip").isAccepted());
        assertEquals(1, declined.values.size());
        assertNull(chat(chats, "Party"));
        assertEquals(1, annChats.get(1).getInnerBinder().getMembers().size());

        Result<Void> left = new Result<>();
        chats.deleteOrLeaveChat(chat(chats, "Trip"), left);
        ShadowLooper.idleMainLooper();
        assertEquals(1, left.values.size());
        assertNull(chat(chats, "Trip"));
        assertEquals(1, annChats.get(0).getInnerBinder().getMembers().size());
        chats.cleanup();
        ChatClient.unlink(new Result<>());
    }

    private static Chat chat(ChatRepo chats, String topic) {
        for (Chat c : chats.getList()) {
            if (topic.equals(c.getTopic())) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void emptyAccessTokenIsRefusedAndLinksNobody() {
        String before = SdkFactory.getBinderSdk().getUserId();
        Result<Void> refused = new Result<>();
        ChatClient.linkWithAccessToken("", refused);
        assertTrue(refused.values.isEmpty());
        assertTrue(refused.errorCode != 0);
        assertEquals(before, SdkFactory.getBinderSdk().getUserId());
    }
}
