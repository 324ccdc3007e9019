package app.qrscanner;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sc.next.android.MainApplication;
import com.sc.securewebview.jsbridge.CallBackFunction;

import fs.Intrinsics;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import qr.Unit;

/**
 * One Function1 class that dispatches on kind. Kinds 0 to 4 are explicit. Any other kind runs the
 * default branch, which casts target to MainApplication.
 */
public final class ActionLambda implements Function1 {
    public final int kind;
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
                    g.e_2 callback = (g.e_2) targetValue;
                    Intent intent = (Intent) input;
                    Intrinsics.f(intent, "intent");
                    callback.a(intent, null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    h4.c_2 density = (h4.c_2) targetValue;
                    w2.d_2 drawScope = (w2.d_2) input;
                    Intrinsics.f(drawScope, "$this$Canvas");
                    float size = density.V(274.0F);
                    // The high 32 bits of c() hold the horizontal float and the low 32 bits hold
                    // the vertical one. The square is centred: for a width of 1080 and a size of
                    // 274, x = (1080 - 274) / 2 = 403.
                    float x = (Float.intBitsToFloat((int) (drawScope.c() >> 32)) - size) / 2.0F;
                    float y = (Float.intBitsToFloat((int) (drawScope.c() & 0xffffffffL)) - size) / 2.0F;
                    float radius = drawScope.V(8);
                    w2.d_2.g0(drawScope, u2.o_2.b(u2.o_2.b, 0.6F), 0L, 0.0F, 126);
                    long color = u2.o_2.f;
                    // Packs x into the high half and y into the low half, the same layout that c()
                    // is read with above.
                    long topLeft = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                    long sizePacked = (long) Float.floatToRawIntBits(size) << 32 | Float.floatToRawIntBits(size) & 0xffffffffL;
                    long radiusBits = Float.floatToRawIntBits(radius);
                    // The radius goes into both halves, so the horizontal and vertical corner
                    // radii are equal.
                    drawScope.k(color, topLeft, sizePacked, Float.floatToRawIntBits(radius) & 0xffffffffL | radiusBits << 32, w2.f_2.b, 0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ys.c_2 callback = (ys.c_2) targetValue;
                    Throwable throwable = (Throwable) input;
                    // The throwable is ignored. The callback always receives null.
                    callback.a(null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    z3.j_2 factory = (z3.j_2) targetValue;
                    z3.z_2 params = (z3.z_2) input;
                    z3.r_2 state = params.b;
                    int count = params.c;
                    int depth = params.d;
                    Object extra = params.e;
                    // Passes a copy of params with only its first field replaced by null. Every
                    // other field carries over unchanged.
                    return factory.a(new z3.z_2(null, state, count, depth, extra)).getValue();
                }
            case 4:
                {
                    wrapper.plugin.WrapperPlugin plugin = (wrapper.plugin.WrapperPlugin) targetValue;
                    String path = (String) input;
                    Intrinsics.f(path, "path");
                    CallBackFunction callback = plugin.callbackContext;
                    // A null callbackContext goes to Intrinsics.m. If that returns, throw null
                    // raises NullPointerException.
                    if (callback == null) {
                        Intrinsics.m("callbackContext");
                        throw null;
                    }
                    callback.success(path);
                    return Unit.INSTANCE;
                }
            default:
                {
                    MainApplication application = (MainApplication) targetValue;
                    kw.a_2 registry = (kw.a_2) input;
                    Intrinsics.f(registry, "$this$module");
                    androidx.compose.runtime.w_2 factory = new androidx.compose.runtime.w_2(application, 21);
                    gw.b_2 scope = gw.b_2.Singleton;
                    fs.e_2 appClass = fs.w_2.a(Application.class);
                    mw.b_2 qualifier = nw.a_2.e;
                    gw.a_2 definition = new gw.a_2(qualifier, appClass, factory, scope);
                    iw.b_2 instanceFactory = new iw.d_2(definition);
                    registry.a(instanceFactory);
                    fs.e_2 contextClass = fs.w_2.a(Context.class);
                    gw.a_2 beanDef = instanceFactory.a;
                    // Adds Context as an extra bound type, so the same instance factory also
                    // serves Context.
                    beanDef.e = rr.l_2.o0((Collection) beanDef.e, contextClass);
                    mw.a_2 key = beanDef.a;
                    // The key is built from the Context class string and the definition key,
                    // joined by "::".
                    String mapping = qw.a_2.a(contextClass) + "::" + key;
                    Intrinsics.f(mapping, "mapping");
                    registry.c.put(mapping, instanceFactory);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor always fixes kind at 2. The second argument is not stored.
     */
    public ActionLambda(ys.c_2 target, ys.b_2 unused) {
        kind = 2;
        this.target = target;
    }
}
