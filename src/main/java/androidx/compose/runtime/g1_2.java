package androidx.compose.runtime;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The app's shared small function (its minified name): the int picks the job. Written for the jobs
 * whose callers are in: 5 and 6 give ScopedEventBus a new, empty listener list for an event name
 * (persistent and one-shot listeners; the bus adds to it under the list's own lock).
 */
public final class g1_2 implements Function1<Object, Object> {
    public final int kind;

    public g1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key) {
        switch (this.kind) {
            case 5:
            case 6:
                return new ArrayList<>();
            default:
                throw new IllegalStateException("function " + this.kind);
        }
    }
}
