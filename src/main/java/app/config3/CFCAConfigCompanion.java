package app.config3;

/**
 * Returns the shared INSTANCE; no serializer is built per call.
 */
public final class CFCAConfigCompanion {
    public final at.a_2 serializer() {
        return CFCAConfigSerializer.INSTANCE;
    }
}
