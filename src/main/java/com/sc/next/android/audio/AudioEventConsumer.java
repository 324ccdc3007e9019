/*
 * Routes a Consumer callback to one of ten handlers chosen by type, with value cast to that
 * handler's receiver. Branches 0, 1, 2, 3 and 7 take a list. Branch 0 parses the first element as
 * an audio event and forwards it. Branch 1 builds the remote log settings from the stored web and
 * native config. Branch 2 subscribes to camera permission events, branch 3 replaces the session's
 * tokens, and branch 7 loads translations for the cached locale. The remaining branches add the
 * input to a warning list, a vCard, a suppressed-exception chain or a jsoup Elements list.
 */
package com.sc.next.android.audio;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.g0_2;

import app.config3.AssetConfigLoader;
import app.config3.LocaleUpdater;

import app.auth.OAuthToken;

import app.compat.util.AbstractRecordCodec;

import app.collections.CollectionsKt;

import com.sc.next.android.audio.model.AudioPlaybackEvent;
import com.sc.next.android.config.LogServiceConfigEntity;
import com.sc.next.android.config.NativeConfigEntity;
import com.sc.next.android.config.WebCommonConfigEntity;
import com.sc.next.android.config.WebConfigEntity;
import com.sc.next.android.jshandler.CoreWebViewBridgeHandler;
import com.sc.next.android.jshandler.LogBridgeHandler;
import com.sc.next.android.jshandler.SystemSettingsHandler;

import zp.ProfileHolder;
import zp.ServiceLocator;

import kotlin.coroutines.EmptyCoroutineContext;

import coroutines.CoroutineLauncher;

import app.dispatch.SwitchThunk;

import ezvcard.VCard;
import ezvcard.ValidationWarning;
import ezvcard.property.VCardProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import logging.Logger;

import en.LogLevel;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import kotlin.Result.Failure;

import app.qrscanner.CameraPermissionHelper;

import app.log.LogConfig;

import kotlin.jvm.internal.Intrinsics;

import app.secure.StringLookup;

import app.settings2.AppInitCoroutine;
import app.settings2.I18nManager;

import app.session.SessionManager2;
import app.session.TokenRefreshLambda;

import webconfig.WebConfigStore;

public final class AudioEventConsumer implements Consumer {
    /**
     * Selects the branch. value must be of the type that branch casts it to, or accept throws
     * ClassCastException.
     */
    public final /* synthetic */ int type;
    public final /* synthetic */ Object value;

    public /* synthetic */ AudioEventConsumer(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object input) {
        // Both strings are fetched on every call, before the switch. fallback stands in for each
        // missing config or token value, and label is passed as the parameter name in the null
        // checks of branches 1, 2 and 7.
        String fallback = StringLookup.get(21);
        String label = StringLookup.get(22);
        Object target = this.value;
        switch (this.type) {
            case 0: {
                AudioEventParser audioEventParser = (AudioEventParser) target;
                List list = (List) input;
                Intrinsics.checkNotNullParameter(list, StringLookup.get(30));
                audioEventParser.getClass();
                // An empty list gives null here, and parse returns null for null, so nothing is
                // forwarded or logged.
                Object first = CollectionsKt.firstOrNull(list);
                Object result;
                // Any throw from parse is captured as a Failure value, so it is logged below
                // instead of escaping accept.
                try {
                    result = audioEventParser.parse(first);
                } catch (Throwable th) {
                    result = AbstractRecordCodec.failure(th);
                }
                if (!(result instanceof Failure)) {
                    AudioPlaybackEvent audioPlaybackEvent = (AudioPlaybackEvent) result;
                    if (audioPlaybackEvent != null) {
                        audioEventParser.listener.invoke(audioPlaybackEvent);
                    }
                }
                // Only failures reach the log, at INFO level, with the exception's message.
                Throwable error = result instanceof Failure ? ((Failure) result).exception : null;
                if (error != null) {
                    String message = error.getMessage();
                    Logger.log(Log.INFO, StringLookup.get(31), message, error);
                }
                return;
            }
            case 1: {
                LogBridgeHandler logBridgeHandler = (LogBridgeHandler) target;
                Intrinsics.checkNotNullParameter((List) input, label);
                // Any exception below is swallowed. LogConfig fields assigned before the throw
                // keep their new values.
                try {
                    // Tenant and endpoint each fall back when the config, its log service section
                    // or the value itself is null.
                    WebConfigEntity webConfig = WebConfigStore.config;
                    LogServiceConfigEntity logService;
                    if (webConfig != null) {
                        logService = webConfig.getLogService();
                    } else {
                        logService = null;
                    }
                    String xTenant;
                    if (logService == null || (xTenant = logService.getXTenant()) == null) {
                        xTenant = fallback;
                    }
                    WebConfigEntity webConfig2 = WebConfigStore.config;
                    LogServiceConfigEntity logService2;
                    if (webConfig2 != null) {
                        logService2 = webConfig2.getLogService();
                    } else {
                        logService2 = null;
                    }
                    String endpoint;
                    if (logService2 == null || (endpoint = logService2.getEndpoint()) == null) {
                        endpoint = fallback;
                    }
                    // A missing native config throws before any LogConfig field is written. The
                    // catch below swallows the throw, so the remote log stays unconfigured.
                    NativeConfigEntity nativeConfigEntity = AssetConfigLoader.cachedConfig;
                    if (nativeConfigEntity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(29));
                        throw null;
                    }
                    String baseUrl;
                    // The native config flag chooses between the two stored base URLs, and either
                    // one falls back when unset.
                    if (nativeConfigEntity.isLogExpApiEnabled()) {
                        baseUrl = WebConfigStore.expBaseUrl;
                        if (baseUrl == null) {
                            baseUrl = fallback;
                        }
                    } else {
                        baseUrl = WebConfigStore.baseUrl;
                        if (baseUrl == null) {
                            baseUrl = fallback;
                        }
                    }
                    // This is a plain string append with no separator added: base "svc/" and
                    // endpoint "log" give "svc/log".
                    String concat = baseUrl.concat(endpoint);
                    String market = fallback;
                    WebConfigEntity webConfig3 = WebConfigStore.config;
                    if (webConfig3 != null) {
                        WebCommonConfigEntity common = webConfig3.getCommon();
                        if (common != null) {
                            String configuredMarket = common.getMarket();
                            if (configuredMarket != null) {
                                market = configuredMarket;
                            }
                        }
                    }
                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    String upperCase = market.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, StringLookup.get(27));
                    // The remote log (LogConfig) is configured only when all four values are
                    // non-empty; otherwise it is left untouched.
                    if (!xTenant.isEmpty() && !endpoint.isEmpty() && !concat.isEmpty() && !upperCase.isEmpty()) {
                        LogConfig.applicationVersion = concat;
                        LogConfig.appLabel = upperCase;
                        LogConfig.tag = xTenant;
                        // Both the event sink and the state object are built around this same
                        // LogBridgeHandler.
                        LogConfig.eventSink = new SwitchThunk(logBridgeHandler, 4);
                        // The debug level is set to VERBOSE and the release level to INFO, and
                        // each is passed to logLevelsFrom right after it is stored.
                        LogLevel verbose = LogLevel.VERBOSE;
                        LogConfig.debugLevel = verbose;
                        LogConfig remoteLog = LogConfig.INSTANCE;
                        remoteLog.logLevelsFrom(verbose);
                        LogLevel info = LogLevel.INFO;
                        LogConfig.releaseLevel = info;
                        remoteLog.logLevelsFrom(info);
                        // A new random id is made on every successful call, so each
                        // reconfiguration gets a fresh sessionId.
                        String uuid = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(uuid, StringLookup.get(28));
                        LogConfig.sessionId = uuid;
                        LogConfig.state = new g0_2(logBridgeHandler, 6);
                    }
                } catch (Exception unused) {
                }
                return;
            }
            case 2:
                // The list is only null-checked and its elements are ignored. The handler's
                // launcher is cast to CameraPermissionHelper before subscribing.
                Intrinsics.checkNotNullParameter((List) input, label);
                ((CameraPermissionHelper) ((SystemSettingsHandler) target).launcher).subscribeToEvents();
                return;
            case 3: {
                CoreWebViewBridgeHandler coreWebViewBridgeHandler = (CoreWebViewBridgeHandler) target;
                List list = (List) input;
                Intrinsics.checkNotNullParameter(list, StringLookup.get(24));
                Object first = CollectionsKt.firstOrNull(list);
                // Only a Map as the first element is handled. An empty list, a null element or any
                // other type returns without touching the session.
                if (first != null && (first instanceof Map)) {
                    Map map = (Map) first;
                    // A missing key or a non-string value falls back, so the new token is built
                    // even when one or both entries are absent.
                    Object accessTokenValue = map.get(StringLookup.get(25));
                    String accessToken = accessTokenValue instanceof String ? (String) accessTokenValue : null;
                    if (accessToken == null) {
                        accessToken = fallback;
                    }
                    Object refreshTokenValue = map.get(StringLookup.get(26));
                    String refreshTokenOrNull = refreshTokenValue instanceof String ? (String) refreshTokenValue : null;
                    String refreshToken = refreshTokenOrNull != null ? refreshTokenOrNull : fallback;
                    ProfileHolder appConfig = coreWebViewBridgeHandler.appConfig;
                    OAuthToken token = new OAuthToken(accessToken, refreshToken);
                    ServiceLocator companion = ProfileHolder.Companion;
                    // appConfig is held as a ProfileHolder but must be a SessionManager2 here, or
                    // the cast throws.
                    SessionManager2 tokenManager = (SessionManager2) appConfig;
                    tokenManager.getClass();
                    // Runs the session's reset to completion on the calling thread before the new
                    // token replaces the old one.
                    CoroutineLauncher.runBlockingDefault(new TokenRefreshLambda(tokenManager, null, 2));
                    // The stored expiry is zeroed (the token's own is read) and the new token
                    // stored before the session's refresh job is started.
                    tokenManager.timestamp = 0L;
                    tokenManager.pendingState = token;
                    tokenManager.startJob();
                }
                return;
            }
            // Branches 4 and 5 both append a ValidationWarning to the target list. Branch 4
            // requires an ArrayList, while branch 5 accepts any List.
            case 4:
                ((ArrayList) target).add((ValidationWarning) input);
                return;
            case 5:
                ((List) target).add((ValidationWarning) input);
                return;
            case 6: {
                VCard vCard = (VCard) target;
                VCardProperty vCardProperty = (VCardProperty) input;
                vCard.addProperty(vCardProperty);
                return;
            }
            case 7: {
                I18nManager i18nManager = (I18nManager) target;
                Intrinsics.checkNotNullParameter((List) input, label);
                Context context = i18nManager.applicationContext;
                // Without an application context the branch does nothing at all, not even resolve
                // the locale.
                if (context != null) {
                    // The locale is resolved once by blocking on AppInitCoroutine and cached in
                    // LocaleUpdater.locale, so later calls reuse it.
                    if (LocaleUpdater.locale == null) {
                        AppInitCoroutine appInitCoroutine = new AppInitCoroutine(2, null, 6);
                        LocaleUpdater.locale = (String) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, appInitCoroutine);
                    }
                    String locale = LocaleUpdater.locale;
                    // A null result from that coroutine ends here in an uninitialized-property
                    // exception, which propagates out of accept.
                    if (locale == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringLookup.get(23));
                        throw null;
                    }
                    i18nManager.loadTranslations(context, locale);
                }
                return;
            }
            // Attaches the input to the target IOException as a suppressed exception.
            case 8:
                ((IOException) target).addSuppressed((Exception) input);
                return;
            // Any type above 8 treats the target as a jsoup Elements list and appends the input
            // element.
            default:
                ((Elements) target).add((Element) input);
                return;
        }
    }
}
