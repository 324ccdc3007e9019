package app.config3;

import com.sc.next.android.config.HeaderMode;

/**
 * Reads HeaderMode's shared delegate on each call instead of building a serializer.
 */
public final class HeaderModeCompanion {
    public final at.a_2 serializer() {
        return (at.a_2) HeaderMode.$cachedSerializer$delegate.getValue();
    }
}
