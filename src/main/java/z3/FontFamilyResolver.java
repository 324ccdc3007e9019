package z3;

import androidx.compose.runtime.State;
import androidx.compose.runtime.v_2;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * The font family resolver: gives the typeface of a request (TypefaceRequest) as a State, resolving each
 * distinct request once (its font list and platform adapters, handed in as one function) and
 * keeping the result for equal requests.
 */
public final class FontFamilyResolver {
    private final Function1 resolveTypeface;
    private final HashMap<TypefaceRequest, State> resolved = new HashMap<>();

    public FontFamilyResolver(Function1 resolveTypeface) {
        this.resolveTypeface = resolveTypeface;
    }

    public final State a(TypefaceRequest request) {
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
