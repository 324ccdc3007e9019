package com.belrazo.binder.internal;

import static org.junit.Assert.assertEquals;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.isdk.BinderSdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The chat screen's presenter edits a sent text message on the stand-in core. */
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

    @Test
    public void editedMessageKeepsTheNewText() {
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        SdkFactory.getBinderSdk().init(config);
        String email = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(email, "Ann", "Lee", "secret1", "UTC", new Result<>());
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new Result<>());
        Result<UserBinder> created = new Result<>();
        new UserBindersInteractorImpl().createBinder("Project", created);
        UserBinder chat = created.values.get(0);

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
}
