package keys;

import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine-context key under the app's short name, told apart by its kind (the composition
 * element app.provider.ComposeContextElement keys itself with kind 24). Keys match by identity.
 */
public final class TaskQueue implements CoroutineContext.Key {
    public final int kind;

    public TaskQueue(int kind) {
        this.kind = kind;
    }
}
