/*
 * Hands out the single shared CFCAConfigSerializer instance.
 */
package app.config3;

public final class CFCAConfigCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CFCAConfigSerializer.INSTANCE;
    }
}
