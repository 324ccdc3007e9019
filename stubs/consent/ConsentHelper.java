package consent;

/**
 * Stand-in for the consent-management SDK's entry points the app calls on start and resume
 * (outside code, not served): initialize starts the flow like ConsentManager does; refresh
 * re-reads nothing, as there is no consent server here.
 */
public final class ConsentHelper {
    private ConsentHelper() {
    }

    public static void initialize() {
        ConsentManager.ensureConsentFlowInitialized();
    }

    public static void refresh() {
        ConsentManager.ensureConsentFlowInitialized();
    }
}
