package drawresult;

import kotlin.jvm.functions.Function1;

/** What a cached draw step draws each pass: block, called with the content draw scope. */
public final class DrawResult {
    public final Function1 block;

    public DrawResult(Function1 block) {
        this.block = block;
    }
}
