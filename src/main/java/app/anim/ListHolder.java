package app.anim;

import kotlin.jvm.functions.Function0;

/**
 * Produces the value of a lazily built holder; kind tells apart the places that create one.
 * Kind 7 (core.guard.LazyGuard's) and kind 11 (app.core2.SingletonHolder's state) hold nothing:
 * their owners expect the value to be absent.
 */
public final class ListHolder implements Function0 {
    public final int kind;

    public ListHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
