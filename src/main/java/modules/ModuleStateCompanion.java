package modules;

public final class ModuleStateCompanion {
    public static final ModuleStateCompanion instance = new ModuleStateCompanion();

    private ModuleStateCompanion() {
    }
}
