/*
 * Returns whatever serializer HeaderMode's own companion provides; nothing is cached here.
 */
package app.config3;

import com.sc.next.android.config.HeaderMode;

import kotlinx.serialization.KSerializer;

public final class HeaderModeCompanion {
    public final KSerializer serializer() {
        return HeaderMode.Companion.serializer();
    }
}
