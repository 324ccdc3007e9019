package app.net.exchange;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * Adds no members of its own: getKoin is KoinComponent's default (the global Koin), which Java
 * has to spell out.
 */
public final class NullComponent implements KoinComponent {

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
