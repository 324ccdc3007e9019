package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The SDK model's jobs through its interactors, on the stand-in core (answers are synchronous). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelJobsTest {
    /** Keeps what an interactor's callback was told. */
    static final class Result<T> implements Interactor.Callback<T> {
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

    private MxBinderSdk sdk;
    private final String email = UUID.randomUUID() + "@example.com";

    @Before
    public void setUp() {
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        sdk = SdkFactory.getBinderSdk();
        sdk.init(config);
        MyProfileInteractorImpl.getInstance().release();
        Result<Void> registered = new Result<>();
        new LoginInteractorImpl().register(email, "Ann", "Lee", "secret1", "UTC", registered);
        assertEquals(1, registered.values.size());
    }

    /** Signs the user out as the profile does, leaving no profile bound to this test's user. */
    @After
    public void signOut() {
        signOutProfile();
    }

    static void signOutProfile() {
        // The profile is a singleton: one made on an earlier test's SDK instance is dropped first.
        MyProfileInteractorImpl.getInstance().release();
        MyProfileInteractor profile = MyProfileInteractorImpl.getInstance();
        profile.logout(null);
        profile.release();
    }

    private void signIn() {
        Result<Void> login = new Result<>();
        new LoginInteractorImpl().loginWithEmail(email, "secret1", login);
        assertEquals(1, login.values.size());
    }

    @Test
    public void signInWithEmailAndWrongPassword() {
        LoginInteractorImpl login = new LoginInteractorImpl();
        Result<Void> wrong = new Result<>();
        login.loginWithEmail(email, "nope", wrong);
        assertTrue(wrong.values.isEmpty());
        assertEquals(401, wrong.errorCode);
        assertFalse(login.isLoggedIn());

        signIn();
        assertTrue(login.isLoggedIn());
    }

    @Test
    public void signInByUniqueIdOpensTheSameAccountEachTime() {
        String uniqueId = "emp-" + UUID.randomUUID();
        Result<Void> first = new Result<>();
        new LoginInteractorImpl().loginWithUniqueId("client", "secret", uniqueId, first);
        assertEquals(1, first.values.size());
        String userId = sdk.getUserId();
        assertEquals(uniqueId, MyProfileInteractorImpl.getInstance().getCurrentUser().getUniqueId());

        signOutProfile();
        new LoginInteractorImpl().loginWithUniqueId("client", "secret", uniqueId, new Result<>());
        assertEquals(userId, sdk.getUserId());
    }

    @Test
    public void createdChatIsListedWithItsName() {
        signIn();
        UserBindersInteractorImpl binders = new UserBindersInteractorImpl();
        Result<UserBinder> created = new Result<>();
        binders.createBinder("Project", created);
        UserBinder chat = created.values.get(0);
        assertEquals("Project", chat.getName());

        Result<Collection<UserBinder>> listed = new Result<>();
        binders.retrieveBinders(false, listed);
        List<String> names = new ArrayList<>();
        for (UserBinder b : listed.values.get(0)) {
            names.add(b.getName());
        }
        assertEquals(List.of("Project"), names);
    }

    @Test
    public void createdTeamIsListedAmongTheUsersTeams() {
        signIn();
        Result<UserTeam> created = new Result<>();
        new UserTeamsInteractorImpl().createTeam("Support", created);
        assertEquals(1, created.values.size());

        Result<Collection<UserTeam>> listed = new Result<>();
        new UserTeamsInteractorImpl().retrieveTeams(listed);
        List<String> names = new ArrayList<>();
        for (UserTeam team : listed.values.get(0)) {
            names.add(team.getName());
        }
        assertEquals(List.of("Support"), names);
    }

    @Test
    public void invitingAMemberAgainOrAnUnknownUserIsRefused() {
        String uniqueId = "emp-" + UUID.randomUUID();
        new LoginInteractorImpl().loginWithUniqueId("client", "secret", uniqueId, new Result<>());
        signOutProfile();
        signIn();
        Result<UserBinder> created = new Result<>();
        new UserBindersInteractorImpl().createBinder("Project", created);
        BinderInteractorImpl chat = new BinderInteractorImpl();
        chat.load(created.values.get(0), new Result<>());

        // as the app's invite path names colleagues (ChatDetailImpl.inviteMembers): by their org's unique ids
        InviteesVO colleague = new InviteesVO();
        colleague.setOrgIds(Map.of("example.com", List.of(uniqueId)));
        Result<Void> invited = new Result<>();
        chat.inviteMembers(colleague, 200, null, true, true, invited);
        assertEquals(1, invited.values.size());
        Result<Void> again = new Result<>();
        chat.inviteMembers(colleague, 200, null, true, true, again);
        assertEquals(409, again.errorCode);
        assertEquals(2, chat.binder.getMembers().size());

        InviteesVO unknown = new InviteesVO();
        unknown.setUserIds(List.of("Uno-such-user"));
        Result<UserBinder> started = new Result<>();
        new UserBindersInteractorImpl().startConversation(unknown, true, started);
        assertTrue(started.values.isEmpty());
        assertEquals(404, started.errorCode);
    }

    @Test
    public void scheduledMeetIsAMeetWithItsTopic() {
        signIn();
        Result<UserBinder> scheduled = new Result<>();
        long start = System.currentTimeMillis() + 3600_000L;
        new UserMeetsInteractorImpl().scheduleMeet("Review", start, start + 1800_000L, scheduled);
        UserBinder meet = scheduled.values.get(0);
        assertNotNull(meet.getId());
        assertTrue(meet.isMeet());
        assertEquals("Review", meet.getName());
    }

    @Test
    public void todoCreatedInAChatKeepsItsTitleAndUnknownChatIsRefused() {
        signIn();
        Result<UserBinder> created = new Result<>();
        new UserBindersInteractorImpl().createBinder("Project", created);
        BinderInteractorImpl chat = new BinderInteractorImpl();
        chat.load(created.values.get(0), new Result<>());
        Result<BinderFlow> todo = new Result<>();
        chat.createTodo("Pay the invoice", null, null, todo);
        assertEquals("Pay the invoice", todo.values.get(0).getName());

        BinderInteractorImpl unknown = new BinderInteractorImpl();
        unknown.binder.setObjectId("no-such-chat");
        Result<BinderFlow> refused = new Result<>();
        unknown.createTodo("Pay", null, null, refused);
        assertTrue(refused.values.isEmpty());
        assertEquals(404, refused.errorCode);
    }

    @Test
    public void sentMessageShowsInTheChatAsACommentFeed() {
        signIn();
        Result<UserBinder> created = new Result<>();
        new UserBindersInteractorImpl().createBinder("Project", created);
        BinderObject chat = new BinderObject();
        chat.setObjectId(created.values.get(0).getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(chat, null);
        Result<BinderFeed> sent = new Result<>();
        feeds.sendTextMessage("hello", null, null, null, sent);
        assertEquals("hello", sent.values.get(0).getBinderComment().getText());
    }

    @Test
    public void conversationStartedWithAUserIsFoundByItsMembers() {
        String bob = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(bob, "Bob", "Ray", "secret2", "UTC", new Result<>());
        signIn();
        UserBindersInteractorImpl binders = new UserBindersInteractorImpl();
        InviteesVO withBob = new InviteesVO();
        withBob.setEmails(List.of(bob));
        Result<UserBinder> started = new Result<>();
        binders.startConversation(withBob, true, started);
        assertTrue(started.values.get(0).isConversation());
        binders.createBinder("Project", new Result<>());

        Result<List<UserBinder>> found = new Result<>();
        binders.retrieveConversations(withBob, found);
        assertEquals(1, found.values.get(0).size());
        assertEquals(started.values.get(0).getId(), found.values.get(0).get(0).getId());
        InviteesVO withOthers = new InviteesVO();
        withOthers.setEmails(List.of("carol@example.com"));
        Result<List<UserBinder>> none = new Result<>();
        binders.retrieveConversations(withOthers, none);
        assertTrue(none.values.get(0).isEmpty());
    }

    @Test
    public void categoriesListedAgainCarryTheirNewBinderCounts() {
        signIn();
        UserCategoriesInteractorImpl categories = new UserCategoriesInteractorImpl();
        Result<List<UserCategory>> first = new Result<>();
        new UserCategoriesResponseListener(categories, first).onExecute(new JsonResponse(
                "{\"code\": \"RESPONSE_SUCCESS\", \"data\": {\"categories\": [{\"id\": \"c1\", \"boards_count\": 2}]}}"), "s1");
        assertEquals(2, first.values.get(0).get(0).getBinderCount());

        Result<List<UserCategory>> again = new Result<>();
        new UserCategoriesResponseListener(categories, again).onExecute(new JsonResponse(
                "{\"code\": \"RESPONSE_SUCCESS\", \"data\": {\"categories\": [{\"id\": \"c1\", \"boards_count\": 5}]}}"), "s2");
        assertEquals(5, again.values.get(0).get(0).getBinderCount());
    }
}
