package binding;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

/**
 * The app's copy of rememberSaveable's value holder (Compose keeps SaveableHolder private): the
 * remembered value, the saver that saves it and the registry it is saved in; a value can be saved
 * when there is no registry or the registry can save it. app.dispatch.SwitchThunk kind 27 is its
 * value provider.
 */
public final class BoundValue implements SaverScope {
    public final Saver<Object, Object> binder;
    public final SaveableStateRegistry registry;
    public Object value;

    public BoundValue(Saver<Object, Object> binder, SaveableStateRegistry registry, Object value) {
        this.binder = binder;
        this.registry = registry;
        this.value = value;
    }

    @Override
    public boolean canBeSaved(Object value) {
        return registry == null || registry.canBeSaved(value);
    }
}
