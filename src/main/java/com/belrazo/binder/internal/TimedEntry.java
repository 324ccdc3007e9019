/*
 * Pairs a name with a FileCategory and a mutable timestamp that starts at 0.
 */
package com.belrazo.binder.internal;

public final class TimedEntry {
    public final String name;
    public long timestamp;
    public final FileCategory listener;

    public TimedEntry(String name, FileCategory listener) {
        this.name = name;
        this.timestamp = 0;
        this.listener = listener;
    }
}
