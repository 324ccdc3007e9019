package app.config;

/**
 * GlobalsProvider provides the shared {@link AppGlobals} instance.
 */
public interface GlobalsProvider {
    
    /**
     * Interface fields are implicitly static final, so every implementer sees AppGlobals.INSTANCE.
     */
    AppGlobals globals = AppGlobals.INSTANCE;

}
