package androidx.compose.foundation.lazy.layout;

import u3.Disposer;

/** A scope holding the disposer (o) of what it registered, disposed once when it ends. */
public final class DisposerScope {
    public Disposer o;
}
