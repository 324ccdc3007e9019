package n3;

import kotlin.jvm.functions.Function0;

/**
 * Holds the block to run when its effect leaves the composition (lazy.layout.x_2 case 7 runs b).
 */
public final class OnDisposeBlock {
    public final Function0 b;

    public OnDisposeBlock(Function0 b) {
        this.b = b;
    }
}
