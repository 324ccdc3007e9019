package com.sc.core_utils;

/**
 * Resource class of the core_utils module; it declares no resources.
 */
public final class R {
    // Intentionally empty; do not instantiate.
    private R() {}
}
