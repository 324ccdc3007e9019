package saveable;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

import app.wrapper.LibraryMembers;

import java.util.Map;

/**
 * The end of a key's saveable state provider (EffectHandler kind 4, runtime-saveable's
 * SaveableStateHolderImpl): the key's registry saves its values into the holder's saved states and
 * leaves the holder's registries. The holder's members are its library's own, reached by name.
 */
public final class EntryDisposable implements DisposableEffectResult {
    public final SaveableStateHolder holder;
    public final Object key;
    public final SaveableStateRegistry registry;

    public EntryDisposable(SaveableStateHolder holder, Object key, SaveableStateRegistry registry) {
        this.holder = holder;
        this.key = key;
        this.registry = registry;
    }

    @Override
    public void dispose() {
        LibraryMembers.call(holder.getClass(), holder, "saveTo", new Class<?>[] {SaveableStateRegistry.class, Map.class, Object.class},
                registry, LibraryMembers.get(holder, "savedStates"), key);
        ((MutableScatterMap) LibraryMembers.get(holder, "registries")).remove(key);
    }
}
