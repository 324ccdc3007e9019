package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.events.GlobalEventBus;
import app.secure.StringLookup;

import com.belrazo.sdk.ChatClient;
import com.sc.next.belrazo.BelrazoHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/** Sign-in (access token through the shell's bridge, username/password, unique id) and sign-out against the stand-in gateway and chat core. */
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

    String gatewayToken() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(session.gateway.baseUrl() + "auth").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"username\":\"" + AppSession.USER + "\",\"password\":\"" + AppSession.PASSWORD + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("access_token");
    }

    @Test
    public void accessTokenSignsIn() throws Exception {
        String token = gatewayToken();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The page calls the shell's bridge: "init" sets the SDK up and signs in with the page's token.
        BridgeInterface bridge = (BridgeInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{BridgeInterface.class}, (proxy, method, args) -> activity);
        List<Object> answer = new ArrayList<>();
        String options = new JSONArray().put(new JSONObject().put("domain", "chat.test").put("baseUrl", session.gateway.baseUrl())
                .put("apiGateway", "gw.test").put("language", "en").put("accessToken", token)).toString();
        new BelrazoHandler(bridge).handler("init", options, new CallBackFunction() {
            @Override
            public void success(Object result) {
                answer.add(result);
            }

            @Override
            public void failed(Object error) {
                answer.add(error);
            }
        });
        AppSession.await(() -> !answer.isEmpty());

        assertEquals(List.of(true), answer);
        assertTrue(ChatClient.isLinked());
        assertEquals(token, PreferenceManager.getToken(session.app));
        assertTrue(session.gateway.requests.contains("GET user/details"));
        assertTrue(PreferenceManager.getACLFUN1(session.app));
        // The session's end reaches the bridge's session-expire callback, which tells the page.
        List<Object> expired = new ArrayList<>();
        GlobalEventBus.instance.register(StringLookup.lookup(1133), expired::add);
        session.signOut();
        assertEquals(1, expired.size());
        MEPMyProfileInteractorTemp.getMyProfileHideInteractor(activity).setOnSessionExpireCallback(null);
        MEPChatInteractorImpl chat = (MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(activity);
        chat.setOnTransaction2FACallback(null);
        chat.setOn2FAStatusCheckCallback(null);
    }

    @Test
    public void passwordSignsInAndSignOutEndsTheSession() throws Exception {
        AppSession.Result<Object> login = session.signIn(AppSession.PASSWORD);
        assertNull(login.error);
        assertEquals(1, login.values.size());
        String token = PreferenceManager.getToken(session.app);
        assertNotNull(session.gateway.userOf(token));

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
    public void wrongPasswordIsRefused() throws Exception {
        assertEquals(Integer.valueOf(101), session.signIn("nope").error);
    }
}
