package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j3_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Delegates saving and restoring to a, which is built from map and paramsMap. c records the keys
 * whose entries in b may need pruning.
 */
public final class x0_2 implements k2.g_2, k2.c_2 {
    public final k2.h_2 a;
    public final k2.e_2 b;
    public final e1.k0_2 c;

    public x0_2(k2.g_2 paramsMap, Map map, k2.e_2 paramsHolder) {
        w_2 valueProvider = new w_2(paramsMap, 2);
        j3_2 policy = k2.i_2.a;
        k2.h_2 restored = new k2.h_2(map, valueProvider);
        this.a = restored;
        this.b = paramsHolder;
        e1.k0_2 emptyCache = e1.r0.a;
        this.c = new e1.k0_2();
    }

    @Override
    public final void a(Object obj, androidx.compose.runtime.internal.ComposableLambdaImpl content, Composer composer, int i) {
        int i2;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-858296452);
        // For each argument whose bits the caller left at zero, the change state is computed here.
        // obj sets 4 if changed or 2 if not, content sets 32 or 16, and this sets 256 or 128.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changedInstance(obj) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImpl.changedInstance(this) ? 256 : 128;
        }
        // 147 is 128+16+2+1 and 146 is 128+16+2. The second argument is false only when all three
        // arguments reported unchanged and bit 1 is clear.
        if (composerImpl.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            this.b.a(obj, content, composerImpl, i2 & 126);
            boolean changed = composerImpl.changedInstance(this) | composerImpl.changedInstance(obj);
            Object rememberedValue = composerImpl.rememberedValue();
            // The remembered value is recreated when this or obj changes, or when nothing was
            // remembered yet.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new d_2(1, this, obj);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            androidx.compose.runtime.v_2.c(obj, (Function1) rememberedValue, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // This lets the scope rerun the call later with the same i, obj and content.
            recomposeScope.updateScope(new b0_2(i, 1, this, obj, content));
        }
    }

    @Override
    public final boolean b(Object obj) {
        return this.a.b(obj);
    }

    @Override
    public final Map c() {
        e1.k0_2 keySet = this.c;
        Object[] keys = keySet.b;
        long[] metadata = keySet.a;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // only groups holding at least one occupied slot are visited
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - lastIndex) >>> 31);
                    for (int j = 0; j < count; j++) {
                        if ((0xffL & slots) < 128L) {
                            Object key = keys[(group << 3) + j];
                            k2.e_2 holder = this.b;
                            // A key whose registry entry in b is gone is dropped from b's saved
                            // values, and this happens before a.c() builds the result.
                            if (holder.b.k(key) == null) {
                                holder.a.remove(key);
                            }
                        }
                        slots >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == lastIndex) {
                    break;
                }
                group++;
            }
        }
        return this.a.c();
    }

    @Override
    public final Object d(String str) {
        return this.a.d(str);
    }

    @Override
    public final k2.f_2 e(String str, es.a_2 action) {
        return this.a.e(str, action);
    }
}
