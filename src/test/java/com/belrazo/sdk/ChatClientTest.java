package com.belrazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.ContextWrapper;
import com.belrazo.sdk.common.impl.InteractorFactory;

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
        // Interactors the facade keeps (sign-in, profile) made on another test's SDK instance are dropped.
        InteractorFactory.instance = null;
        MyProfileInteractorImpl.getInstance().release();
        Application app = RuntimeEnvironment.getApplication();
        ChatClient.initialize(app);
        ContextWrapper.wrap(app, null);
        ChatClient.setupDomain("chat.test", null, null, null);
    }

    @Test
    public void linkedClientMakesChatsProfileAndPushTokenAndUnlinkEndsIt() {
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
            }
        });
        Result<Chat> made = new Result<>();
        chats.createGroupChat("Budget", made);
        ShadowLooper.idleMainLooper();
        assertEquals("Budget", made.values.get(0).getTopic());
        assertTrue(told.contains("Budget"));
        assertEquals(1, chats.getList().size());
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
    public void emptyAccessTokenIsRefusedAndLinksNobody() {
        String before = SdkFactory.getBinderSdk().getUserId();
        Result<Void> refused = new Result<>();
        ChatClient.linkWithAccessToken("", refused);
        assertTrue(refused.values.isEmpty());
        assertTrue(refused.errorCode != 0);
        assertEquals(before, SdkFactory.getBinderSdk().getUserId());
    }
}
