package k2;

import androidx.collection.MutableScatterMap;

import java.util.Map;

/**
 * A saveable-state holder's state as its saver (lazy-layout v0_2 kind 8) writes it: the values saved
 * by key (a) and the registries of the keys now composed (b), whose current values replace the saved
 * ones when it saves.
 */
public final class SaveableStateSnapshot {
    public final Map a;
    public final MutableScatterMap b;

    public SaveableStateSnapshot(Map saved, MutableScatterMap registries) {
        this.a = saved;
        this.b = registries;
    }
}
