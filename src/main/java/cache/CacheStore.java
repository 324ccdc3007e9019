package cache;

/**
 * The cache store the Koin module registers as a single once the application context (and its cache
 * directory) resolves (lazy-layout v0_2 kind 17); the settings cache, CacheRepository, is made after
 * it. It names no member.
 */
public final class CacheStore {
}
