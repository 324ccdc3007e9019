/*
 * Relays a font pick from the font list into a TextStyleSelectView: it stores the name, notifies
 * that view's listener and closes the font popup, but only when a listener is attached.
 */
package com.belrazo.binder.ui.pageview.annotation.widget;

public final class TextStyleFontListener implements FontSelectView$FontListener {
    public final TextStyleSelectView textStyleView;

    public TextStyleFontListener(final TextStyleSelectView textStyleSelectView) {
        textStyleView = textStyleSelectView;
    }

    @Override
    public final void onFont(String font) {
        if (textStyleView.listener != null) {
            textStyleView.fontName = font;
            textStyleView.listener.onFont(font);
            textStyleView.fontPopup.dismiss();
        }
    }
}
