package androidx.compose.foundation.lazy.layout;

import u3.Disposer;

/** A scope holding the disposer (o) of what it registered, disposed once when it ends. */
public final class e_2 {
    public Disposer o;
}
