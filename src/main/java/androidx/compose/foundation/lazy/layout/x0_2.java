package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;
import androidx.collection.ScatterSetKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Delegates saving and restoring to a, which is built from map and paramsMap. c records the keys
 * whose entries in b may need pruning.
 */
public final class x0_2 implements SaveableStateRegistry, SaveableStateHolder {
    public final SaveableStateRegistry a;
    public final SaveableStateHolder b;
    public final MutableScatterSet c;

    public x0_2(SaveableStateRegistry paramsMap, Map map, SaveableStateHolder paramsHolder) {
        w_2 valueProvider = new w_2(paramsMap, 2);
        SaveableStateRegistry restored = SaveableStateRegistryKt.SaveableStateRegistry(map, (Function1) valueProvider);
        this.a = restored;
        this.b = paramsHolder;
        ScatterSet emptyCache = ScatterSetKt.emptyScatterSet();
        this.c = new MutableScatterSet();
    }

    @Override
    public final void SaveableStateProvider(Object key, Function2 content, Composer composer, int changedFlags) {
        int dirty;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-858296452);
        // For each argument whose bits the caller left at zero, the change state is computed here.
        // key sets 4 if changed or 2 if not, content sets 32 or 16, and this sets 256 or 128.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedInstance(key) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changedInstance(this) ? 256 : 128;
        }
        // 147 is 128+16+2+1 and 146 is 128+16+2. The second argument is false only when all three
        // arguments reported unchanged and bit 1 is clear.
        if (composerImpl.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            this.b.SaveableStateProvider(key, content, composerImpl, dirty & 126);
            boolean changed = composerImpl.changedInstance(this) | composerImpl.changedInstance(key);
            Object rememberedValue = composerImpl.rememberedValue();
            // The remembered value is recreated when this or key changes, or when nothing was
            // remembered yet.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new d_2(1, this, key);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            androidx.compose.runtime.v_2.c(key, (Function1) rememberedValue, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // This lets the scope rerun the call later with the same changedFlags, key and content.
            recomposeScope.updateScope(new b0_2(changedFlags, 1, this, key, content));
        }
    }

    @Override
    public final boolean canBeSaved(Object value) {
        return this.a.canBeSaved(value);
    }

    @Override
    public final void removeState(Object key) {
        this.b.removeState(key);
    }

    @Override
    public final Map performSave() {
        MutableScatterSet keySet = this.c;
        Object[] keys = keySet.elements;
        long[] metadata = keySet.metadata;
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
                            // A key composed before and gone now has its state dropped from b
                            // (b's removeState), and this happens before a.performSave() builds
                            // the result.
                            this.b.removeState(key);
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
        return this.a.performSave();
    }

    @Override
    public final Object consumeRestored(String key) {
        return this.a.consumeRestored(key);
    }

    @Override
    public final SaveableStateRegistry.Entry registerProvider(String key, Function0 action) {
        return this.a.registerProvider(key, action);
    }
}
