/*
 * Passes the font name at the clicked position of the font list to the picker's fontListener,
 * doing nothing while no listener is set.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AdapterView;

public final class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final FontListLayout fontPicker;
    public final CheckedTypefaceAdapter fontAdapter;

    public FontItemClickListener(FontListLayout fontPicker, CheckedTypefaceAdapter fontAdapter) {
        this.fontPicker = fontPicker;
        this.fontAdapter = fontAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fontPicker.fontListener != null) {
            // The adapter item is cast to String, so every item must be a font name string.
            String font = (String) fontAdapter.getItem(position);
            fontPicker.fontListener.onFont(font);
        }
    }
}
