/*
 * Bundles several unrelated one-argument callbacks behind one Function1. The constructor's kind
 * picks which body invoke runs, and target supplies the value that body captured. Depending on
 * kind, the argument is an Intent to launch, a DrawScope for the scanner overlay, a Throwable that
 * triggers a mutex unlock, a typeface request to resolve, a file path for a web bridge callback,
 * or a Koin Module that receives the application singleton. Each body casts both target and the
 * argument itself, so they must match the kind. Every body except the typeface case returns Unit.
 */
package app.qrscanner;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Density;

import com.sc.next.android.MainApplication;
import com.sc.securewebview.jsbridge.CallBackFunction;

import fs.Intrinsics;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import qr.Unit;

public final class ActionLambda implements Function1 {
    /**
     * Values 0 to 4 select a case; any other value runs the default Koin registration body.
     */
    public final int kind;
    /**
     * Cast inside invoke to the type the selected body needs, so a target that does not match kind
     * ends in ClassCastException.
     */
    public final Object target;

    public ActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        int action = kind;
        Object targetValue = target;
        // Each kind is a separate lambda body sharing this class.
        switch (action) {
            case 0:
                {
                    ActivityResultLauncher callback = (ActivityResultLauncher) targetValue;
                    Intent intent = (Intent) input;
                    Intrinsics.f(intent, "intent");
                    // Launches the incoming Intent with no launch options; PermissionContent wraps
                    // its settings launcher this way as the deny dialog's open-settings action.
                    callback.launch(intent, null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Density density = (Density) targetValue;
                    DrawScope drawScope = (DrawScope) input;
                    Intrinsics.f(drawScope, "$this$Canvas");
                    // The cutout is a square of 274 units scaled by the captured density and
                    // centred on the canvas; e.g. a 1080 by 1920 canvas at density 3 gives size
                    // 822, x 129 and y 549.
                    float size = 274.0F * density.getDensity();
                    float x = (ScannerCanvas.width(drawScope) - size) / 2.0F;
                    float y = (ScannerCanvas.height(drawScope) - size) / 2.0F;
                    // The corner radius uses the draw scope's own density, not the captured one,
                    // so 8 becomes 24 at density 3.
                    float radius = 8 * drawScope.getDensity();
                    // Black at 60% over the whole canvas.
                    ScannerCanvas.fill(drawScope, ColorKt.Color(0.0F, 0.0F, 0.0F, 0.6F, ColorSpaces.INSTANCE.getSrgb()));
                    // ARGB 0 is fully transparent; this colour and the packed geometry below go to
                    // ScannerCanvas.roundRect after the dimming fill.
                    long color = ColorKt.Color(0);
                    // Two floats are packed into one long, the first in the high 32 bits and the
                    // second in the low 32; the low half is masked so a negative y bit pattern
                    // does not sign-extend over x.
                    long topLeft = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                    // Width and height are both size, packed the same way.
                    long sizePacked = (long) Float.floatToRawIntBits(size) << 32 | Float.floatToRawIntBits(size) & 0xffffffffL;
                    long radiusBits = Float.floatToRawIntBits(radius);
                    // The radius fills both halves, giving equal x and y corner radii.
                    ScannerCanvas.roundRect(drawScope, color, topLeft, sizePacked, Float.floatToRawIntBits(radius) & 0xffffffffL | radiusBits << 32, 0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    kotlinx.coroutines.sync.MutexImpl callback = (kotlinx.coroutines.sync.MutexImpl) targetValue;
                    Throwable throwable = (Throwable) input;
                    // The throwable is ignored: the mutex is unlocked with no owner.
                    callback.unlock(null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    z3.FontFamilyResolver factory = (z3.FontFamilyResolver) targetValue;
                    z3.TypefaceRequest params = (z3.TypefaceRequest) input;
                    z3.FontWeight state = params.b;
                    int count = params.c;
                    int depth = params.d;
                    Object extra = params.e;
                    // The request is rebuilt with its first field null and the other four kept,
                    // then passed to factory.a; the getValue() of the result is returned instead
                    // of Unit.
                    return factory.a(new z3.TypefaceRequest(null, state, count, depth, extra)).getValue();
                }
            case 4:
                {
                    wrapper.plugin.WrapperPlugin plugin = (wrapper.plugin.WrapperPlugin) targetValue;
                    String path = (String) input;
                    Intrinsics.f(path, "path");
                    CallBackFunction callback = plugin.callback;
                    // A null callback goes to Intrinsics.m. If that returns, throw null
                    // raises NullPointerException.
                    if (callback == null) {
                        Intrinsics.m("callback");
                        throw null;
                    }
                    // The path string reaches the bridge callback's success unchanged.
                    callback.success(path);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MainApplication application = (MainApplication) targetValue;
                    Module registry = (Module) input;
                    Intrinsics.f(registry, "$this$module");
                    // Factory object built from the application; the definition below uses it to
                    // create the instance.
                    androidx.compose.runtime.w_2 factory = new androidx.compose.runtime.w_2(application, 21);
                    Kind scope = Kind.Singleton;
                    KClass appClass = Reflection.getOrCreateKotlinClass(Application.class);
                    Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                    // Singleton definition for Application in the root scope, with no qualifier
                    // and an empty secondary type list.
                    BeanDefinition definition = new BeanDefinition(qualifier, appClass, null, factory, scope, CollectionsKt.emptyList());
                    InstanceFactory instanceFactory = new SingleInstanceFactory(definition);
                    // Indexing the primary type registers the factory under Application before the
                    // Context alias is added.
                    registry.indexPrimaryType(instanceFactory);
                    KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
                    BeanDefinition beanDef = instanceFactory.getBeanDefinition();
                    // Context is appended as a secondary type so the same single instance also
                    // answers Context lookups; the list is replaced with a new one rather than
                    // edited.
                    beanDef.setSecondaryTypes(CollectionsKt.plus((Collection) beanDef.getSecondaryTypes(), contextClass));
                    Qualifier key = beanDef.getScopeQualifier();
                    // The key is built from Context, no qualifier and the definition's scope
                    // qualifier, so saveMapping points a Context lookup in that scope at this
                    // factory.
                    String mapping = BeanDefinitionKt.indexKey(contextClass, null, key);
                    Intrinsics.f(mapping, "mapping");
                    registry.saveMapping(mapping, instanceFactory);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind at 2, the mutex-unlock body; the second argument is not stored.
     */
    public ActionLambda(kotlinx.coroutines.sync.MutexImpl target, Object unused) {
        kind = 2;
        this.target = target;
    }
}
