package com.belrazo.binder.internal;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ContextWrapper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Test support: the SDK set up as the app does, users of their own on the stand-in core, sign-out. */
public final class SdkUser {
    /** Keeps what an interactor's callback was told. */
    public static final class Result<T> implements Interactor.Callback<T> {
        public final List<T> values = new ArrayList<>();
        public int errorCode;

        @Override
        public void onCompleted(T value) {
            values.add(value);
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }
    }

    public final String email = UUID.randomUUID() + "@example.com";
    public final String id;

    /** Registers a user with a unique email and signs it in, on a device with its downloads provider and storage. */
    public SdkUser(String firstName, String lastName) {
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatClient.initialize(RuntimeEnvironment.getApplication());
        ContextWrapper.wrap(RuntimeEnvironment.getApplication(), null);
        ChatClient.setupDomain("chat.test", null, null, null);
        new LoginInteractorImpl().register(email, firstName, lastName, "secret1", "UTC", new Result<>());
        signIn();
        id = SdkFactory.getBinderSdk().getUserId();
    }

    public void signIn() {
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new Result<>());
    }

    /** A chat of the signed-in user. */
    public static UserBinder newChat(String name) {
        Result<UserBinder> created = new Result<>();
        new UserBindersInteractorImpl().createBinder(name, created);
        return created.values.get(0);
    }

    /** Signs the current user out, leaving the core as the test found it. */
    public static void signOut() {
        new MyProfileInteractorImpl().logout(new Result<>());
    }
}
