package consent;

/**
 * Stand-in for the consent-management SDK the app starts from its web view screen (outside code,
 * not served): keeps whether the consent flow was started; no banner is shown.
 */
public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();

    static volatile boolean initialized;

    private ConsentManager() {
    }

    /** Starts the consent flow once; later calls do nothing. */
    public static void ensureConsentFlowInitialized() {
        initialized = true;
    }
}
