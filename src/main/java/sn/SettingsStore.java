package sn;

/**
 * The app's settings cache that the notification settings repository is built with (the Koin
 * single the program registers as cache.CacheRepository).
 */
public class SettingsStore {
}
