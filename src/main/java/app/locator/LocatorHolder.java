package app.locator;

/**
 * Gives every implementer the single shared ServiceLocator instance as a constant.
 */
public interface LocatorHolder {

    ServiceLocator defaultLocator = ServiceLocator.INSTANCE;
}
