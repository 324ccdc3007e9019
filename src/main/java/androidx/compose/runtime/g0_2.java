/*
 * Single no-argument function whose behavior is chosen by the case number a, so one class serves
 * many unrelated providers and actions. Several cases try to instantiate optional feature modules
 * by class name through their no-argument constructors, discarding the instance and logging
 * instead of failing when loading breaks. Others return fresh values such as clock time, a UUID, a
 * random number, a PushManager or a started SnapshotStateObserver, as well as JSON serial
 * descriptors, a window-extension backend picked by vendor API level, or an access token looked up
 * through several stores. Cases 0 and 16 only throw. No state is kept between calls besides a.
 */
package androidx.compose.runtime;

import android.os.SystemClock;

import androidx.window.extensions.layout.WindowLayoutComponent;

import app.auth.OAuthToken;

import app.session.SessionCoroutineExceptionHandler;
import app.session.SessionManager2;

import app.log.Logger2;

import app.state.StateHolder;

import com.sc.next.android.pushNotification.FCMPushNotificationService;
import com.sc.next.android.pushNotification.PushManager;
import com.sc.next.android.session.longlive.LongLiveTokenManager;
import com.sc.next.android.session.longlive.TokenRefreshSuspendLambda;
import com.sc.next.android.ui.SCCoreWebViewFragment;

import java.lang.reflect.Constructor;
import java.util.UUID;

import kotlin.KotlinNothingValueException;
import kotlin.random.Random;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

import core.guard.GuardHolder;
import core.guard.LazyGuard;

import zp.ProfileHolder;
import zp.ServiceLocator;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.window.core.ConsumerAdapter;
import androidx.window.core.ExtensionsUtil;
import androidx.window.layout.SafeWindowLayoutComponentProvider;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi2;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class g0_2 implements es.a_2 {
    /**
     * Chosen at construction; each call runs only the case with this number.
     */
    public final int a;

    /**
     * The obj argument is not stored, so this constructor behaves exactly like the int-only one.
     */
    public g0_2(Object obj, int caseId) {
        this.a = caseId;
    }

    public g0_2(int caseId) {
        this.a = caseId;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // The case never yields a value: if this call returns, the next line throws.
                ComposerKt.composeRuntimeError("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 1:
                // Optional module load: the class is instantiated by name through its no-arg
                // constructor and the instance is dropped, so only the constructor's own effects
                // matter. A missing class or a failing constructor is logged with the exception
                // and stack trace, and the case returns null either way.
                try {
                    Class<?> cls = Class.forName("com.sc.next.cfca.CFCAImpl");
                    Class[] clsArr = new Class[0];
                    Constructor<?> constructorDeclaredConstructor = cls.getDeclaredConstructor(clsArr);
                    Object[] objArr = new Object[0];
                    constructorDeclaredConstructor.newInstance(objArr);
                } catch (Exception e) {
                    String message = hb.i_2.v("Failed to load CFCA module: ", e.getMessage());
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = message;
                    objArr2[1] = e;
                    Logger2.errorMessage("CFCA", objArr2);
                    e.printStackTrace();
                }
                return null;
            case 2:
                try {
                    // Returns null when there is no class loader or no layout component. The
                    // surrounding catch also turns any Throwable raised while probing into null,
                    // so callers must handle a missing backend.
                    ClassLoader classLoader = WindowInfoTracker.class.getClassLoader();
                    SafeWindowLayoutComponentProvider componentProvider = classLoader != null
                            ? new SafeWindowLayoutComponentProvider(classLoader, new ConsumerAdapter(classLoader))
                            : null;
                    if (componentProvider == null) {
                        return null;
                    }
                    WindowLayoutComponent component = componentProvider.getWindowLayoutComponent();
                    if (component == null) {
                        return null;
                    }
                    // Only the Api1 branch below uses this adapter; Api2 and Api0 are built
                    // without it.
                    ConsumerAdapter adapter = new ConsumerAdapter(classLoader);
                    // pick the implementation matching the reported level
                    int apiLevel = ExtensionsUtil.INSTANCE.getSafeVendorApiLevel();
                    // Levels 2 and up use the served library's newest backend (Api2), level 1
                    // uses Api1. A level of 0 or below gets Api0, which is built without the
                    // component.
                    if (apiLevel >= 2) {
                        return new ExtensionWindowBackendApi2(component);
                    } else if (apiLevel == 1) {
                        return new ExtensionWindowBackendApi1(component, adapter);
                    }
                    return new ExtensionWindowBackendApi0();
                } catch (Throwable unused) {
                    return null;
                }
            case 3:
                try {
                    // Same pattern as case 1 for the CUPD module: the error is logged with the
                    // exception, and the case returns null.
                    Class<?> cls2 = Class.forName("com.sc.next.cupd.CUPDImpl");
                    Class[] clsArr2 = new Class[0];
                    Constructor<?> constructorDeclaredConstructor2 = cls2.getDeclaredConstructor(clsArr2);
                    Object[] objArr3 = new Object[0];
                    constructorDeclaredConstructor2.newInstance(objArr3);
                } catch (Exception e2) {
                    String message2 = hb.i_2.v("Failed to load CUPD module: ", e2.getMessage());
                    Object[] objArr4 = new Object[2];
                    objArr4[0] = message2;
                    objArr4[1] = e2;
                    Logger2.errorMessage("CUPD", objArr4);
                    e2.printStackTrace();
                }
                return null;
            case 4:
                // Milliseconds since boot, including deep sleep, boxed as a Long; unlike
                // wall-clock time it is not moved by clock changes.
                return Long.valueOf(SystemClock.elapsedRealtime());
            case 5:
                try {
                    // Same reflective load as case 1, but on failure this case only logs a
                    // warning, without the exception or a stack trace.
                    Class<?> cls3 = Class.forName("com.sc.next.devicebinding.DeviceBindingImpl");
                    Class[] clsArr3 = new Class[0];
                    Constructor<?> constructorDeclaredConstructor3 = cls3.getDeclaredConstructor(clsArr3);
                    Object[] objArr5 = new Object[0];
                    constructorDeclaredConstructor3.newInstance(objArr5);
                } catch (Exception unused2) {
                    Logger2.warn("DeviceBinding not enable", new Object[0], null, 12);
                }
                return null;
            case 6: {
                // The only effect of getClass() here is a NullPointerException when Companion is
                // null.
                ProfileHolder.Companion.getClass();
                // Lookup order: the session state's access token first, then the long-live token
                // manager's token. The first non-null value is returned.
                OAuthToken oAuthToken = ((SessionManager2) ServiceLocator.getInstance()).loadState();
                String accessToken = oAuthToken != null ? oAuthToken.getAccessToken() : null;
                if (accessToken == null) {
                    LongLiveTokenManager longLiveTokenManager = LongLiveTokenManager.COMPANION.getInstance();
                    accessToken = longLiveTokenManager != null ? longLiveTokenManager.getToken() : null;
                    // When both sources give null, the case returns null only if StateHolder's
                    // cached value is also null; otherwise the throw below ends it.
                    if (accessToken == null) {
                        StateHolder.INSTANCE.getClass();
                        // a held value cannot be used as a token
                        if (StateHolder.cachedState.getValue() != null) {
                            throw new ClassCastException();
                        }
                    }
                }
                return accessToken;
            }
            case 7:
                // getClass() throws NullPointerException if guard is null, before requireNull
                // runs.
                GuardHolder.guard.getClass();
                // Cases 7 and 8 both call LazyGuard.requireNull(), and case 8 first reads
                // FCMPushNotificationService.DEFAULT_CODE.
                LazyGuard.requireNull();
                return null;
            case 8: {
                // the value is read but not used
                int serviceState = FCMPushNotificationService.DEFAULT_CODE;
                GuardHolder.guard.getClass();
                LazyGuard.requireNull();
                return null;
            }
            case 9:
                // Builds a new PushManager on each call; nothing is cached here.
                return new PushManager();
            case 10: {
                // A fresh SupervisorJob-backed scope is made per call, so repeated calls start
                // independent refresh coroutines on the IO dispatcher that share no parent job.
                // The job is combined with a SessionCoroutineExceptionHandler keyed by
                // CoroutineExceptionHandler.Key.
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(job.plus(new SessionCoroutineExceptionHandler(handlerKey, 11)));
                // The return value of launch is dropped, and this case returns qr.b0_2.a right
                // after the call.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TokenRefreshSuspendLambda(2, null));
                return qr.b0_2.a;
            }
            case 11:
                return LongLiveTokenManager.Companion.createInstance();
            case 12:
                return qr.b0_2.a;
            case 13:
                return Boolean.TRUE;
            case 14:
                try {
                    // Same optional load as case 5, for the E2E crypto module; failure logs a
                    // warning, and the case returns null.
                    Class<?> cls4 = Class.forName("com.sc.next.e2eCrypto.E2ECryptoImpl");
                    Class[] clsArr4 = new Class[0];
                    Constructor<?> constructorDeclaredConstructor4 = cls4.getDeclaredConstructor(clsArr4);
                    Object[] objArr6 = new Object[0];
                    constructorDeclaredConstructor4.newInstance(objArr6);
                } catch (Exception unused3) {
                    Logger2.warn("E2E module not enabled", new Object[0], null, 12);
                }
                return null;
            case 15: {
                // Builds a descriptor named kotlin.Unit of kind OBJECT, with no element
                // descriptors and a builder that adds nothing. ns.h_2.X is checked on the name
                // first, and a true result raises the blank-name error.
                SerialKind kind = StructureKind.OBJECT.INSTANCE;
                SerialDescriptor[] descriptors = new SerialDescriptor[0];
                if (!ns.h_2.X("kotlin.Unit")) {
                    // With kind fixed to OBJECT, this check passes, so the CLASS error is not
                    // raised here.
                    if (!kind.equals(StructureKind.CLASS.INSTANCE)) {
                        return SerialDescriptorsKt.buildSerialDescriptor("kotlin.Unit", kind, descriptors, builder -> kotlin.Unit.INSTANCE);
                    }
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                throw new IllegalArgumentException("Blank serial names are prohibited");
            }
            case 16:
                // Always throws IllegalStateException; this case has no return path.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 17:
                try {
                    // Same optional load as case 5, for the Idv module.
                    Class<?> cls5 = Class.forName("com.sc.next.idv.IdvImpl");
                    Class[] clsArr5 = new Class[0];
                    Constructor<?> constructorDeclaredConstructor5 = cls5.getDeclaredConstructor(clsArr5);
                    Object[] objArr7 = new Object[0];
                    constructorDeclaredConstructor5.newInstance(objArr7);
                } catch (Exception unused4) {
                    Logger2.warn("Idv not enable", new Object[0], null, 12);
                }
                return null;
            case 18:
                // Cases 18 to 22 return descriptors for the JSON element kinds in turn: primitive,
                // null, literal, object and array.
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 19:
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 20:
                // the served library keeps its literal serializer package-private; its descriptor
                return SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
            case 21:
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            case 22:
                return JsonArraySerializer.INSTANCE.getDescriptor();
            case 23: {
                // A new random UUID on each call, returned in its standard 36-character text form.
                return UUID.randomUUID().toString();
            }
            case 24: {
                // the value is read but not used
                ProvidableCompositionLocal value = g.d_2.a;
                return null;
            }
            case 25:
                try {
                    // Same pattern as case 1 for the secure keyboard module: the error is logged
                    // with the exception, the stack trace is printed, and the case returns null.
                    Class<?> cls6 = Class.forName("com.sc.next.securekeyboard.ScSecureKeyboardImpl");
                    Class[] clsArr6 = new Class[0];
                    Constructor<?> constructorDeclaredConstructor6 = cls6.getDeclaredConstructor(clsArr6);
                    Object[] objArr8 = new Object[0];
                    constructorDeclaredConstructor6.newInstance(objArr8);
                } catch (Exception e3) {
                    String message3 = hb.i_2.v("Failed to load SecureKeyboard module: ", e3.getMessage());
                    Object[] objArr9 = new Object[2];
                    objArr9[0] = message3;
                    objArr9[1] = e3;
                    Logger2.errorMessage("SecureKeyboard", objArr9);
                    e3.printStackTrace();
                }
                return null;
            case 26:
                // Debug log tagged with the web view fragment's class name, after which the case
                // returns qr.b0_2.a.
                Logger2.debug(SCCoreWebViewFragment.class.getName(), new Object[]{"SC core get ready."}, null, 12);
                return qr.b0_2.a;
            case 27: {
                // start() runs before returning, so the caller gets an observer that is already
                // registered for snapshot changes and must stop it when done; g1_2(19) is passed
                // as its change executor.
                SnapshotStateObserver instance = new SnapshotStateObserver(new g1_2(19));
                instance.start();
                return instance;
            }
            case 28:
                try {
                    // Same optional load as case 5, for the LiveBank module.
                    Class<?> cls7 = Class.forName("com.sc.next.livebank.LiveBankImpl");
                    Class[] clsArr7 = new Class[0];
                    Constructor<?> constructorDeclaredConstructor7 = cls7.getDeclaredConstructor(clsArr7);
                    Object[] objArr10 = new Object[0];
                    constructorDeclaredConstructor7.newInstance(objArr10);
                } catch (Exception unused5) {
                    Logger2.warn("LiveBank not enable", new Object[0], null, 12);
                }
                return null;
            default: {
                // nextInt(2147418112) yields 0 to 2147418111, and adding 65536 gives 65536 to
                // 2147483647. The result is therefore at least 65536 and can reach exactly
                // Integer.MAX_VALUE without overflowing.
                Random random = Random.Default;
                return Integer.valueOf(random.nextInt(2147418112) + 65536);
            }
        }
    }
}
