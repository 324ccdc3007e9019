package scopes;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** Makes a coroutine scope of its own: a supervisor job on the default dispatcher. */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static CoroutineScope create() {
        return CoroutineLauncher.scopeOf(CoroutineLauncher.supervisorJob().plus(Dispatchers.getDefault()));
    }
}
