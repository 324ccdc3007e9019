/*
 * Relays color picks from the color popup into a TextStyleSelectView, repainting its swatch and
 * passing the fill and outline colors on to that view's listener.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

public final class TextStyleColorListener implements ColorSelectView$ColorSelectListener {
    public final TextStyleSelectView textStyleView;

    public TextStyleColorListener(final TextStyleSelectView textStyleSelectView) {
        textStyleView = textStyleSelectView;
    }

    @Override
    public final void onFontColor(int color) {
        // The swatch is repainted even with no listener attached, but fontColor is stored and
        // reported only when a listener exists.
        textStyleView.colorView.setFilledColor(color);
        if (textStyleView.listener != null) {
            textStyleView.fontColor = color;
            textStyleView.listener.onFontColor(color);
        }
    }

    @Override
    public final void onOutlineColor(int color) {
        // Integer.MIN_VALUE means no outline, so the swatch is deselected instead of stroked; the
        // sentinel itself is still stored and forwarded.
        if (color != Integer.MIN_VALUE) {
            textStyleView.colorView.setSelected(true);
            textStyleView.colorView.setStrokeColor(color);
        } else {
            textStyleView.colorView.setSelected(false);
        }
        if (textStyleView.listener != null) {
            textStyleView.outlineColor = color;
            textStyleView.listener.onOutlineColor(color);
        }
    }
}
