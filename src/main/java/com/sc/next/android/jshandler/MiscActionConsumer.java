/*
 * One Consumer whose kind picks an action. Kinds 0 to 5 take a List that is only passed through
 * the same check, and then close feedback, flush queued script handlers, build a network client
 * for the base URL or the experiment base URL, or start an update check. Kinds 6 and above take a
 * jsoup Tag and set one option on it. All lookup strings are fetched before the switch, whatever
 * the kind.
 */
package com.sc.next.android.jshandler;

import com.sc.next.android.config.WebCommonConfigEntity;
import com.sc.next.android.config.WebConfigEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;

import org.jsoup.parser.Tag;

import app.settings2.ScriptRegistry;
import network.NetworkClient;
import app.collections.EmptyHeaders;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import defaults.NetworkDefaults;
import feedback.FeedbackManager;
import kotlin.jvm.functions.Function0;
import okhttp3.Interceptor;
import fs.Intrinsics;
import app.log.Logger2;
import network.NetworkConfig;
import network.TimeoutConfig;
import app.provider.ServiceProvider;
import app.registry.CallbackRegistry;
import app.registry.HandlerRegistry;
import app.secure.StringLookup;
import kotlin.text.StringsKt;
import webconfig.ExceptionUtils;
import webconfig.WebConfigStore;

public final class MiscActionConsumer implements Consumer {
    public final int kind;

    public MiscActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object object) {
        String invalidUrlMessage = StringLookup.get(350);
        String interceptorParam = StringLookup.get(351);
        String secondHeaderKey = StringLookup.get(352);
        String headerValue = StringLookup.get(353);
        String firstHeaderKey = StringLookup.get(354);
        String interceptorsParam = StringLookup.get(355);
        String urlParam = StringLookup.get(356);
        String separator = StringLookup.get(357);
        String pathPrefix = StringLookup.get(358);
        String listParam = StringLookup.get(359);
        switch(kind) {
            case 0: {
        Intrinsics.f((List) object, listParam);
        FeedbackManager.closeFeedback();
        return;
            }
            // Kind 1 has the same effect as kind 0; it leaves through break rather than return.
            case 1: {
        Intrinsics.f((List) object, listParam);
        FeedbackManager.closeFeedback();

        break;
            }
            case  2: {
        Intrinsics.f((List) object, listParam);
        // The initialized flag is set before the queue is drained. The size is read once, so the
        // loop runs each handler present at that moment, in list order, and the list is then
        // emptied.
        ScriptRegistry.initialized = true;
        ArrayList handlers = ScriptRegistry.handlers;
        int size = handlers.size();
        int index = 0;
        while (index < size) {
            Object handler = handlers.get(index);
            index++;
            ((Function0) handler).invoke();
        }

        ScriptRegistry.handlers.clear();
        return;
            }
            case  3: {
        Intrinsics.f((List) object, listParam);
        String baseUrl = WebConfigStore.baseUrl;
        // A missing base URL falls back to pathPrefix; if the resulting string is empty, no client
        // is built.
        if (baseUrl == null) {
            baseUrl = pathPrefix;
        }

        if (baseUrl.length() > 0) {
            // Slashes are trimmed at the join so none are doubled. Base "a/b//" becomes "a/b" and
            // pathPrefix "/p" becomes "p", giving a/b + separator + p + separator. A path made
            // only of slashes trims to nothing and leaves just a/b + separator.
            String trimmedBase = StringsKt.trimEnd(baseUrl, new char[]{'/'});
            String trimmedPath = StringsKt.trimStart(pathPrefix, new char[]{'/'});
            String url;
            if (trimmedPath.length() == 0) {
                url = trimmedBase + separator;
            } else {
                url = trimmedBase + separator + trimmedPath + separator;
            }

            Iterable callbacks = CallbackRegistry.callbacks;
            EmptyHeaders emptyHeaders = EmptyHeaders.INSTANCE;
            TimeoutConfig timeout = NetworkDefaults.timeout;
            Intrinsics.f(url, urlParam);
            Intrinsics.f(callbacks, interceptorsParam);
            ArrayList interceptors = new ArrayList();
            // Both header keys carry the same headerValue. EmptyHeaders is merged on top, and the
            // result is taken as the LinkedHashMap that Kotlin's plus returns, which keeps
            // insertion order.
            LinkedHashMap map = (LinkedHashMap) MapsKt.plus(MapsKt.mapOf(new Pair(firstHeaderKey, headerValue), new Pair(secondHeaderKey, headerValue)), emptyHeaders);
            // Interceptors are copied in registry order into a new list, so the config does not
            // hold CallbackRegistry's own collection.
            for (Interceptor interceptor : (Iterable<Interceptor>) callbacks) {
                Intrinsics.f(interceptor, interceptorParam);
                interceptors.add(interceptor);
            }
            // A URL that is blank, such as one made only of whitespace, stops construction with
            // IllegalArgumentException.
            if (StringsKt.isBlank(url)) {
                throw new IllegalArgumentException(invalidUrlMessage);
            }

            NetworkConfig config = new NetworkConfig(url, timeout, map, interceptors);

            new NetworkClient(config);
        }

        return;
            }
            case  4: {
        Intrinsics.f((List) object, listParam);
        String expBaseUrl = WebConfigStore.expBaseUrl;
        if (expBaseUrl == null) {
            expBaseUrl = pathPrefix;
        }
        // An empty experiment base URL is logged as an error and nothing is built.
        if (expBaseUrl.length() == 0) {
            Logger2.logError(StringLookup.get(360), null, 6);
        } else {
            WebConfigEntity webConfig = WebConfigStore.config;
            if (webConfig != null) {
                WebCommonConfigEntity common = webConfig.getCommon();
                if (common != null) {
                    // The common config's expBasePathPrefix, when present, replaces the default
                    // pathPrefix; the URL is then joined exactly as in kind 3.
                    String expBasePathPrefix = common.getExpBasePathPrefix();
                    if (expBasePathPrefix != null) {
                        pathPrefix = expBasePathPrefix;
                    }
                }
            }

            WebConfigEntity config2 = WebConfigStore.config;
            if (config2 != null) {
                WebCommonConfigEntity common = config2.getCommon();
                if (common != null) {
                    common.getExpBasePathSuffix();
                }
            }
            String trimmedBase = StringsKt.trimEnd(expBaseUrl, new char[]{'/'});
            String trimmedPath = StringsKt.trimStart(pathPrefix, new char[]{'/'});

            String url;
            if (trimmedPath.length() == 0) {
                url = trimmedBase + separator;
            } else {
                url = trimmedBase + separator + trimmedPath + separator;
            }
            // Experiment clients take their interceptors from HandlerRegistry rather than
            // CallbackRegistry; the headers and timeout are the same as in kind 3.
            Iterable iterables = HandlerRegistry.handlers;
            EmptyHeaders emptyHeaders = EmptyHeaders.INSTANCE;
            TimeoutConfig timeout = NetworkDefaults.timeout;
            Intrinsics.f(url, urlParam);
            Intrinsics.f(iterables, interceptorsParam);
            ArrayList interceptors = new ArrayList();
            LinkedHashMap map = (LinkedHashMap) MapsKt.plus(MapsKt.mapOf(new Pair(firstHeaderKey, headerValue), new Pair(secondHeaderKey, headerValue)), emptyHeaders);
            for (Interceptor interceptor : (Iterable<Interceptor>) iterables) {
                Intrinsics.f(interceptor, interceptorParam);
                interceptors.add(interceptor);
            }
            if (StringsKt.isBlank(url)) {
                throw new IllegalArgumentException(invalidUrlMessage);
            }
            NetworkConfig config = new NetworkConfig(url, timeout, map, interceptors);
            new NetworkClient(config);
        }

        return;
            }
            case  5: {
        Intrinsics.f((List) object, listParam);

        ExceptionUtils.checkForUpdate(new ServiceProvider(9));
        break;
            }
            case 6: {
        ((Tag) object).set(Tag.RcData);
        return;
            }
            case  7: {
        ((Tag) object).set(Tag.Data);
        return;
            }
            case  8: {
        ((Tag) object).set(Tag.FormSubmittable);
        return;
            }
            case  9: {
        // Served jsoup has no text-boundary flag: block tags are what bound text runs there.
        ((Tag) object).set(Tag.Block);
        return;
            }
            case  10: {
        ((Tag) object).set(Tag.Block);
        return;
            }
            case  11: {
        ((Tag) object).set(Tag.Block);
        return;
            }
            case  12: {
        ((Tag) object).set(0);
        return;
            }
            case  13: {
        ((Tag) object).set(Tag.Block);
        return;
            }
            case  14: {
        ((Tag) object).set(0);
        return;
            }
            case  15: {
        ((Tag) object).set(Tag.Data);
        return;
            }
            case  16: {
        ((Tag) object).set(0);
        return;
            }
            case  17: {
        ((Tag) object).set(Tag.InlineContainer);
        return;
            }
            case  18: {
        ((Tag) object).set(Tag.Void);
        return;
            }
            default: {
        ((Tag) object).set(Tag.PreserveWhitespace);
        return;
            }
        }
    }
}
