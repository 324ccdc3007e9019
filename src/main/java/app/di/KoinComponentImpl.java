package app.di;

import org.koin.core.context.GlobalContext;

/**
 * Keeps no state of its own; every call reads GlobalContext.INSTANCE.get().
 */
public final class KoinComponentImpl implements org.koin.core.component.KoinComponent {
    @Override
    public final org.koin.core.Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
