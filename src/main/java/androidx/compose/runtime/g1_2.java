package androidx.compose.runtime;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.datastore.preferences.core.PreferencesFactory;

import com.sc.next.android.jshandler.ConfigBridgeHandler;
import com.sc.next.android.jshandler.CoreWebViewBridgeHandler;
import com.sc.next.android.jshandler.DeviceCredentialHandler;
import com.sc.next.android.jshandler.ExternalAppHandler;
import com.sc.next.android.jshandler.HostActivityJsHandler;
import com.sc.next.android.jshandler.LocationJsHandler;
import com.sc.next.android.jshandler.LogBridgeHandler;
import com.sc.next.android.jshandler.ModalBridgeHandler;
import com.sc.next.android.jshandler.NativeApiHandler;
import com.sc.next.android.jshandler.NotificationJsHandler;
import com.sc.next.android.jshandler.SecurityBridgeHandler;
import com.sc.next.android.jshandler.ShareSsoHandler;
import com.sc.next.android.jshandler.TnCBridgeHandler;
import com.sc.next.android.jshandler.WebActionHandler;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Small one-argument functions under one short name; kind selects the body:
 * 2 is a contact store's data on corruption (the store starts over empty),
 * 5 and 6 give a new empty listener list for an event key, 7 is the file chooser's default result
 * callback (the result is dropped), 12 tells whether the resources' configuration is in night mode
 * (the system bars' dark-mode test), 13 is the app's Koin module (AppInitializer's: the push
 * observer's Koin helper; the other beans its readers ask for are in core_utils' module), 16 is the app web
 * views' bridge factory: the app's own bridge handlers that nothing else creates, on the
 * bridge it is given, 19 runs a snapshot observer's change callback at once.
 */
public final class g1_2 implements Function1 {
    public final int kind;
    public final Object target;

    public g1_2(int kind) {
        this(null, kind);
    }

    public g1_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 2:
                return PreferencesFactory.createEmpty();
            case 5:
            case 6:
                return new ArrayList();
            case 7:
                return qr.b0_2.a;
            case 12: {
                Resources resources = (Resources) value;
                int night = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                return night == Configuration.UI_MODE_NIGHT_YES;
            }
            case 13: {
                // the app's module: the push observer's Koin helper (app.session.ServiceProvider kind 10)
                org.koin.core.module.Module module = (org.koin.core.module.Module) value;
                kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.di.KoinComponentImpl> helper =
                        (scope, parameters) -> new app.di.KoinComponentImpl();
                module.indexPrimaryType(new org.koin.core.instance.SingleInstanceFactory(new org.koin.core.definition.BeanDefinition(
                        org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier(),
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.di.KoinComponentImpl.class), null, helper,
                        org.koin.core.definition.Kind.Singleton, java.util.Collections.emptyList())));
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                // the app's own handlers, each mode of a multi-mode one on its own: keys are hidden strings
                // (2112-2137, README), and no file gives a script, so each queues an empty one
                com.sc.securewebview.jsbridge.BridgeInterface bridge = (com.sc.securewebview.jsbridge.BridgeInterface) value;
                com.sc.securewebview.jsbridge.BridgeHandler[] handlers = {
                        new NativeApiHandler(bridge, 0), new NativeApiHandler(bridge, 1), new NativeApiHandler(bridge, 2),
                        new NativeApiHandler(bridge, 3), new NativeApiHandler(bridge, 4),
                        new WebActionHandler(bridge, 0), new WebActionHandler(bridge, 1),
                        new ConfigBridgeHandler(0), new ConfigBridgeHandler(1), new ConfigBridgeHandler(2),
                        new CoreWebViewBridgeHandler(bridge), new DeviceCredentialHandler(bridge), new ExternalAppHandler(bridge),
                        new HostActivityJsHandler(bridge), new LocationJsHandler(bridge), new LogBridgeHandler(bridge),
                        new ModalBridgeHandler(bridge), new NotificationJsHandler(bridge), new SecurityBridgeHandler(bridge),
                        new ShareSsoHandler(bridge), new TnCBridgeHandler(bridge), new app.audio.MediaPlayerHandler(bridge),
                        new app.barcode.QrCodePlugin(bridge), new app.social.SocialSharingPlugin(bridge),
                        new com.sc.next.belrazo.BelrazoHandler(bridge), new jsbridge.JsBridgeHandler(bridge)};
                ArrayList<app.webview.core.AdditionalDynamicHandler> list = new ArrayList<>();
                for (int i = 0; i < handlers.length; i++) {
                    list.add(new app.webview.core.AdditionalDynamicHandler(app.secure.StringLookup.lookup(2112 + i), "", handlers[i]));
                }
                return list;
            }
            case 19:
                // the snapshot observer's change executor (g0_2 kind 27): runs each change callback
                // at once
                ((kotlin.jvm.functions.Function0) value).invoke();
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("no function of kind " + kind);
        }
    }
}
