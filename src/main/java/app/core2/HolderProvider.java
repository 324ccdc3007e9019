/*
 * Re-exposes the single SingletonHolder instance as an interface-level constant.
 */
package app.core2;

public interface HolderProvider {
    SingletonHolder INSTANCE = SingletonHolder.INSTANCE;
}
