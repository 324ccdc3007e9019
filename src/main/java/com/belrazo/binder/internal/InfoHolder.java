/*
 * A mutable holder for an enabled flag, an identifier, a label and a count.
 */
package com.belrazo.binder.internal;

public final class InfoHolder {
    public boolean enabled;
    public String identifier;
    public String label;
    public long count;
}
