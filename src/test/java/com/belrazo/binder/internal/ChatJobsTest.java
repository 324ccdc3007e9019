package com.belrazo.binder.internal;

import static org.junit.Assert.assertEquals;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.PageElementsListener;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.impl.MxBinderSdkImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The chat screen's presenter edits a sent text message and reads its pages' elements on the stand-in core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatJobsTest {
    static final class Result<T> implements Interactor.Callback<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onCompleted(T value) {
            values.add(value);
        }

        @Override
        public void onError(int code, String message) {
        }
    }

    /** A chat of a new user signed in on the stand-in core. */
    static UserBinder newChat() {
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        SdkFactory.getBinderSdk().init(config);
        String email = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(email, "Ann", "Lee", "secret1", "UTC", new Result<>());
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new Result<>());
        Result<UserBinder> created = new Result<>();
        new UserBindersInteractorImpl().createBinder("Project", created);
        return created.values.get(0);
    }

    @Test
    public void editedMessageKeepsTheNewText() {
        UserBinder chat = newChat();

        BinderObject binder = new BinderObject();
        binder.setObjectId(chat.getBinderId());
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(binder, null);
        Result<BinderFeed> sent = new Result<>();
        feeds.sendTextMessage("hello", null, null, null, sent);
        BinderFeed message = sent.values.get(0);

        ChatPresenterImpl presenter = new ChatPresenterImpl();
        presenter.initialize(chat);
        presenter.updateCommentOffline(message, "hello again", null, true, null);
        assertEquals("hello again", message.getBinderComment().getText());
        presenter.cleanup();
    }

    @Test
    public void renderingAChatsPagesKeepsOnlyTheLastPagesElementSubscription() throws Exception {
        UserBinder chat = newChat();
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        ChatPresenterImpl presenter = new ChatPresenterImpl();
        presenter.initialize(chat);
        long before = pageElementSubscriptions();
        for (String name : List.of("Plan", "Notes")) {
            Result<BinderFile> whiteboard = new Result<>();
            importer.createWhiteboardFile(null, 0, 0, name, false, whiteboard);
            presenter.getPageElements(whiteboard.values.get(0).getFirstPage());
        }
        assertEquals(before + 1, pageElementSubscriptions());
        presenter.cleanup();
        assertEquals(before, pageElementSubscriptions());
    }

    /** The SDK's live subscriptions to a page's elements. */
    static long pageElementSubscriptions() throws ReflectiveOperationException {
        java.lang.reflect.Field listeners = MxBinderSdkImpl.class.getDeclaredField("mLongRequestListeners");
        listeners.setAccessible(true);
        return ((Map<?, ?>) listeners.get(SdkFactory.getBinderSdk())).values().stream().filter(l -> l instanceof PageElementsListener).count();
    }
}
