/*
 * Exposes the shared LazyHolder singleton as a constant to every implementing type.
 */
package app.lazy;

public interface HolderContract
{
   LazyHolder HOLDER = LazyHolder.INSTANCE;
}
