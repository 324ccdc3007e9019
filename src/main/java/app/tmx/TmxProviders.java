/*
 * Holds the replaceable global provider, which starts as the mock.
 */
package app.tmx;

public abstract class TmxProviders {
    public static TmxProvider provider = MockTmxProvider.INSTANCE;
}
