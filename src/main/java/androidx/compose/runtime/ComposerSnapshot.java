package androidx.compose.runtime;

import java.util.Collections;
import java.util.List;

/**
 * What the slot-table search (lazy-layout y0_2 kind 20) reads of a composer (the served
 * ComposerImpl, whose slot table is private, so it is read by name): c its slot table, E() the
 * trace the composition's own path is put under.
 */
public final class ComposerSnapshot {
    public final SlotTableSnapshot c;

    public ComposerSnapshot(Composer composer) {
        this.c = new SlotTableSnapshot((SlotTable) app.wrapper.LibraryMembers.get(composer, "slotTable"));
    }

    /**
     * The served runtime keeps no record of where a composition sits in its parent's groups, so the
     * trace above a composition's root is empty.
     */
    public List<Object> E() {
        return Collections.emptyList();
    }
}
