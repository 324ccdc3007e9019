package di;

import org.koin.core.scope.Scope;

/** The Koin scope a module definition was resolved in, kept as a single (lazy-layout v0_2 kind 3). */
public final class ScopeHolder {
    public final Scope scope;

    public ScopeHolder(Scope scope) {
        this.scope = scope;
    }
}
