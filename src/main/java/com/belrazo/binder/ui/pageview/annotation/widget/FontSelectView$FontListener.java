/*
 * Callback that reports the font name picked from a font selector.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

public interface FontSelectView$FontListener {
    void onFont(String fontName);
}
