package com.belrazo.binder.internal;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;

import app.secure.StringLookup;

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
        StringLookup.attach(RuntimeEnvironment.getApplication()); // as the app's ProtectedApplication does on attach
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

    /** The fragment of the given type among these fragments or their children, or null. */
    public static <T> T find(List<androidx.fragment.app.Fragment> fragments, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fragments) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the chat's screen and clicks the add-file menu's entry with this item id; returns the chat screen. */
    public static androidx.fragment.app.FragmentActivity openAddFileEntry(UserBinder chat, int itemId) {
        com.belrazo.binder.ui.vo.UserBinderVO vo = new com.belrazo.binder.ui.vo.UserBinderVO();
        vo.copyFrom(chat);
        androidx.fragment.app.FragmentActivity chatScreen = org.robolectric.Robolectric.buildActivity(
                com.belrazo.binder.ui.conversation.BinderActivity.class, new android.content.Intent().putExtra("UserBinderVO",
                        org.parceler.Parcels.wrap(vo))).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.belrazo.binder.ui.importer.FileImportFragment addMenu = find(chatScreen.getSupportFragmentManager().getFragments(),
                com.belrazo.binder.ui.importer.FileImportFragment.class);
        for (ActionItem2 item : addMenu.adapter.items) {
            if (item.itemId == itemId) {
                item.listener.onClick(new android.view.View(chatScreen));
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return chatScreen;
    }
}
