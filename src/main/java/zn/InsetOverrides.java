package zn;

/**
 * Holder of the inset override hook that BaseWebViewFragment checks before it touches insets;
 * the hook itself is InsetOverrideState.current.
 */
public final class InsetOverrides {
    public static final InsetOverrides INSTANCE = new InsetOverrides();

    private InsetOverrides() {
    }
}
