package app.layout;

import kotlin.jvm.functions.Function1;

/** Moves its content by the pixel offset sizeFn gives (an h4.IntSizeValue); expand places it as given. */
public final class SizeModifier {
    public final Function1<Object, Object> sizeFn;
    public final boolean expand;

    public SizeModifier(Function1<Object, Object> sizeFn, boolean expand) {
        this.sizeFn = sizeFn;
        this.expand = expand;
    }
}
