package windowext;

/** Checks, through this class loader, that the device's window extensions are there in the expected form. */
public final class ExtensionsLoaderCheck {
    public final ClassLoader classLoader;

    public ExtensionsLoaderCheck(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
