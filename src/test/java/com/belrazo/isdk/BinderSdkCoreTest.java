package com.belrazo.isdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The model's SDK instance, made as SdkFactory makes it, on the stand-in core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BinderSdkCoreTest {
    private MxBinderSdk sdk;
    private final String email = UUID.randomUUID() + "@example.com";

    @Before
    public void setUp() {
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        sdk = SdkFactory.getBinderSdk();
        sdk.init(config);
        JsonRequest register = request("REGISTER");
        register.addDataItem("email", email);
        register.addDataItem("password", "secret1");
        register.addDataItem("first_name", "Ann");
        assertTrue(sdk.sendRequest(register, null).isRequestSuccess());
    }

    @After
    public void signOut() {
        sdk.sendRequest(request("LOGOUT"), null);
    }

    private static JsonRequest request(String type) {
        JsonRequest r = new JsonRequest(type);
        r.setRequestId(UUID.randomUUID().toString());
        return r;
    }

    private JsonResponse login(String password) {
        JsonRequest login = request("LOGIN");
        login.addDataItem("type", "email");
        login.addDataItem("email", email);
        login.addDataItem("password", password);
        return sdk.sendRequest(login, null);
    }

    @Test
    public void signInSetsUserStateAndWrongPasswordFails() {
        JsonResponse bad = login("nope");
        assertFalse(bad.isRequestSuccess());
        assertEquals(401, bad.getErrorCode());
        assertFalse(sdk.isLoggedIn());

        assertTrue(login("secret1").isRequestSuccess());
        assertTrue(sdk.isLoggedIn());
        assertEquals("Ann", sdk.getPropertyStringValue(sdk.getUserId(), "", "first_name"));

        assertTrue(sdk.sendRequest(request("LOGOUT"), null).isRequestSuccess());
        assertFalse(sdk.isLoggedIn());
    }

    @Test
    public void createdBoardIsListedAndItsSubscriptionSeesNewComments() {
        login("secret1");
        JsonRequest create = request("CREATE_BOARD");
        create.addDataItem("name", "Project");
        JsonResponseData created = sdk.sendRequest(create, null).getDatas();
        String boardId = created.stringValueWithKey("board_id");
        assertEquals("Project", sdk.getPropertyStringValue(sdk.getUserId(), created.stringValueWithKey("id"), "name"));

        JsonRequest list = request("RETRIEVE_LIST");
        list.setObjectId(sdk.getUserId());
        list.addDataItem("property", "boards");
        assertEquals(1, sdk.sendRequest(list, null).getDatas().datasWithKey("boards").size());

        List<String> seen = new ArrayList<>();
        JsonRequest subscribe = request("SUBSCRIBE_BOARD");
        subscribe.setObjectId(boardId);
        sdk.registerSubscribeListener(subscribe.getRequestId(), new MxBinderSdk.OnSubscribeListener() {
            @Override
            public void onExecute(JsonResponse response, String id) {
            }

            @Override
            public void onResponse(JsonResponse response, String id) {
                List<JsonResponseData> feeds = response.getDatas().datasWithKey("feeds");
                if (feeds != null) {
                    for (JsonResponseData f : feeds) {
                        seen.add(f.stringValueWithKey("operation"));
                    }
                }
            }
        });
        sdk.sendLongRequest(subscribe);

        JsonRequest comment = request("CREATE_COMMENT");
        comment.setObjectId(boardId);
        comment.addDataItem("text", "hello");
        JsonResponseData posted = sdk.sendRequest(comment, null).getDatas();
        assertNotNull(posted.stringValueWithKey("feed_id"));
        assertEquals("hello", sdk.getPropertyStringValue(boardId, posted.stringValueWithKey("id"), "text"));
        assertTrue(seen.contains("ADD"));

        JsonRequest unknown = request("CREATE_COMMENT");
        unknown.setObjectId("no-such-board");
        unknown.addDataItem("text", "x");
        assertEquals(404, sdk.sendRequest(unknown, null).getErrorCode());
    }
}
