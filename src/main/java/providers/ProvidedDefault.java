package providers;

/** The value ProvidedLocals.local gives where no composition provides one. */
public final class ProvidedDefault {
    public static final ProvidedDefault INSTANCE = new ProvidedDefault();

    private ProvidedDefault() {
    }
}
