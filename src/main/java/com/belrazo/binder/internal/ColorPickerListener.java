/*
 * Applies a color chosen in the picker dialog to the web note editor. The button last clicked in
 * the fragment decides whether the text color or the highlight color changes, and the matching
 * editor command runs as JavaScript.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.webnote.WEditorFragment;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The color picker dialog's listener. It applies the picked color to the
 * editor's foreground or background color.
 */
public final class ColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final WEditorFragment fragment;

    public ColorPickerListener(WEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        // Masks off the alpha byte and formats the RGB as six uppercase hex digits; for example,
        // opaque red 0xFFFF0000 becomes #FF0000.
        String code = String.format("#%06X", (0xFFFFFF & color));

        // If neither color button id matches, the picked color is dropped and nothing is stored.
        if (fragment.lastClickedId == R.IdResources.cw_btn_fg_color) {
            fragment.foreColor = color;
            fragment.runJavascriptCode(
                    "mx_editor.execCommand('foreColor', '" + code + "');", null);

        } else if (fragment.lastClickedId == R.IdResources.cw_btn_bg_color) {
            fragment.backColor = color;
            fragment.runJavascriptCode(
                    "mx_editor.execCommand('hiliteColor', '" + code + "');", null);
        }
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {}
}
