/*
 * Holds a tool id that is fixed after construction, plus an enabled flag and an order that callers
 * may change.
 */
package com.belrazo.binder.internal;

public final class ActiveTool {
    public int order;
    public final int id;
    public boolean enabled;

    public ActiveTool(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
