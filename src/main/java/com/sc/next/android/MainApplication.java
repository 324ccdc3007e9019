/*
 * Runs process start-up in a fixed order unless ShieldRuntime.shouldSkipInit() is true. It caches
 * a native config read from an asset chosen by build mode, sets up the shared log listener group
 * and starts Firebase with logging muted. It then loads Initializer classes named in the manifest
 * meta-data, sorts them and starts the global Koin container. Finally it starts the service layer
 * with an init key, builds the notification database, installs the cookie handler and HTTP client,
 * and registers the activity lifecycle tracker; missing mode or key values are fetched with
 * blocking coroutines.
 */
package com.sc.next.android;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.webkit.WebView;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.compose.runtime.g0_2;

import app.notifications.dao.NotificationDaoHolder;

import appinfo.AppInfoReader;

import appref.AppHolder;

import com.sc.core_starter.initializer.Initializer;
import com.sc.next.android.audio.MethodReference;
import com.sc.next.android.config.NativeConfigEntity;
import com.sc.next.android.jshandler.JsHandler;
import com.sc.next.android.pushNotification.data.database.NotificationsDatabase;
import com.sc.securewebview.SecureWebView;

import config.BuildSettings;
import app.config3.AssetConfigLoader;

import foreground.ForegroundState;
import foreground.ForegroundStateCompanion;

import app.registry.HandlerRegistry;

import hooks.StartupHooks;

import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import lambdas.AppLambdas;

import launch.LaunchState;
import launch.LaunchStateCompanion;

import listeners.ListenerGroup;

import logconfig.LogConfig;

import en.LogLevel;

import logging.Logger;
import app.log.Logger2;

import app.main.ActivityLifecycleTracker;

import modules.ModuleState;
import modules.ModuleStateCompanion;

import network.ApplicationHook;
import network.HttpSetup;
import network.NetworkJob;
import network.ServiceInitializer;
import network.ServiceInitializerHolder;

import notificationdb.NotificationStore;

import pdfutil.PdfUtils;

import registry.EarlyHandlers;
import registry.LateHandlers;

import shield.ProtectedApplication;
import shield.ShieldRuntime;
import app.secure.StringLookup;

import sorting.InitializerSelectors;

import starter.AppStarter;

import registry.InitializerRegistry;

import state.PendingState;
import state.PendingStateCompanion;

import okhttp3.OkHttpClient;

import org.koin.core.context.GlobalContext;

import com.google.firebase.FirebaseApp;

public class MainApplication extends ProtectedApplication {
    /**
     * Set in the constructor, so it exists before onCreate, though the base context is attached
     * only afterwards.
     */
    public static MainApplication instance;

    static {
        // Runs once at class load, before the constructor.
        ShieldRuntime.init();
    }

    public MainApplication() {
        MainApplication.instance = this;
    }

    /** Runs a start-up fetch to its end on the calling thread. */
    private static Object runBlocking(NetworkJob job) {
        // Blocks the caller, here the main thread in onCreate, until the job ends; an interrupt
        // restores the thread's flag and surfaces unchecked.
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, job);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onCreate() {
        // When skipped, only the framework's onCreate runs.
        if (ShieldRuntime.shouldSkipInit()) {
            super.onCreate();
            return;
        }
        super.onCreate();
        Context context = this.getApplicationContext();
        PdfUtils.appContext = context;
        // Cached in a static field, so built once per process.
        if (AssetConfigLoader.cachedConfig == null) {
            AssetManager assetManager = this.getAssets();
            // Locale.ROOT keeps case folding independent of device language. If the built-in mode
            // is not the test value, BuildSettings.mode replaces it, fetched with a blocking job
            // when unset; still null, start-up fails with an uninitialised-property error.
            String mode = StringLookup.lookup(629);
            Locale locale = Locale.ROOT;
            String lowerCase = mode.toLowerCase(locale);
            String testMode = StringLookup.lookup(631);
            if (!lowerCase.equals(testMode)) {
                if (BuildSettings.mode == null) {
                    runBlocking(new NetworkJob(2, null, 5));
                }
                mode = BuildSettings.mode;
                if (mode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringLookup.lookup(651));
                    throw null;
                }
            }
            String string2 = mode.toLowerCase(locale);
            String configJson;
            // Three mode values, the test value among them, read the first asset; every other mode
            // reads the second.
            if (string2.equals(StringLookup.lookup(633)) || string2.equals(testMode) || string2.equals(StringLookup.lookup(632))) {
                configJson = AssetConfigLoader.readAssetText(assetManager, StringLookup.lookup(634));
            } else {
                configJson = AssetConfigLoader.readAssetText(assetManager, StringLookup.lookup(635));
            }

            NativeConfigEntity entity;
            // Null asset text yields a default entity; malformed JSON is not caught, so its
            // decoding exception ends onCreate.
            if (configJson != null) {
                entity = AssetConfigLoader.jsonPrinter.decodeFromString(NativeConfigEntity.Companion.serializer(), configJson);
            } else {
                entity = new NativeConfigEntity();
            }
            AssetConfigLoader.cachedConfig = entity;
        }

        // The class lock keeps other threads from seeing the group half set up; an existing group
        // is reused with its entries cleared.
        synchronized (Logger.class) {
            AppHolder.application = this;
            if (Logger.listenerGroup != null) {
                Logger.entries.clear();
            } else {
                Logger.listenerGroup = new ListenerGroup(2);
            }
            // the app's other log (Logger2) writes to the same group
            Logger2.delegate = Logger.listenerGroup;
        }

        // Restored in finally, so muting lasts only through Firebase's initialisation; only
        // IllegalStateException is swallowed, anything else propagates after the restore.
        LogLevel logLevel = LogConfig.level;
        LogConfig.level = LogLevel.CLOSE;
        try {
            FirebaseApp.initializeApp(this);
        }
        catch (IllegalStateException unused) {
            // Initialization failures are ignored.
        }
        finally {
            LogConfig.level = logLevel;
        }

        // Must run before any WebView exists in this process; the process name gives each process
        // its own data directory.
        WebView.setDataDirectorySuffix(Application.getProcessName());
        // Writes the scale without applying it; MainActivity.getResources enforces 1.0 for its
        // resources.
        this.getResources().getConfiguration().fontScale = 1.0f;

        PendingStateCompanion.instance.getClass();
        if (PendingState.state.getValue() != null) {
            throw new ClassCastException();
        }

        LaunchStateCompanion.instance.getClass();
        LaunchState.sync();
        ArrayList earlyHandlers = EarlyHandlers.list;
        // Registered before the initializers run; another handler follows after Koin starts, and
        // one per activity.
        HandlerRegistry.instance.register(StringLookup.lookup(638), new JsHandler(4));
        ModuleStateCompanion.instance.getClass();
        ModuleState.sync();

        AppStarter appStarter = new AppStarter(this);
        InitializerRegistry appInitializationFramework = (InitializerRegistry) appStarter.registry;
        MainApplication application = (MainApplication) appInitializationFramework.application;
        ArrayList initializers = (ArrayList) appInitializationFramework.initializers;
        // Collects the initializer class names listed in the manifest meta-data under the expected prefix.
        Set<String> initializerClassPaths = AppInfoReader.getApplicationInfo(128, application).metaData.keySet();
        ArrayList destination = new ArrayList();
        Iterator<String> iterator = initializerClassPaths.iterator();
        while (iterator.hasNext()) {
            String classPath = iterator.next();
            // Only keys starting with the looked-up prefix, case-sensitively, count as initializer
            // class names.
            if (StringsKt.startsWith(classPath, StringLookup.lookup(640), false)) {
                destination.add(classPath);
            }
        }
        int size = destination.size();
        int index = 0;
        while (index < size) {
            String classPath = (String) destination.get(index);
            index++;
            Initializer initializer;
            try {
                Class<Initializer> initializerClass = Initializer.class;
                // Instantiated through the no-argument constructor only if it implements
                // Initializer; other classes are skipped silently, and any Throwable, such as a
                // missing class or failing constructor, is reported and the name skipped.
                Class clazz = Class.forName(classPath);
                if (initializerClass.isAssignableFrom(clazz)) {
                    initializer = (Initializer) clazz.newInstance();
                } else {
                    initializer = null;
                }
            }
            catch (Throwable e) {
                a.a_2.i(e);
                initializer = null;
            }
            if (initializer != null) {
                initializers.add(initializer);
            }
        }

        Function1[] selectors = {new InitializerSelectors(0), new InitializerSelectors(1)};
        // Meta-data order carries no meaning, so the list is sorted by the first selector with the
        // second as tie-break; the sort is stable for fully equal entries.
        CollectionsKt.sortWith(initializers, ComparisonsKt.compareBy(selectors));
        AppLambdas koinDeclaration = new AppLambdas(appStarter, 1);
        // Starts the global Koin container; fails if one is already running. The global slot is
        // filled before the declarations run, so they already see a registered container.
        GlobalContext.INSTANCE.startKoin(koinDeclaration);

        InitializerRegistry startedRegistry = (InitializerRegistry) appStarter.registry;
        startedRegistry.getClass();
        ArrayList startedInitializers = (ArrayList) startedRegistry.initializers;
        int startedCount = startedInitializers.size();
        int position = 0;
        while (position < startedCount) {
            Object item = startedInitializers.get(position);
            position++;
            ((Initializer) item).getClass();
        }

        ModuleStateCompanion.instance.getClass();
        ModuleState.sync();
        ArrayList lateHandlers = LateHandlers.list;
        HandlerRegistry.instance.register(StringLookup.lookup(643), new JsHandler(3));
        ServiceInitializer serviceInitializer = ServiceInitializerHolder.instance;
        // Fetched with a blocking job only when unset; still null, start-up aborts before the
        // service starts.
        if (BuildSettings.initKey == null) {
            NetworkJob provider = new NetworkJob(2, null, 6);
            BuildSettings.initKey = (String) runBlocking(provider);
        }
        String initKey = BuildSettings.initKey;
        if (initKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringLookup.lookup(649));
            throw null;
        }
        serviceInitializer.start(this, initKey);

        // Room opens the database lazily; the migration lets an older on-disk schema upgrade on
        // first open.
        RoomDatabase.Builder<NotificationsDatabase> roomBuilder = Room.databaseBuilder(this, NotificationsDatabase.class, StringLookup.lookup(644));
        roomBuilder.addMigrations(NotificationStore.migration);
        NotificationDaoHolder.shared = roomBuilder.build().getNotificationDao();

        String tag = HttpSetup.tag;
        // Process-wide default for java.net HTTP; getValue() creates the lazy client now so the
        // secure WebView shares it.
        CookieHandler.setDefault(HttpSetup.cookieHandler);
        SecureWebView.setDefaultOkHttpClient((OkHttpClient) HttpSetup.clientLazy.getValue());
        ArrayList startupHooks = StartupHooks.list;
        MethodReference reference = new MethodReference(1, ApplicationHook.instance, ApplicationHook.class, StringLookup.lookup(647),
                StringLookup.lookup(648), 0, 0, 8);
        // Appended after any hooks already in the shared list.
        StartupHooks.list.add(reference);
        // The tracker sees only activity events from here on.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        ForegroundStateCompanion.instance.getClass();
        ForegroundState.sync();
        v9.SafeRunner.I(new g0_2(10));
    }
}
