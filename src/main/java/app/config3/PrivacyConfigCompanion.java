/*
 * Hands out the single shared PrivacyConfigSerializer instance.
 */
package app.config3;

public final class PrivacyConfigCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PrivacyConfigSerializer.INSTANCE;
    }
}
