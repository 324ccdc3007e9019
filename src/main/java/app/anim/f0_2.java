package app.anim;

import kotlin.jvm.functions.Function0;

/**
 * A semantics action that captures nothing (DownloadEffect kind 1's dismiss, kind 4 here): it has
 * nothing to act on, so it reports the action as not handled.
 */
public final class f0_2 implements Function0 {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
