package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.belrazo.sdk.ChatClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.UserRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** Sign-in (username/password, unique id; the access token through the page's bridge is AppHandlersBridgeTest's) and sign-out against the stand-in gateway and chat core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginJobsTest {
    AppSession session;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void passwordSignsInAndSignOutEndsTheSession() throws Exception {
        AppSession.Result<Object> login = session.signIn(AppSession.PASSWORD);
        assertNull(login.error);
        assertEquals(1, login.values.size());
        String token = PreferenceManager.getToken(session.app);
        assertNotNull(session.gateway.userOf(token));
        assertNotNull(PreferenceManager.getUniqueId(session.app));

        AppSession.Result<Object> logout = new AppSession.Result<>();
        MEPMyProfileInteractorImpl profile = new MEPMyProfileInteractorImpl(session.app);
        profile.logoutMEPWithUnlink(logout);
        AppSession.await(logout::done);
        assertNull(logout.error);
        assertEquals(1, logout.values.size());
        assertNull(session.gateway.userOf(token));
        // The gateway's success code: the chat's session, ended by its server, unlinks the chat SDK.
        assertEquals(session.app.getString(R.string.LGN_RETURN_CODE_SUCCESS), ((JSONObject) logout.values.get(0)).getString("code"));
        assertFalse(profile.isMEPSDKLinked());
        AppSession.await(() -> !ChatClient.isLinked());
        assertFalse(ChatClient.isLinked());
        // The sign-out queues the session-expired clean-up job; run as the system would, it drops the user's details.
        Robolectric.buildService(SessionExpiredService.class).create().get().onHandleWork(new Intent());
        assertNull(PreferenceManager.getUniqueId(session.app));
    }

    @Test
    public void sessionExpiryClearsTheAppsLogsAndNoFileInSharedStorage() throws Exception {
        assertNull(session.signIn(AppSession.PASSWORD).error);
        File shared = new File(Environment.getExternalStorageDirectory(), "travel.log");
        File own = new File(session.app.getFilesDir(), "app.log");
        shared.getParentFile().mkdirs();
        assertTrue(shared.createNewFile() && own.createNewFile());
        Robolectric.buildService(SessionExpiredService.class).create().get().onHandleWork(new Intent());
        assertTrue(shared.exists());
        assertFalse(own.exists());
    }

    @Test
    public void uniqueIdSignsInThroughARegisteredClientApp() throws Exception {
        session.gateway.addClient("branch-app", "s3cret");
        GatewayStandIn.User user = session.gateway.addUser("uid-" + UUID.randomUUID() + "@example.org", "pw", "Uma", "Iyer");
        AppSession.Result<Object> refused = new AppSession.Result<>();
        new MEPLoginInteractorImpl(session.app).initWithUniqueId(user.uniqueId, "branch-app", "wrong", "org-1", refused);
        AppSession.await(refused::done);
        assertNotNull(refused.error);

        AppSession.Result<Object> answer = new AppSession.Result<>();
        new MEPLoginInteractorImpl(session.app).initWithUniqueId(user.uniqueId, "branch-app", "s3cret", "org-1", answer);
        AppSession.await(answer::done);
        assertNull(answer.error);
        assertTrue(ChatClient.isLinked());
        assertEquals(user, session.gateway.userOf(PreferenceManager.getToken(session.app)));
        session.signOut();
    }

    @Test
    public void accessTokenSignInWithTheStoredTokenCompletes() throws Exception {
        assertNull(session.signIn(AppSession.PASSWORD).error);
        AppSession.Result<Object> again = new AppSession.Result<>();
        new MEPLoginInteractorImpl(session.app).initWithAccessToken(session.app, "chat.test", session.gateway.baseUrl(),
                session.gateway.apiDomain(), "en", 5000L, false, PreferenceManager.getToken(session.app), again);
        AppSession.await(again::done);
        assertNull(again.error);
        assertTrue(ChatClient.isLinked());
        session.signOut();
    }

    @Test
    public void signInKeepsTheDetailsOfAUserWithoutAPicture() throws Exception {
        assertNull(session.signIn(AppSession.PASSWORD).error);
        assertEquals("Ann", new UserRepository().getCurrentUser().getFirst_name());
        session.signOut();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertEquals(Integer.valueOf(101), session.signIn("nope").error);
    }
}
