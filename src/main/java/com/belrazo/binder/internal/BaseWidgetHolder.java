/*
 * Abstract base that holds one widget, fixed at construction, together with a mutable selected
 * index for subclasses to use.
 */
package com.belrazo.binder.internal;

public abstract class BaseWidgetHolder {
    public final it.sephiroth.android.library.widget.b_2 widget;
    public int selectedIndex;

    public BaseWidgetHolder(it.sephiroth.android.library.widget.b_2 widget) {
        this.widget = widget;
    }
}
