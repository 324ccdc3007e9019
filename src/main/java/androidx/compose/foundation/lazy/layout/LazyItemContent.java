/*
 * Wraps one lazy-layout item as a two-argument composable callback that calls provider.Item for a
 * fixed index and key. The constructor used fixes mode, and invoke branches on it: mode 0 honours
 * the incoming change flags and may skip, while mode 1 always composes.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LazyItemContent implements Function2 {
    public final int mode;
    public final LazyLayoutItemProvider provider;
    public final int index;
    public final Object key;

    /**
     * Sets mode 0, so invoke may skip composition when the flags permit.
     */
    public LazyItemContent(int index, Object key, LazyLayoutItemProvider provider) {
        this.mode = 0;
        this.provider = provider;
        this.index = index;
        this.key = key;
    }

    /**
     * Sets mode 1; the trailing int is not stored and only tells this overload apart by signature.
     */
    public LazyItemContent(LazyLayoutItemProvider provider, int index, Object key, int unused) {
        this.mode = 1;
        this.provider = provider;
        this.index = index;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (mode) {
            case 0:
                {
                    int dirty = changed;
                    // Composes the item unless the changed flags allow skipping.
                    boolean shouldCompose = (dirty & 3) != 2;
                    // Only the low two bits matter: dirty 2 gives shouldCompose false and
                    // forceFlag 0, so the composer may skip, while 0 or 3 makes shouldCompose
                    // true.
                    int forceFlag = dirty & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        provider.Item(this.index, key, composerImpl, 0);
                    } else {
                        // Skipping through skipToGroupEnd keeps the composer's group structure
                        // consistent without running the item.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The incoming flags are only null-checked here and are never forwarded.
                    changed.getClass();
                    int updatedChanged = androidx.compose.runtime.v_2.H(1);
                    provider.Item(this.index, key, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
