package z3;

import androidx.compose.runtime.State;
import androidx.compose.runtime.v_2;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * The font family resolver: gives the typeface of a request (z_2) as a State, resolving each
 * distinct request once (its font list and platform adapters, handed in as one function) and
 * keeping the result for equal requests.
 */
public final class j_2 {
    private final Function1 resolveTypeface;
    private final HashMap<z_2, State> resolved = new HashMap<>();

    public j_2(Function1 resolveTypeface) {
        this.resolveTypeface = resolveTypeface;
    }

    public final State a(z_2 request) {
        synchronized (resolved) {
            State state = resolved.get(request);
            if (state == null) {
                state = v_2.x(resolveTypeface.invoke(request));
                resolved.put(request, state);
            }
            return state;
        }
    }
}
