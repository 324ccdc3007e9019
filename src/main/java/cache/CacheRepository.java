package cache;

import sn.SettingsStore;

/**
 * The settings cache the program registers as a Koin single; the notification settings repository
 * is built with it.
 */
public final class CacheRepository extends SettingsStore {
}
