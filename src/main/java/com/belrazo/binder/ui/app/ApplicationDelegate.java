/*
 * Holds the process-wide state of the UI layer that sits on the binder SDK. A lazily created
 * singleton stores the Application, the factories the host supplies, the app data folder, and the
 * proxy retry state, and static helpers read resources, branded strings and preferences through
 * it. The expected order is setBizServerFactory and setApplication, then initialize, then
 * initInternalSDK. initInternalSDK registers this object as the SDK's org, storage, connection and
 * user-state listener before starting the SDK. From then on, SDK callbacks drive user-id
 * persistence, per-user cleanup and logout, org invitation prompts, upload-limit events, and proxy
 * reconnects or authorization dialogs.
 */
package com.belrazo.binder.ui.app;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkDbPassKeyChain;
import com.belrazo.binder.internal.AppForegroundListener;
import com.belrazo.binder.internal.MainTabsFactoryImpl;
import com.belrazo.binder.internal.ProxyAuthCancelListener;
import com.belrazo.binder.internal.ApplicationDelegateHolder;
import com.belrazo.binder.internal.ProxyAuthDialogListener;
import com.belrazo.binder.internal.CrashLogUploadTask;
import com.belrazo.binder.internal.CallbackRegistry;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.provider.PushNotificationProvider;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MXProxyAuthorizationDialog;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.util.MXActivityLifeCycleMonitor;
import com.belrazo.isdk.BinderSdkCertConfig;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.BinderSdkProxyConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.core.IcalParser;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.meetsdk.util.ProxyChangeListener;
import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtracer.MXLogLevel;
import com.belrazo.mxtracer.MXNativeCrashLogger;
import com.belrazo.mxtracer.MXTracer;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import dalvik.system.BaseDexClassLoader;

import app.text.StringChecks;
import badge.HashUtils;
import badge.ServiceBinder;
import app.text.TextMatcher;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

/*
 * this is used to manage the Application Data for bizSDK
 */

public class ApplicationDelegate implements MxBinderSdk.OnStorageUsageListener, MxBinderSdk
        .OnUserOrgStateListener, MxBinderSdk.OnUserStateListener, MxBinderSdk.OnConnectionStateListener, ProxyChangeListener.Delegate {

    /**
     * Broadcast locally by onUserStateChanged whenever the user state is NONE or ONLINE, after
     * forceUpgrading has been updated, so receivers can read the new value.
     */
    public static final String ACTION_CHECK_UPDATE = "com.belrazo.action.ACTION_CHECK_UPDATE";
    /**
     * Name of the private preference file that maps an org id to its stored branding string, used
     * by readOrgBrandingFromLocal and writeOrgBrandingToLocal.
     */
    public static final String PREF_ORG_BRANDING = "org_branding";
    /**
     * Plain private preference file holding the portal URL. cleanup(false) clears the whole file;
     * the user id is kept elsewhere, in the file from getSharedPreference.
     */
    public final static String PREF_LAST_USER = "last_user";
    /**
     * Key for the user id inside the preferences returned by getSharedPreference, which is the
     * encrypted file or, if that fails, the plain fallback.
     */
    public static final String PREF_KEY_USER_ID = "userId";
    public static final String PREF_KEY_PORTAL_URL = "portal_url";
    /**
     * Set from the SDK on every user state other than NONE, restored by readUserIdFromLocal, and
     * set to null by cleanup(false).
     */
    public static String lastUserId;
    /**
     * Set together with invitedOrgId and invitedOrgName when an org invitation arrives while no
     * top activity is recorded, so a later screen can show it.
     */
    public static boolean onUserGroupStatesChanged = false;
    public static boolean fromSignUp;
    public static String invitedOrgId;
    public static String invitedOrgName;
    /**
     * Assigned only by getInstance. The static helpers read it directly and throw instead of
     * creating it.
     */
    public static ApplicationDelegate instance;
    /**
     * Kept separately from the activity tracked by MXActivityLifeCycleMonitor; getTopContext uses
     * the monitor, while onUserOrgStateChanged uses this field through getTopActivity.
     */
    public static Activity topActivity;
    public Application application;
    /**
     * Becomes true only at the end of initialize(Application). An early return for a missing
     * BizServerFactory leaves it false, so initialize can run again later.
     */
    public boolean initialized;
    public String appDataFolder;
    public File cacheFolder;
    public MainTabsFactory mainTabsFactory;
    public BizServerFactory bizServerFactory;
    /**
     * Guards initInternalSDK against a second SDK init and makes restartProxyConnection a no-op
     * until the SDK is started. cleanup(true) resets it.
     */
    public boolean isdkInitialized = false;
    public AppVersionFactory versionFactory;
    /**
     * Recomputed on every NONE or ONLINE user state: true only when that callback's detail code
     * equals 10, otherwise false.
     */
    public boolean forceUpgrading;
    public UserBinder openedBinder;
    public IcalFactory icalFactory;
    public LocationServiceFactory locationServiceFactory;
    public IcalParser icalParserImpl;
    /**
     * While true, showAuthorizationDialog returns early, so proxy password failures do not stack
     * dialogs. This class only ever sets it to true.
     */
    public boolean authorizationDialogShowing = false;
    public PartnerServiceFactory partnerServiceFactory;
    /**
     * Together with retryCount, throttles the proxy-failure warning in onConnectionStateChanged. A
     * successful connection, a non-proxy disconnect, or a proxy settings change resets both
     * fields.
     */
    public boolean connectionRetryEnabled = true;
    public int retryCount = 0;
    /**
     * Set by restartProxyConnection. The next CONNECTED state sees it non-null, posts
     * ACTION_PROXY_CHANGE once, and clears it.
     */
    public ApplicationDelegateHolder reconnectTask = null;
    public ProxyNotificationObserver proxyStateObserver;
    public String notificationChannelId;

    public List<Uri> openInUris;

    public ApplicationDelegate() {
    }

    /**
     * Builds month-day-year.hour.minute.second, each field zero-padded, with a four-digit year and
     * a 24-hour clock. One is added to Calendar.MONTH because it is zero-based, so month index 2
     * prints as "03".
     */
    public static String getFormattedTimestamp() {
        Date curDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(curDate);
        return String.format("%02d-%02d-%04d.%02d.%02d.%02d", (c.get(Calendar.MONTH) + 1), c.get(Calendar.DATE), c.get(Calendar.YEAR), c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /**
     * Prefers the activity on top so resources follow that activity's configuration, such as its
     * locale. It falls back to the Application, which requires instance to be set when no activity
     * is on top.
     */
    public static ContextWrapper getTopContext() {
        Activity topActivity = MXActivityLifeCycleMonitor.getInstance().getTopActivity();
        return topActivity != null ? topActivity : instance.application;
    }

    /**
     * Like the other static helpers guarded this way, it only needs instance.application to be
     * non-null, which setApplication alone satisfies despite the message mentioning initialize().
     */
    public static String getApplicationName() {
        if (instance != null && instance.application != null) {
            return instance.application.getApplicationInfo().loadLabel(instance.application.getPackageManager()).toString();
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }
    public static int getColor(int resourceId) {
        if (instance != null && instance.application != null) {
            return instance.application.getResources().getColor(resourceId);
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }

    public static ContentResolver getContentResolver() {
        if (instance != null && instance.application != null) {
            return instance.application.getContentResolver();
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }

    public static Context getContext() {
        if (instance != null && instance.application != null) {
            return instance.application;
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }

    /**
     * Returns a pixel size converted from the dimension resource and rounded to an integer, not
     * the raw dimension value.
     */
    public static int getDimen(int resourceId) {
        if (instance != null && instance.application != null) {
            return instance.application.getResources().getDimensionPixelSize(resourceId);
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }

    public static Drawable getDrawable(int resourceId) {
        if (instance != null && instance.application != null) {
            return instance.application.getResources().getDrawable(resourceId);
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }

    /**
     * Creates an empty delegate with no Application or factories. Callers must fill it through the
     * setters before initialize or any resource helper will work.
     */
    public static ApplicationDelegate getInstance() {
        // double checked locking (singleton pattern)
        if (instance == null) {
            synchronized (ApplicationDelegate.class) {
                if (instance == null) {
                    instance = new ApplicationDelegate();
                }
            }
        }
        return instance;
    }

    public static int getInteger(int resourceId) {
        if (instance != null && instance.application != null) {
            return instance.application.getResources().getInteger(resourceId);
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }

    public static String getInvitedOrgId() {
        return invitedOrgId;
    }

    public static String getInvitedOrgName() {
        return invitedOrgName;
    }

    /**
     * Reads the locale from the top context, so it reflects the top activity's configuration when
     * one exists.
     */
    public static String getLanguage() {
        if (instance == null || instance.application == null) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return getTopContext().getResources().getConfiguration().locale.getLanguage();
    }

    public static String getLastUserId() {
        return lastUserId;
    }

    public static LayoutInflater getLayoutInflater() {
        if (instance != null && instance.application != null) {
            return (LayoutInflater) instance.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }

    /**
     * Returns the resource text unchanged, unlike getString, which passes the text through
     * OrgBranding for organization-specific replacement.
     */
    public static String getOrigString(int resourceId) {
        if (instance == null || instance.application == null) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return getTopContext().getString(resourceId);
    }

    public static String getPackageName() {
        if (instance != null && instance.application != null) {
            return instance.application.getPackageName();
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }
    }

    /**
     * The base folder is the SDK's resource temp folder, or cacheFolder when that folder name is
     * empty. cacheFolder stays null until initialize runs, and a null or missing base yields null.
     * The "pictures" subfolder is created on demand, and its absolute path is returned without
     * checking the result of mkdirs.
     */
    public static String getPicturesFolder() {

        if (instance == null || instance.application == null) {
            throw new RuntimeException("Please call initialize() first!");
        }
        File baseFolder = null;
        String tempFolder = ApplicationDelegate.getTempFolder();
        if (StringChecks.isEmpty(tempFolder)) {
            baseFolder = instance.cacheFolder;
        } else {
            baseFolder = new File(tempFolder);
        }

        if (baseFolder != null && baseFolder.exists()) {
            File picturesFolder = new File(baseFolder, "pictures");
            if (!picturesFolder.exists()) {
                picturesFolder.mkdirs();
            }
            return picturesFolder.getAbsolutePath();
        } else {
            return null;
        }

    }

    public static SharedPreferences getPrefs(String name, int mode) {

        if (instance != null && instance.application != null) {
            return instance.application.getSharedPreferences(name, mode);
        } else {
            throw new RuntimeException("Please call initialize() first!");
        }

    }

    /**
     * Resolves plural forms against the top context's locale, so a quantity of 1 and of 5 can
     * select different strings for the same resource id.
     */
    public static String getQuantityString(int resourceId, int quantity, Object... args) {

        if (instance == null || instance.application == null) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return getTopContext().getResources().getQuantityString(resourceId, quantity, args);
    }

    /**
     * Opens an EncryptedSharedPreferences file under a master key from MasterKeys. If key or file
     * setup throws, it falls back to a plain private file with a different name. Values written
     * under one file are not visible through the other, so a user id saved while encryption worked
     * is not returned after a fallback.
     */
    public static SharedPreferences getSharedPreference(Context context) {
        try {
            return EncryptedSharedPreferences.create("secret_shared_prefs", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
            return context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
        }
    }

    /**
     * Formats with the top context, then lets OrgBranding rewrite the text, so every user-visible
     * string from this helper carries org branding.
     */
    public static String getString(int resourceId) {
        if (instance == null || instance.application == null) {
            throw new RuntimeException("Please call initialize() first!");
        }
        String originalString = getTopContext().getString(resourceId);
        return OrgBranding.getInstance().getBrandingString(originalString);
    }

    /**
     * Delegates straight to the SDK and does not check instance, so it works as long as SdkFactory
     * can supply the SDK.
     */
    public static String getTempFolder() {
        return SdkFactory.getBinderSdk().getResourceTempFolder();
    }

    /**
     * Both accessors synchronize on the class, so reads and writes of topActivity from different
     * threads see each other's updates.
     */
    public synchronized static Activity getTopActivity() {
        return topActivity;
    }

    public static boolean isFromSingUp() {
        return fromSignUp;
    }

    /**
     * Never creates the singleton. It reports false both before getInstance and before initialize
     * completes.
     */
    public static boolean isInitialized() {
        return instance != null && instance.initialized;
    }

    /**
     * Checks only that the singleton exists; the answer comes entirely from the SDK's own login
     * state.
     */
    public static boolean isLoggedIn() {
        if (instance == null) {
            throw new RuntimeException("Please call initialize() first!");
        }
        return SdkFactory.getBinderSdk().isLoggedIn();
    }

    public static boolean isOnUserGroupStatesChanged() {
        return onUserGroupStatesChanged;
    }

    /**
     * Returns null for a null context or when no portal URL has been stored, for example after
     * cleanup(false) cleared the file.
     */
    public static String readPortalURLFromLocal(Context context) {
        if (context == null) {
            Log.w("ApplicationDelegate", "readPortalURLFromLocal(), no context!");
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_LAST_USER, Context.MODE_PRIVATE);
        if (preferences == null) return null;
        return preferences.getString(PREF_KEY_PORTAL_URL, null);
    }


    /**
     * Stores the result in lastUserId instead of returning it. A missing key leaves lastUserId
     * null.
     */
    public static void readUserIdFromLocal(Context context) {
        if (context == null) {
            Log.w("ApplicationDelegate", "readUserIdFromLocal(), no context!");
            return;
        }
        SharedPreferences preferences = getSharedPreference(context);
        ApplicationDelegate.lastUserId = preferences.getString(PREF_KEY_USER_ID, null);
        Log.i("ApplicationDelegate", "readUserIdFromLocal(), lastUserId={}", ApplicationDelegate.lastUserId);
    }

    public static void setFromSingUp(boolean fromSingUp) {
        ApplicationDelegate.fromSignUp = fromSingUp;
    }

    public static void setInvitedOrgId(String orgId) {
        ApplicationDelegate.invitedOrgId = orgId;
    }

    public static void setInvitedOrgName(String name) {
        ApplicationDelegate.invitedOrgName = name;
    }

    public static void setOnUserGroupStatesChanged(boolean onUserGroupStatesChanged) {
        ApplicationDelegate.onUserGroupStatesChanged = onUserGroupStatesChanged;
    }

    public synchronized static void setTopActivity(Activity activity) {
        ApplicationDelegate.topActivity = activity;
    }

    /**
     * An empty or null URL writes nothing, so the previously stored portal URL is kept. commit
     * writes synchronously on the calling thread.
     */
    public static void writePortalURLToLocal(Context context, String domainUrl) {
        if (context == null) {
            Log.w("ApplicationDelegate", "writeUserIdToLocal(), no context!");
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_LAST_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (!StringChecks.isEmpty(domainUrl)) {
            editor.putString(PREF_KEY_PORTAL_URL, domainUrl);
            editor.commit();
        }
    }

    /**
     * An empty or null id is skipped, leaving any stored id in place. apply writes asynchronously
     * into the preferences from getSharedPreference.
     */
    public static void writeUserIdToLocal(Context context, String userId) {
        if (context == null) {
            Log.w("ApplicationDelegate", "writeUserIdToLocal(), no context!");
            return;
        }
        if (!StringChecks.isEmpty(userId)) {
            SharedPreferences preferences = getSharedPreference(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PREF_KEY_USER_ID, userId);
            editor.apply();
        }
    }

    /**
     * With release true, it tears down the SDK and clears both init flags, so initialize and
     * initInternalSDK can run again. With release false, it wipes per-user state: cached user id,
     * proxy preferences, branding, PBX calls, registered callbacks, ghost meets, push registration
     * and the portal URL file. It then posts a logout.
     */
    public void cleanup(boolean release) {

        Log.i("ApplicationDelegate", "cleanup: releaseCoreSdkInstance={}", release);
        if (release) {
            initialized = false;
            isdkInitialized = false;
            InteractorFactory.getInstance().makeMyProfileInteractor().release();
            SdkFactory.getBinderSdk().cleanup();
        } else {

            lastUserId = null;
            MXProxyInfoUtil.getInstance().clearPreference();
            OrgBranding.getInstance().cleanup();
            Branding.getInstance().cleanup();
            PBXCallManager.getInstance().cleanup();
            // Creates the registry if no one has yet, so the clear below always has an object to
            // act on.
            if (CallbackRegistry.instance == null) {
                synchronized (CallbackRegistry.class) {
                    if (CallbackRegistry.instance == null) {
                        CallbackRegistry.instance = new CallbackRegistry();
                    }
                }
            }
            CallbackRegistry.instance.entries.clear();
            MxSessionManager.getInstance().clearGhostMeets();
            PartnerServiceFactory partnerServiceFactory = getPartnerServiceFactory();
            if (partnerServiceFactory != null) {
                PushNotificationProvider pushNotificationProvider = partnerServiceFactory
                        .getPushNotificationProvider();
                if (pushNotificationProvider != null) {
                    pushNotificationProvider.unregistered();
                }
            }
            // Clears only the PREF_LAST_USER file. The user id in the getSharedPreference file is
            // not removed here.
            application.getSharedPreferences(PREF_LAST_USER, Context.MODE_PRIVATE).edit().clear().apply();
            // Runs last, so logout listeners observe the already-cleared per-user state.
            logout();
        }
    }

    /**
     * With the external-storage flag enabled, it uses "binder.data" under the app's external files
     * dir, or the internal files dir when external storage is unavailable. With the flag off, it
     * always uses the internal dir. The folder is created if missing, and its path is cached for
     * getAppDataFolder and the SDK cache path.
     */
    public void createAppDataFolder(Context context) {

        final File file;

        if (Flaggr.getInstance().isEnabled(R.bool.enable_write_external_storage)) {
            if (context.getExternalFilesDir(null) == null) {
                file = new File(context.getFilesDir(), "binder.data");
            } else {
                file = new File(context.getExternalFilesDir(null), "binder.data");
            }
        } else {
            file = new File(context.getFilesDir(), "binder.data");
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        appDataFolder = file.getAbsolutePath();
    }

    /**
     * Throws until createAppDataFolder has run, which initialize does when no folder is cached.
     */
    public String getAppDataFolder() {
        if (appDataFolder == null) {
            throw new IllegalStateException("Please call createAppDataFolder() first!");
        }
        return appDataFolder;
    }

    /**
     * Reads from the static instance, not this, so it throws NullPointerException if called on an
     * object other than the singleton before getInstance has run.
     */
    public Application getApplication() {
        return instance.application;
    }

    public BizServerFactory getBizServerFactory() {
        return bizServerFactory;
    }

    /**
     * Returns null when no BizServerFactory has been set, instead of throwing like the URL
     * builders below.
     */
    public String getDomainUrl() {
        if (bizServerFactory != null) {
            BizServerProvider provider = bizServerFactory.getProvider();
            return provider.getDomainUrl();
        }
        return null;
    }

    /**
     * Appends a fixed web-app path to the provider's domain URL. This requires bizServerFactory to
     * be set.
     */
    public String getEmbeddedAppHomeUrl() {
        return getBizServerFactory().getProvider().getDomainUrl() + "/latest/webapp/#/appPortal";
    }

    public IcalFactory getIcalFactory() {
        return icalFactory;
    }

    public LocationServiceFactory getLocationServiceFactory() {
        return locationServiceFactory;
    }

    /**
     * Falls back to MainTabsFactoryImpl on first use when the host has not supplied a factory
     * through setMainTabsFactory.
     */
    public MainTabsFactory getMainTabsFactory() {
        if (mainTabsFactory == null) {
            mainTabsFactory = new MainTabsFactoryImpl();
        }
        return mainTabsFactory;
    }

    public String getNotificationChannelID() {
        return notificationChannelId;
    }

    public List<Uri> getOpenInUris() {
        return openInUris;
    }

    public UserBinder getOpenedBinder() {
        return openedBinder;
    }

    public PartnerServiceFactory getPartnerServiceFactory() {
        return partnerServiceFactory;
    }

    /**
     * Uses the branded string, so OrgBranding can substitute a different URL. A malformed value is
     * logged and null is returned.
     */
    public URL getPolicyUrl() {
        URL url = null;
        try {
            url = new URL(getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
            Log.e("ApplicationDelegate", e.getMessage(), e);
        }
        return url;
    }

    /**
     * Requires bizServerFactory. A malformed domain URL is logged and yields null, not an
     * exception.
     */
    public URL getResetPasswordUrl() {
        URL url = null;
        try {
            url = new URL(bizServerFactory.getProvider().getDomainUrl() + "/resetpassword?view_model=simple");
        } catch (MalformedURLException e) {
            Log.e("ApplicationDelegate", e.getMessage(), e);
        }
        return url;
    }

    public URL getSSOLoginUrl() {
        URL url = null;
        try {
            url = new URL(bizServerFactory.getProvider().getDomainUrl() + "/ssologin?type=android&target=belrazo-sso-login://");
        } catch (MalformedURLException e) {
            Log.e("ApplicationDelegate", e.getMessage(), e);
        }
        return url;
    }

    /**
     * The app id is appended as-is, with no encoding, after the subscription path.
     */
    public String getSubscriptionAppHomeUrl(String externalAppId) {
        return getBizServerFactory().getProvider().getDomainUrl() + "/latest/webapp/#/subscription/" + externalAppId;
    }

    public URL getTermsOfServiceAndPrivacyPolicyUrl() {
        URL url = null;
        try {
            url = new URL(getString(R.string.terms_of_service_and_privacy_policy_url));
        } catch (MalformedURLException e) {
            Log.e("ApplicationDelegate", e.getMessage(), e);
        }
        return url;
    }

    public URL getTermsOfServiceUrl() {
        URL url = null;
        try {
            url = new URL(getString(R.string.terms_of_service_url));
        } catch (MalformedURLException e) {
            Log.e("ApplicationDelegate", e.getMessage(), e);
        }
        return url;
    }

    public AppVersionFactory getVersionFactory() {
        return versionFactory;
    }

    /**
     * Starts the SDK with no certificate config, leaving the field in BinderSdkConfig unset.
     */
    public void initInternalSDK() {
        initInternalSDK(null);
    }

    /**
     * Requires setApplication first. It then runs the full initialize(Application) with the stored
     * Application.
     */
    public void initialize() {
        if (application == null) {
            throw new IllegalStateException("You must call setApplication() first!");
        }
        initialize(application);

    }

    public boolean isForceUpgrading() {
        return forceUpgrading;
    }

    public boolean isISDKInitialized() {
        return isdkInitialized;
    }

    /**
     * Zeroes the launcher badge, posts ACTION_LOGOUT on the event bus, then calls every
     * session-timeout listener registered with ChatClient with true.
     */
    public void logout() {
        Context context = ApplicationDelegate.getContext();
        try {
            // Any ServiceBinder thrown here is ignored, so logout still posts event 170 and notifies the
            // timeout listeners.
            HashUtils.setBadgeCount(0, context);
        } catch (ServiceBinder e) {
        }
        ActionEvent actionEvent = new ActionEvent(ActionEvent.ACTION_LOGOUT);
        BusProvider.getInstance().c(actionEvent);
        if (ChatClient.getOnSessionTimeoutEventListeners() != null) {
            for (EventListener<Boolean> l : ChatClient.getOnSessionTimeoutEventListeners()) {
                l.onEvent(true);
            }
        }

    }

    /**
     * On CONNECTED, it announces a finished proxy reconnect and resets the retry state. On
     * DISCONNECTED, a proxy password error opens the credential dialog, other proxy errors feed
     * the retry counter, and non-proxy errors reset it.
     */
    @ Override
    public void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState, MxBinderSdk.ConnectionErrorReason errorReason, MxBinderSdk.ConnectionErrorType errorType) {
        if (connectionState == MxBinderSdk.ConnectionState.CONNECTED) {
            if (reconnectTask != null) {
                ActionEvent actionEvent = new ActionEvent(ActionEvent.ACTION_PROXY_CHANGE);
                BusProvider.getInstance().c(actionEvent);
                reconnectTask = null;
            }
            connectionRetryEnabled = true;
            retryCount = 0;
        } else if (connectionState == MxBinderSdk.ConnectionState.DISCONNECTED) {
            Log.e("ApplicationDelegate", "connection disconnected and errorType:errorReason=" + errorType + ":" + errorReason);
            if (errorType == MxBinderSdk.ConnectionErrorType.ERROR_TYPE_PROXY) {
                if (errorReason == MxBinderSdk.ConnectionErrorReason.PROXY_PASSWD) {
                    showAuthorizationDialog();
                } else {
                    // Trace from retryCount 0: five proxy disconnects raise it to 5. The sixth
                    // finds 5, shows the warning, resets to 0 and disables retries, then the
                    // increment leaves it at 1. The warning does not repeat until something
                    // re-enables retries.
                    if (connectionRetryEnabled && retryCount == 5) {
                        // The warning is skipped while the app is in the background, but the
                        // counter is still reset and retries still disabled.
                        if (application != null && Foreground.get(application).isForeground()) {
                            MXProxyAuthorizationDialog.showAlert(ApplicationDelegate.getContext(), getString(R.string.proxy_connection_warning), R.string.OK, new ProxyAuthCancelListener());
                        }
                        retryCount = 0;
                        connectionRetryEnabled = false;
                    }
                    retryCount++;
                }
            } else {
                retryCount = 0;
                connectionRetryEnabled = true;
            }
        }
    }

    @Override
    public void onResourceUploadExceedMonthlyLimitation(Bundle userCap) {
    }

    /**
     * Error code 160 reports the file-size limit together with the client's maximum, and 170
     * reports the storage limit. Each also posts a bus event. Other codes, or a missing callback,
     * do nothing, and no event is posted either.
     */
    @Override
    public void onResourceUploadExceedSizeLimitation(int errorCode, String errorMessage) {
        if (MXUICustomizer.getUserActionExceededCallback() != null) {
            if (errorCode == 160) {
                MXUICustomizer.getUserActionExceededCallback().onSizeOfFileExceeded(errorMessage, UserCapUtil.getClientFileSizeMax());
                ActionEvent actionEvent = new ActionEvent(ActionEvent.ACTION_EXCEED_UPLOAD_CLIENT_BODY_MAX);
                BusProvider.getInstance().c(actionEvent);
            } else if (errorCode == 170) {
                MXUICustomizer.getUserActionExceededCallback().onStorageExceeded();
                ActionEvent actionEvent = new ActionEvent(ActionEvent.ACTION_EXCEED_USER_CLOUD_MAX);
                BusProvider.getInstance().c(actionEvent);
            }
        }
    }

    /**
     * Both id and name must be non-empty. With an activity on top, the invitation is shown right
     * away; otherwise it is parked in the static fields for a later screen.
     */
    @ Override
    public void onUserOrgStateChanged(String orgId, String orgName) {
        if (!StringChecks.isEmpty(orgId) && !StringChecks.isEmpty(orgName)) {
            Activity activity = getTopActivity();
            if (activity != null) {
                BinderUtil.showBizGroupInvitationIfNeeded(activity, orgId, orgName);
            } else {
                ApplicationDelegate.setOnUserGroupStatesChanged(true);
                ApplicationDelegate.setInvitedOrgId(orgId);
                ApplicationDelegate.setInvitedOrgName(orgName);
            }
        } else {
            Log.e("ApplicationDelegate", "onUserGroupStatesChanged(), orgId or orgName is empty");
        }
    }

    /**
     * A state other than NONE records and persists the SDK's user id and initializes PBX calling.
     * ONLINE additionally fetches user capabilities, checks ghost meets and registers push
     * notifications. NONE runs cleanup(false), which logs out. A null state skips all of this.
     */
    @Override
    public void onUserStateChanged(MxBinderSdk.UserState userState, int detailCode) {
        Log.i("ApplicationDelegate", "onUserStateChanged(), userState={}", userState);
        if (userState != null) {
            if (userState != MxBinderSdk.UserState.NONE) {
                Log.e("onUserStateChanged", "User State changes:" + userState);
                if (userState == MxBinderSdk.UserState.ONLINE) {
                    UserCapInteractorImpl.getInstance().fetchUserCap(null);
                }
                ApplicationDelegate.lastUserId = SdkFactory.getBinderSdk().getUserId();
                PBXCallManager.getInstance().initialize();
                PartnerServiceFactory partnerServiceFactory = null;
                if (userState == MxBinderSdk.UserState.ONLINE) {
                    MxSessionManager.getInstance().checkGhostMeets();
                    partnerServiceFactory = getPartnerServiceFactory();
                    if (partnerServiceFactory != null) {
                        PushNotificationProvider pushNotificationProvider = partnerServiceFactory
                                .getPushNotificationProvider();
                        if (pushNotificationProvider != null) {
                            pushNotificationProvider.registered();
                        }
                    }
                }
                // Persists the id even when the state is not ONLINE, so the last user survives
                // offline restarts as well.
                ApplicationDelegate.writeUserIdToLocal(application, ApplicationDelegate.lastUserId);
            } else {
                cleanup(false);
            }
        }

        // Runs after the block above, so on NONE the cleanup and logout have already happened when
        // the update check is broadcast.
        if (userState == MxBinderSdk.UserState.NONE || userState == MxBinderSdk.UserState.ONLINE) {
            Log.i("ApplicationDelegate", "onUserStateChanged: detailCode={}", detailCode);
            // Any detail code other than 10 clears the flag, so an earlier forced upgrade is
            // dropped on the next NONE or ONLINE state.
            forceUpgrading = detailCode == 10;
            Intent intentCheckUpdate = new Intent(ACTION_CHECK_UPDATE);
            LocalBroadcastManager.getInstance(application).sendBroadcast(intentCheckUpdate);
            Log.i("ApplicationDelegate", "onUserStateChanged: mIsForceUpgrading={}", forceUpgrading);
        }

    }

    @Override
    public void proxySettingsChanged() {
        NetworkProxy oldProxyInfo = MXProxyInfoUtil.getInstance().getProxy();
        MXProxyInfoUtil.getInstance().resetProxyInfo();
        NetworkProxy newProxyInfo = MXProxyInfoUtil.getInstance().getProxy();

        if (oldProxyInfo == null) {
            if (newProxyInfo == null) {
                return;
            }
        } else if (newProxyInfo != null) {
            String oldProxyHostAndPort = oldProxyInfo.proxy + ":" + oldProxyInfo.port;
            String newProxyHostAndPort = newProxyInfo.proxy + ":" + newProxyInfo.port;
            if (TextMatcher.CASE_SENSITIVE.contentEquals(oldProxyHostAndPort, newProxyHostAndPort)) {
                return;
            }
        }
        // The retry state is reset after reconnecting, so the new proxy gets a full five attempts
        // before the warning.
        restartProxyConnection();
        connectionRetryEnabled = true;
        retryCount = 0;
    }

    /**
     * Returns null when the Application is missing or no branding has been stored for that org id.
     */
    public String readOrgBrandingFromLocal(String orgId) {
        if (application == null) {
            Log.w("ApplicationDelegate", "readOrgBrandingToLocal(), mApplication is null!");
            return null;
        }
        Log.i("ApplicationDelegate", "readOrgBrandingFromLocal() called with: key = {}", orgId);
        SharedPreferences preferences = application.getSharedPreferences(PREF_ORG_BRANDING, Context.MODE_PRIVATE);
        if (preferences == null) return null;
        String value = preferences.getString(orgId, null);
        Log.i("ApplicationDelegate", "readOrgBrandingFromLocal({}) = {}", orgId, value);
        return value;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setBizServerFactory(BizServerFactory bizServerFactory) {
        this.bizServerFactory = bizServerFactory;
    }

    public void setIcalFactory(IcalFactory icalFactory) {
        this.icalFactory = icalFactory;
    }

    public void setIcalParserImpl(IcalParser icalParserImpl) {
        this.icalParserImpl = icalParserImpl;
    }

    public void setLocationServiceFactory(LocationServiceFactory locationServiceFactory) {
        this.locationServiceFactory = locationServiceFactory;
    }

    public void setMainTabsFactory(MainTabsFactory mainTabsFactory) {
        this.mainTabsFactory = mainTabsFactory;
    }

    public void setNotificationChannelID(String id) {
        this.notificationChannelId = id;
    }

    public void setOpenInUris(List<Uri> uris) {
        openInUris = uris;
    }

    public void setOpenedBinder(UserBinder binder) {
        openedBinder = binder;
    }

    public void setPartnerServiceFactory(PartnerServiceFactory factory) {
        partnerServiceFactory = factory;
    }

    public void setProxyStateObserver(ProxyNotificationObserver observer) {
        proxyStateObserver = observer;
    }

    public void setVersionFactory(AppVersionFactory versionFactory) {
        this.versionFactory = versionFactory;
    }

    /**
     * Needs a proxy host; without one it logs and returns. The form shows host:port as its comment
     * and masks the password. ProxyAuthDialogListener receives this delegate and both fields to
     * apply the credentials.
     */
    public void showAuthorizationDialog() {
        if (authorizationDialogShowing) {
            Log.i("ApplicationDelegate", "showAuthorizationDialog, The pass dialog is already showing up!");
            return;
        }
        if (MXProxyInfoUtil.getInstance().getProxy() == null || StringChecks.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            Log.e("ApplicationDelegate", "Proxy needs authorization but proxy info is null!");
            return;
        }
        // Inflates with the application context rather than an activity, so the view uses the
        // application's theme.
        LayoutInflater inflater = LayoutInflater.from(ApplicationDelegate.getContext());
        View view = inflater.inflate(R.layout.fragment_userpass, null);
        final EditText passwordEdt = (EditText) view.findViewById(R.id.edt_password);
        final EditText userNameEdt = (EditText) view.findViewById(R.id.edt_user_name);
        TextView commentTV = (TextView) view.findViewById(R.id.tv_comment);
        commentTV.setText(MXProxyInfoUtil.getInstance().getProxy().proxy + ":" + MXProxyInfoUtil.getInstance().getProxy().port);
        // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD makes the field mask typed
        // characters.
        passwordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        MXProxyAuthorizationDialog.showCustomizedDialog(ApplicationDelegate.getContext(), getString(R.string.proxy_authorization), view, R.string.Done, new ProxyAuthDialogListener(this, passwordEdt, userNameEdt));
        authorizationDialogShowing = true;
    }

    /**
     * Shown only when the feature flag is on and the top context is an Activity, since the check
     * skips the plain Application context.
     */
    public void showFileLimitationAlertDialog() {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_file_size_limitation_alert) && (((Object) getTopContext()) instanceof Activity)) {
            MXAlertDialog.showAlert(getTopContext(), getString(R.string.Upload_file_size_limitation_alert_info), R.string.OK, null);
        }
    }

    /**
     * Overwrites any previous value for the same org id. apply writes asynchronously.
     */
    public void writeOrgBrandingToLocal(String orgId, String orgBranding) {
        if (application == null) {
            Log.w("ApplicationDelegate", "writeOrgBrandingToLocal(), mApplication is null!");
            return;
        }
        Log.i("ApplicationDelegate", "writeOrgBrandingToLocal() called with: key = {}, value = {}", orgId, orgBranding);
        SharedPreferences preferences = application.getSharedPreferences(PREF_ORG_BRANDING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(orgId, orgBranding);
        editor.apply();
    }

    /**
     * Does nothing without a BizServerFactory or once the SDK is started. Listeners, the iCal
     * parser and the database implementation are handed to the SDK before init is called. The
     * config is then built from the server provider, the native library location and any proxy.
     */
    public void initInternalSDK(BinderSdkCertConfig certConfig) {
        Log.i("ApplicationDelegate", "initInternalSDK: begin");
        Log.i("ApplicationDelegate", "initInternalSDK: mBizServerFactory={}, mISDKInitialized={}, mAppFolder={}",
                bizServerFactory, isdkInitialized, appDataFolder);
        if (bizServerFactory == null || isdkInitialized) {
            Log.i("ApplicationDelegate", "initInternalSDK: end");
            return;
        }
        //set call back here.
        SdkFactory.getBinderSdk().setOnUserOrgStateListener(this);
        SdkFactory.getBinderSdk().setOnStorageUsageListener(this);
        SdkFactory.getBinderSdk().addConnectionStateListener(this);
        SdkFactory.getBinderSdk().addUserStateListener(this);
        SdkFactory.getBinderSdk().setIcalParserImpl(icalParserImpl);
        SdkFactory.getBinderSdk().setMxBinderSdbDbImpl(new SdkDbPassKeyChain(getContext()));
        //pass configuration to SDK here; like domain url...
        BinderSdkConfig config = new BinderSdkConfig();
        //get client agent:
        StringBuffer agent = new StringBuffer();
        if (bizServerFactory != null) {
            agent.append(bizServerFactory.getProvider().getUserAgent());
        }
        agent.append("/5.38.8/")
                .append(bizServerFactory == null ? "" : bizServerFactory.getProvider()
                        .getVersionCode())
                .append("/").append(Build.MODEL)
                .append("/").append(Build.VERSION.RELEASE);
        config.appName = agent.toString();
        // appDataFolder is null here unless createAppDataFolder ran, which initialize does.
        config.cachePath = appDataFolder;
        //domain url from biz service
        BizServerProvider provider = bizServerFactory.getProvider();
        config.domainUrl = provider.getDomainUrl();
        config.domainWss = provider.getWssUrl();
        config.isCrossDCEnable = provider.isCrossDCEnabled();
        config.domainResourceURL_CN = provider.getResourceServerCN();
        config.domainResourceURL_US = provider.getResourceServerUS();
        config.domainEmail = provider.getDomainEmail();
        config.isLongConnectionPushNotificationOff = true;
        // Asks the class loader for the mxisdkcore library file and uses its parent directory. If
        // the loader is not a BaseDexClassLoader or cannot find it,
        // ApplicationInfo.nativeLibraryDir is used instead.
        ClassLoader loader = application.getClassLoader();
        String libraryPath = null;
        if (loader instanceof BaseDexClassLoader) {
            BaseDexClassLoader baseDexClassLoader = (BaseDexClassLoader) loader;
            libraryPath = baseDexClassLoader.findLibrary("mxisdkcore");
        }
        File libraryFile = libraryPath != null ? new File(libraryPath) : null;
        config.nativeLibraryDir = libraryFile == null ? null : libraryFile.getParent();
        if (config.nativeLibraryDir == null) {
            config.nativeLibraryDir = application.getApplicationInfo().nativeLibraryDir;
        }
        if (certConfig != null) {
            config.certConfig = certConfig;
        }
        // The proxy is applied only when a host name is present. Every proxy field is copied,
        // including stored credentials and the enabled protocols.
        if (MXProxyInfoUtil.getInstance().getProxy() != null && !StringChecks.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            NetworkProxy mProxyInfo = MXProxyInfoUtil.getInstance().getProxy();
            config.hasProxy = true;
            BinderSdkProxyConfig proxyConfig = new BinderSdkProxyConfig();
            config.proxyConfig = proxyConfig;
            proxyConfig.authentication = mProxyInfo.authorization;
            proxyConfig.httpEnabled = mProxyInfo.httpEnabled;
            proxyConfig.httpsEnabled = mProxyInfo.httpsEnabled;
            proxyConfig.socket5Enabled = mProxyInfo.socket5Enabled;
            proxyConfig.name = mProxyInfo.name;
            proxyConfig.pass = mProxyInfo.pass;
            proxyConfig.proxy = mProxyInfo.proxy;
            proxyConfig.port = mProxyInfo.port;
        }
        SdkFactory.getBinderSdk().init(config);
        // The tracer level is set after SDK init, so messages logged during init use whatever
        // level was in effect before.
        MXTracer.setLogLevel(MXLogLevel.Info);
        // Only start the task while Wi-Fi is connected.
        ConnectivityManager connManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            new CrashLogUploadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // isdkInitialized is set only after branding has been linked to the SDK, so
        // restartProxyConnection cannot run against a half-started SDK from this path.
        OrgBranding.getInstance().initializeWithISDK();
        isdkInitialized = true;
        Log.i("ApplicationDelegate", "initInternalSDK: end");
    }

    /**
     * Same as the one-argument getString, but formats the resource with the arguments before the
     * branding rewrite, so substituted values are also subject to it.
     */
    public static String getString(int resourceId, Object... formatArgs) {
        if (instance == null || instance.application == null) {
            throw new RuntimeException("Please call initialize() first!");
        }
        String originalString = getTopContext().getString(resourceId, formatArgs);
        return OrgBranding.getInstance().getBrandingString(originalString);
    }

    /**
     * Returns early if already initialized. The Application is stored before the factory check, so
     * a later initialize() can use it once setBizServerFactory has been called.
     */
    public void initialize(Application application) {
        if (initialized) {
            Log.w("ApplicationDelegate", "application delegate is already initialized!");
            return;
        }
        Log.i("ApplicationDelegate", "initialize() begin");

        this.application = application;
        if (bizServerFactory == null) {
            Log.e("ApplicationDelegate", "initialize: no BizServerFactory implementation!");
            return;
        }

        if (appDataFolder == null) {
            createAppDataFolder(application);
        }

        cacheFolder = this.application.getCacheDir();

        OrgBranding.getInstance().initialize();

        // A failure creating the live meeting manager is printed and ignored, so the crash logger,
        // foreground tracking and proxy watching still start.
        try {
            LiveMeetManager.createInst(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The crash logger writes into the app data folder, which createAppDataFolder above
        // guarantees exists.
        MXNativeCrashLogger.initializeLogger(getContext(), getAppDataFolder());

        Foreground.init(application).addListener(new AppForegroundListener());
        // The proxy utility targets the domain URL, reads the current proxy, and then starts
        // watching for changes. Later changes arrive as proxySettingsChanged on this object.
        MXProxyInfoUtil.getInstance().initWithTargetUrl(bizServerFactory.getProvider().getDomainUrl());
        MXProxyInfoUtil.getInstance().resetProxyInfo();
        ProxyChangeListener.create(this.application, this).start();
        initialized = true;
        Log.i("ApplicationDelegate", "initialize() end");
    }

    /**
     * A no-op before initInternalSDK. The SDK reconnects with the current proxy, or with null when
     * no host is set. reconnectTask marks the reconnect, so the next CONNECTED callback posts
     * ACTION_PROXY_CHANGE.
     */
    public final void restartProxyConnection() {
        if (!isdkInitialized) {
            return;
        }
        if (MXProxyInfoUtil.getInstance().getProxy() != null && !StringChecks.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            NetworkProxy newProxy = MXProxyInfoUtil.getInstance().getProxy();
            BinderSdkProxyConfig proxyConfig = new BinderSdkProxyConfig();
            proxyConfig.proxy = newProxy.proxy;
            proxyConfig.port = newProxy.port;
            proxyConfig.name = newProxy.name;
            proxyConfig.pass = newProxy.pass;
            proxyConfig.httpEnabled = newProxy.httpEnabled;
            proxyConfig.httpsEnabled = newProxy.httpsEnabled;
            proxyConfig.socket5Enabled = newProxy.socket5Enabled;
            proxyConfig.authentication = newProxy.authorization;
            SdkFactory.getBinderSdk().reconnectWithProxy(proxyConfig);
        } else {
            SdkFactory.getBinderSdk().reconnectWithProxy(null);
        }
        reconnectTask = new ApplicationDelegateHolder(this);
    }

    /**
     * Single callback for proxy authorization notifications; an implementation is stored through
     * setProxyStateObserver.
     */
    public interface ProxyNotificationObserver {

        void onProxyAuthorization();
    }
}
