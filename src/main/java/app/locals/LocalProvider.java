/*
 * Acts as a family of lazy factories behind one Action: the index given at construction picks a
 * branch of invoke, and each call builds or looks up one value. Branches produce composition-local
 * defaults, coroutine scopes, preference keys, encrypted data stores opened through the shared
 * EncryptedDataStoreHolder factory, an i18n manager wired to the global event bus, and the app's
 * OkHttp client. Some optional modules are constructed by class name. When such a class is absent
 * or its constructor fails, a warning is logged and null comes back. Locals uses index 0 as the
 * default for its static composition local.
 */
package app.locals;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import androidx.datastore.preferences.core.Preferences;

import x1.SheetAnchor;
import app.compat.util.AbstractRecordCodec;
import app.crypto.EncryptedDataStoreHolder;
import app.crypto.StoreFactory;
import app.dialog.BottomDialogKt;
import app.events.GlobalEventBus;
import app.log.Logger2;
import app.provider.CompositionDefaults;
import app.session.SessionCoroutineExceptionHandler;
import app.session.SessionManager2;
import app.support2.CallbackAdapter;
import app.ui.theme.AppTheme;
import app.ui.theme.ThemeColor;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import com.sc.next.android.audio.AudioEventConsumer;
import com.sc.next.belrazo.EmptyMarker;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;

import functions.Action;

import interceptor.CustomInterceptor;

import io.Belrazo;

import java.net.CookieManager;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import params.ParamsHandler;
import params.ParamsLocals;

import providers.DefaultProvidedValue;
import providers.IndexedProvidedValue;
import providers.ProvidedDefault;
import providers.ProvidedLocals;

import scopes.ScopeFactory;

import zp.ServiceLocator;

import app.settings2.DelayHolder;
import app.settings2.I18nManager;
import app.settings2.WebSessionConfig;

/**
 * Each call to invoke builds or looks up the value for this index afresh; nothing is cached in
 * this class, so callers that need one shared object must keep it themselves.
 */
public final class LocalProvider implements Action {
    /**
     * Branch selector for invoke: values 0 through 28 have their own branches, and any other value
     * takes the default branch and yields null.
     */
    public final int index;

    public LocalProvider(int i) {
        this.index = i;
    }

    // Each index lazily creates a different value; optional modules are loaded by reflection.
    @Override
    public final Object invoke() {
        // Read before the switch so that the data-store branches, 17 and 26, can open their
        // stores; the other branches ignore it.
        StoreFactory storeFactory = EncryptedDataStoreHolder.factory;
        Belrazo instance = null;
        // Branches that break instead of returning fall through to the closing return of instance.
        switch (this.index) {
            case 0:
                ProvidableCompositionLocal defaultsLocal = Locals.defaults;
                return DefaultLocalValue.INSTANCE;
            case 1:
                try {
                    // An EmptyMarker is returned only if it is a Belrazo; otherwise, and when
                    // construction fails, the result is null.
                    Object newInstance = EmptyMarker.class.getDeclaredConstructor(null).newInstance(null);
                    if (newInstance instanceof Belrazo) {
                        instance = (Belrazo) newInstance;
                        break;
                    }
                } catch (Exception e) {
                    Logger2.warn("Belrazo not enable", new Object[0], null, 12);
                    break;
                }
                break;
            case 2:
                FontFamily typography = AppTheme.typography;
                return ThemeColor.mediumColor;
            case 3:
                DynamicProvidableCompositionLocal providedLocal = ProvidedLocals.local;
                return ProvidedDefault.INSTANCE;
            case 4:
                return new DefaultProvidedValue();
            case 5:
                return new IndexedProvidedValue(0);
            case 6:
                // Index 6 never yields a value: invoking it always throws this
                // IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 7:
                CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
                // Indexes 7 and 9 build identical scopes bound to the IO dispatcher, and indexes 8
                // and 10 both defer to ScopeFactory.
                return CoroutineLauncher.scopeOf(Dispatchers.getIO());
            case 8:
                return ScopeFactory.create();
            case 9:
                CoroutineDispatcher coroutineContextHolder2 = Dispatchers.getDefault();
                return CoroutineLauncher.scopeOf(Dispatchers.getIO());
            case 10:
                return ScopeFactory.create();
            case 11:
                try {
                    // On success the created object is not kept and control breaks to the closing
                    // return; on failure a warning is logged and null is returned at once.
                    Class.forName("com.sc.next.scwebcomm.ScWebCommImpl").getDeclaredConstructor(null).newInstance(null);
                    break;
                } catch (Exception e) {
                    Logger2.warn("ScWebComm not enable", new Object[0], null, 12);
                    return null;
                }
            case 12:
                SheetAnchor collapseState = SheetAnchor.Collapsed;
                // The sheet state starts at the Collapsed anchor.
                return new AnchoredDraggableState(collapseState);
            case 13:
                Modifier modifier = BottomDialogKt.contentModifier;
                return Unit.INSTANCE;
            case 14:
                LinkedHashMap map = new LinkedHashMap<>();
                // Each handler starts with its own new, empty, insertion-ordered map.
                return new ParamsHandler(map);
            case 15:
                StaticProvidableCompositionLocal paramsLocal = ParamsLocals.local;
                return null;
            case 16:
                // Tries the two SoftToken implementations in list order and returns the first that
                // can be constructed; a failure only moves on to the next name. Example: if the
                // first class is missing and the second loads, the second instance is returned and
                // nothing is logged.
                for (String className : CollectionsKt.listOf(new String[]{"com.sc.next.softtoken.SoftTokenImpl", "com.sc.next.softtokenexp.SoftTokenImpl"})) {
                    try {
                        return Class.forName(className).getDeclaredConstructor(null).newInstance(null);
                    } catch (Exception e) {
                    }
                }
                // Reached only when both names failed.
                Logger2.warn("SoftToken not enable", new Object[0], null, 12);
                return null;
            case 17:
                // Opens the analytics store through the holder from the shared factory; index 26
                // does the same for the security store under its own name.
                return storeFactory.getHolder().openStore("Analytics-dataStore");
            case 18:
                CoroutineContext job = CoroutineLauncher.newJob();
                CoroutineExceptionHandler.Key mainDispatchers = CoroutineExceptionHandler.Key;
                // The exception handler is added under CoroutineExceptionHandler's key, which is
                // the key the coroutine machinery uses to find a handler for uncaught failures in
                // this scope.
                return CoroutineLauncher.scopeOf(job.plus(new SessionCoroutineExceptionHandler(mainDispatchers, 12)));
            case 19:
                return AbstractRecordCodec.createLabel("ecid_key");
            case 20:
                return AbstractRecordCodec.createLabel("orgid_key");
            case 21:
                // Built directly as a Preferences.Key, rather than through AbstractRecordCodec
                // like the neighbouring keys.
                return new Preferences.Key("last_known_version_code");
            case 22:
                return AbstractRecordCodec.createLabel("user_icm_id");
            case 23:
                return AbstractRecordCodec.createIdentifier("is_registered");
            case 24:
                I18nManager i18nManager = new I18nManager();
                i18nManager.translations = new LinkedHashMap<>();
                // The application's context (handed over at start), which a locale update loads
                // the translations with; nothing else gives the manager one.
                i18nManager.applicationContext = pdfutil.PdfUtils.appContext;
                // Registers the manager for the updateLocale event on the global bus as soon as it
                // is created, so each call to this branch creates and registers another manager.
                GlobalEventBus.instance.register("updateLocale", new AudioEventConsumer(i18nManager, 7));
                return i18nManager;
            case 25:
                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                okHttpClientBuilder.connectTimeout(60L, timeUnit);
                okHttpClientBuilder.readTimeout(60L, timeUnit);
                okHttpClientBuilder.pingInterval(60L, timeUnit);
                okHttpClientBuilder.writeTimeout(60L, timeUnit);
                // Connect, read and write time out after 60 seconds. HTTP/2 and web socket
                // connections are pinged every 60 seconds, and failed connections are retried.
                okHttpClientBuilder.retryOnConnectionFailure(true);
                CookieManager cookieManager = WebSessionConfig.cookieManager;
                JavaNetCookieJar notificationScheduler = new JavaNetCookieJar(cookieManager);
                CallbackAdapter callbackAdapter = new CallbackAdapter();
                callbackAdapter.setDelegate(notificationScheduler);
                // Cookies go through a CallbackAdapter whose delegate is a JavaNetCookieJar over
                // the shared WebSessionConfig cookie manager, so this client sees that manager's
                // cookies.
                okHttpClientBuilder.cookieJar(callbackAdapter);
                // OkHttp runs application interceptors in the order they are added:
                // CustomInterceptor 1, then 0, then the session manager's callback, then 2.
                // Reordering these lines changes what each interceptor sees.
                okHttpClientBuilder.addInterceptor(new CustomInterceptor(1));
                okHttpClientBuilder.addInterceptor(new CustomInterceptor(0));
                // Expects ServiceLocator.getInstance() to return a SessionManager2; any other type
                // fails this cast with ClassCastException.
                okHttpClientBuilder.addInterceptor(((SessionManager2) ServiceLocator.getInstance()).sessionCallback);
                okHttpClientBuilder.addInterceptor(new CustomInterceptor(2));
                return new OkHttpClient(okHttpClientBuilder);
            case 26:
                return storeFactory.getHolder().openStore("securityStorageDataStore");
            case 27:
                return new DelayHolder();
            case 28:
                try {
                    Class.forName("com.sc.storybookserver.StorybookServerImpl").getDeclaredConstructor(null).newInstance(null);
                    break;
                } catch (Exception e) {
                    Logger2.warn("StorybookServer not enabled", new Object[0], null, 12);
                    return null;
                }
            default:
                ProvidableCompositionLocal compositionLocal = CompositionDefaults.DefaultLocals;
                // Unknown indexes return null.
                return null;
        }
        // Only branch 1 ever assigns instance, so branches 11 and 28 arrive here with null.
        return instance;
    }
}
