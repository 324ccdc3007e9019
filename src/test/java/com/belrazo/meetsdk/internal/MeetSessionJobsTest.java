package com.belrazo.meetsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Starting a meeting through the meet SDK's session manager, as the meeting screens do, on the stand-in core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetSessionJobsTest {
    static final class Result<T> implements ApiCallback<T>, Interactor.Callback<T> {
        final List<T> values = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();

        @Override public void onCompleted(T value) { values.add(value); }
        @Override public void onFailed(SessionError error) { errors.add(error.getErrorCode()); }
        @Override public void onError(int code, String message) { errors.add(code); }
    }

    @Test
    public void signedInUserStartsAMeetWithItsTopicAndCannotStartASecond() {
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        MxBinderSdk sdk = SdkFactory.getBinderSdk();
        sdk.init(config);
        String email = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(email, "Ann", "Lee", "secret1", "UTC", new Result<Void>());
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new Result<Void>());

        MxSessionManager manager = MxSessionManager.getInstance();
        MxSessionProvider.MxSessionConfig meet = new MxSessionProvider.MxSessionConfig();
        meet.topic = "Standup";
        Result<MxSessionCoreImpl> started = new Result<>();
        manager.joinSessionWithAccountForApp(RuntimeEnvironment.getApplication(), "chat.test", sdk, meet, null, started);
        assertEquals(List.of(), started.errors);
        MxSessionCoreImpl session = started.values.get(0);
        assertEquals("Standup", session.getSessionTopic());
        assertFalse(session.getSessionId().isEmpty());

        Result<MxSessionCoreImpl> again = new Result<>();
        manager.joinSessionWithAccountForApp(RuntimeEnvironment.getApplication(), "chat.test", sdk, meet, null, again);
        assertEquals(List.of(258), again.errors);
        manager.cleanupForApp();
    }
}
