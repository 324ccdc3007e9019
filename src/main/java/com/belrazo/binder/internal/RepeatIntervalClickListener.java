/*
 * Dialog choice handler that sets a repeat interval from the chosen option and refreshes the
 * editor's interval and frequency text.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

import com.belrazo.binder.ui.util.BinderUtil;

public final class RepeatIntervalClickListener implements android.content.DialogInterface.OnClickListener {
    public final RepeatFragment editor;

    public RepeatIntervalClickListener(RepeatFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The option index starts at 0, so the first option gives interval 1 and the third gives
        // 3.
        int interval = which + 1;
        editor.repeatEntity.setInterval(interval);
        editor.updateIntervalText();
        // Recomputed after setInterval so the description uses the new interval.
        editor.infoTextView.setText(BinderUtil.getRepeatMeetFrequencyDescription(editor.repeatEntity));
        dialog.dismiss();
    }
}
