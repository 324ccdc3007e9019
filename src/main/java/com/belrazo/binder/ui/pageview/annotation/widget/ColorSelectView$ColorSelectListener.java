/*
 * Callback for the fill and outline colors picked in a color selector.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

public interface ColorSelectView$ColorSelectListener {
    void onFontColor(int color);

    void onOutlineColor(int color);
}
