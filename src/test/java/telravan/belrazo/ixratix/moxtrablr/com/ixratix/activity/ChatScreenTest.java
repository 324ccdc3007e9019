package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.FadeOutMessageCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;

/**
 * The chat screen: opening a chat by its id (and searching in it), starting a new group chat, joining a chat's meet from its row,
 * its 2FA check's failure, its fade-out message's chat detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatScreenTest {
    AppSession session;
    ActivityController<MEPChatActivity> controller;
    String user;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        user = "chat-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(user, "secret1", "Cai", "Ro", "ACL-FUN-42");
        assertNull(session.signIn(user, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    MEPChatActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(MEPChatActivity.class, intent).setup();
        MEPChatActivity screen = controller.get();
        AppSession.await(() -> screen.chatController != null || screen.isFinishing());
        return screen;
    }

    @Test
    public void chatOpensFromItsIdAndSearchesWithinIt() throws Exception {
        String topic = "Open " + UUID.randomUUID();
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat(topic, created);
        AppSession.await(created::done);
        String chatId = ((Chat) created.values.get(0)).getId();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, chatId);
        MEPChatActivity screen = open(shadowOf(host).getNextStartedActivity());

        assertNotNull(screen.chatController);
        assertEquals(chatId, screen.chat.getId());
        assertEquals(topic, screen.titleText.getText().toString());
        assertTrue(session.gateway.requests.contains("GET core/" + chatId));

        // The toolbar's search opens the search screen scoped to this chat.
        screen.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        ActivityController<MEPSearchActivity> searching = Robolectric.buildActivity(MEPSearchActivity.class, search).setup();
        assertEquals(chatId, searching.get().chat.getId());
        assertNotNull(searching.get().getSupportFragmentManager().findFragmentById(R.id.container_body));
        searching.pause().stop().destroy();
    }

    @Test
    public void newGroupChatIsCreatedAndOpened() throws Exception {
        String topic = "Group " + UUID.randomUUID();
        String invitee = "u-" + UUID.randomUUID();
        Intent start = new Intent(session.app, MEPChatActivity.class);
        start.putExtra("action", "start");
        start.putExtra("topic", topic);
        start.putStringArrayListExtra("uniqueIdList", new ArrayList<>(List.of(invitee)));
        MEPChatActivity screen = open(start);

        assertNotNull(screen.chatController);
        assertEquals(topic, screen.chat.getTopic());
        assertTrue(ChatClient.getClientDelegate().createChatRepo().getChatById(screen.chat.getId()) != null);
    }

    @Test
    public void aMemberWhoDidNotStartAChatsMeetJoinsItFromItsRow() throws Exception {
        // Ann, signed in on another turn, starts a meet from her chat with the user and invites them, as her chat's meet button does.
        String me = SdkFactory.getBinderSdk().getUserId();
        session.signOut();
        String ann = "ann-" + UUID.randomUUID() + "@example.org";
        session.gateway.addUser(ann, "secret1", "Ann", "Lee");
        assertNull(session.signIn(ann, "secret1").error);
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(me));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        String chatId = started.values.get(0).getBinderId();
        LiveSessionInteractorImpl starter = new LiveSessionInteractorImpl();
        starter.init(SdkFactory.getBinderSdk(), null, null);
        MxSessionProvider.MxSessionConfig config = new MxSessionProvider.MxSessionConfig();
        config.topic = "Ann's meet";
        config.originalBinderId = chatId;
        SdkUser.Result<String> meeting = new SdkUser.Result<>();
        starter.startMeet(config, meeting);
        AppSession.await(() -> !meeting.values.isEmpty());
        String key = starter.getSessionKey();
        starter.inviteToMeet(null, List.of(me), null, null, null, "", new SdkUser.Result<>());
        starter.cleanup();
        session.signOut();
        assertNull(session.signIn(user, "secret1").error);

        // The user opens the chat and taps Join on the meet's row (9).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, chatId);
        MEPChatActivity screen = open(shadowOf(host).getNextStartedActivity());
        AppSession.await(() -> SdkUser.find(screen.getSupportFragmentManager().getFragments(), BinderConversationFragment.class) != null);
        BinderConversationFragment conversation = SdkUser.find(screen.getSupportFragmentManager().getFragments(), BinderConversationFragment.class);
        int row = -1;
        for (int i = 0; i < conversation.listView.getCount(); i++) {
            Object item = conversation.listView.getItemAtPosition(i);
            row = item instanceof DecoratedFeed && ((DecoratedFeed) item).type == 9 ? i : row;
        }
        assertTrue(row >= 0);
        conversation.listView.getAdapter().getView(row, null, conversation.listView)
                .findViewById(com.belrazo.binder.R.id.btn_join).performClick();
        AppSession.await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent join = shadowOf(screen).getNextStartedActivity();
        assertEquals(MeetRedirectActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("join", join.getStringExtra("action"));
        assertEquals(key, ((Meet) join.getParcelableExtra("meet")).getID());
    }

    @Test
    public void aFailed2FACheckReachesTheCallerOfTheChatsCheck() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("2FA " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, ((Chat) created.values.get(0)).getId());
        MEPChatActivity screen = open(shadowOf(host).getNextStartedActivity());
        // The host's 2FA status check fails.
        MEPChatInteractorImpl chat = (MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(session.app);
        chat.setOn2FAStatusCheckCallback(new MEPChatInteractorImpl.Callback<ApiCallback<Boolean>>() {
            @Override
            public void onCompleted(ApiCallback<Boolean> check) {
                check.onError(101, "2FA not passed");
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        List<String> told = new ArrayList<>();
        try {
            ((ChatControllerImpl) screen.chatController).get2FAActionListener().onAction(null, new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(Boolean passed) {
                    told.add("completed " + passed);
                }

                @Override
                public void onError(int code, String message) {
                    told.add(code + " " + message);
                }
            });
            AppSession.await(() -> !told.isEmpty());
        } finally {
            chat.setOn2FAStatusCheckCallback(null);
        }
        assertEquals(List.of("101 2FA not passed"), told);
    }

    @Test
    public void aChatWithNoFadeOutMessageStillReleasesItsChatDetail() throws Exception {
        AppSession.Result<Chat> created = new AppSession.Result<>();
        ChatClient.getClientDelegate().createChatRepo().createGroupChat("Fade " + UUID.randomUUID(), created);
        AppSession.await(created::done);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MEPChatActivity.startWithBinderId(host, ((Chat) created.values.get(0)).getId());
        MEPChatActivity screen = open(shadowOf(host).getNextStartedActivity());
        ChatDetailImpl detail = (ChatDetailImpl) screen.chat.getChatDetail();
        AppSession.Result<List<ChatMember>> members = new AppSession.Result<>();
        detail.getMembers(members);
        AppSession.await(members::done);
        assertNotNull(((BinderInteractorImpl) detail.binderInteractor).binderSubscribeId);

        // The chat has no relationship, so no fade-out message shows; its detail is released all the same.
        new FadeOutMessageCallback(screen, detail).onCompleted(members.values.get(0));
        assertNull(((BinderInteractorImpl) detail.binderInteractor).binderSubscribeId);
    }
}
