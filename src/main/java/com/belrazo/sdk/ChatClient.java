package com.belrazo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.isdk.BinderSdkCertConfig;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.client.impl.ChatClientDelegateImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.SDKBizServerFactory;
import com.belrazo.sdk.common.SDKVersionFactoryImpl;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.MyProfileImpl;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The chat SDK's entry point: set up once with the application, point it at a domain, link a user
 * with an access token, then reach the chats, meets and profile through {@link #getClientDelegate()}.
 */
public class ChatClient {
    private static final String TAG = "ChatClient";

    /** Told of each activity of the SDK as its base context is attached, e.g. to update resources. */
    public interface OnBaseContextAttachedListener {
        void onBaseContextAttached(Activity activity);
    }

    /** Set while a logout runs, so the session-timeout path can tell a logout from an expiry. */
    public static volatile boolean loggingOut;

    private static Application application;
    private static OnBaseContextAttachedListener baseContextAttachedListener;
    private static final List<EventListener<Boolean>> sessionTimeoutListeners = new ArrayList<>();

    private ChatClient() {
    }

    public static void initialize(Application app) {
        Log.i(TAG, "initialize() called with: app = {}", app);
        application = app;
        ApplicationDelegate delegate = ApplicationDelegate.getInstance();
        delegate.setApplication(app);
        delegate.setVersionFactory(new SDKVersionFactoryImpl());
    }

    /**
     * Points the SDK at the server of the given domain, with the certificate to expect from it (the
     * organization name given, or the link config's), and starts the model.
     */
    public static void setupDomain(String baseDomain, String certOrganization, String certCommonName, LinkConfig linkConfig) {
        Log.i(TAG, "setupDomain() called with: baseDomain = {}", baseDomain);
        ApplicationDelegate delegate = ApplicationDelegate.getInstance();
        if (application != null && delegate.getApplication() == null) {
            delegate.setApplication(application);
        }
        delegate.setBizServerFactory(new SDKBizServerFactory(baseDomain));
        if (delegate.getVersionFactory() == null) {
            delegate.setVersionFactory(new SDKVersionFactoryImpl());
        }
        if (!ApplicationDelegate.isInitialized() && delegate.getApplication() != null) {
            delegate.initialize(delegate.getApplication());
        }
        BinderSdkCertConfig certConfig = null;
        if (certOrganization != null || certCommonName != null || linkConfig != null) {
            certConfig = new BinderSdkCertConfig();
            certConfig.certOrgnization = certOrganization != null || linkConfig == null ? certOrganization : linkConfig.getCertOrganization();
            certConfig.certCommonName = certCommonName != null || linkConfig == null ? certCommonName : linkConfig.getCertCommonName();
            if (linkConfig != null) {
                certConfig.ignorBadCert = linkConfig.ignoreBadCert;
            }
        }
        delegate.initInternalSDK(certConfig);
    }

    public static void linkWithAccessToken(String accessToken, ApiCallback<Void> callback) {
        Log.i(TAG, "linkWithAccessToken() called");
        loggingOut = false;
        InteractorFactory.getInstance().makeLoginInteractor().loginWithAccessToken(accessToken, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "linkWithAccessToken() failed: errorCode={}, message={}", errorCode, message);
                if (callback != null) {
                    int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                    callback.onError(code, ErrorCodeUtils.convertToSDKErrorMessage(code));
                }
            }
        });
    }

    public static boolean isLinked() {
        return ApplicationDelegate.isInitialized() && SdkFactory.getBinderSdk() != null && SdkFactory.getBinderSdk().isLoggedIn();
    }

    /** Signs the user out (leaving a running meet first) and tells the callback. */
    public static void unlink(ApiCallback<Void> callback) {
        Log.i(TAG, "unlink() called");
        ChatClientInternal.localUnlink(callback);
    }

    /** The delegate for chats, meets, profile and notifications; null until a user is linked. */
    public static ChatClientDelegate getClientDelegate() {
        if (!isLinked()) {
            Log.w(TAG, "getClientDelegate(): not linked");
            return null;
        }
        return ChatClientDelegateImpl.getInstance();
    }

    /** The linked user's profile; null until a user is linked. */
    public static MyProfile getMyProfile() {
        if (!isLinked()) {
            return null;
        }
        return new MyProfileImpl(MyProfileInteractorImpl.getInstance().getCurrentUser());
    }

    /** Sets the language of the SDK's screens, e.g. ("fr", "CA"). */
    public static void setLanguage(Context context, String language, String country) {
        Locale locale = country == null || country.isEmpty() ? new Locale(language) : new Locale(language, country);
        Locale.setDefault(locale);
        if (context != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(locale);
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    public static void setOnBaseContextAttachedListener(OnBaseContextAttachedListener listener) {
        baseContextAttachedListener = listener;
    }

    public static OnBaseContextAttachedListener getOnBaseContextAttachedListener() {
        return baseContextAttachedListener;
    }

    /**
     * Sets the listener told (with true) when the session ends and the user must link again, in place
     * of the one set before; null removes it.
     */
    public static void setOnSessionTimeoutEventListener(EventListener<Boolean> listener) {
        synchronized (sessionTimeoutListeners) {
            sessionTimeoutListeners.clear();
            if (listener != null) {
                sessionTimeoutListeners.add(listener);
            }
        }
    }

    public static List<EventListener<Boolean>> getOnSessionTimeoutEventListeners() {
        synchronized (sessionTimeoutListeners) {
            return new ArrayList<>(sessionTimeoutListeners);
        }
    }
}
