/*
 * Immutable value holder that pairs a selected flag with title, subtitle and detail strings, all
 * set once in the constructor.
 */
package com.belrazo.binder.internal;

public final class BoolStringsHolder  {
    
    public final boolean selected;
    public final String title;
    public final String subtitle;
    public final String detail;

    public BoolStringsHolder(boolean selected, String title, String subtitle, String detail) {
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }
}
