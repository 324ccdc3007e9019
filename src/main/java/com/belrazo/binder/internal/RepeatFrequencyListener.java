/*
 * Applies a repeat frequency picked in a dialog to the RepeatEntity of RepeatFragment, then
 * refreshes the fragment's frequency view.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.util.AndroidUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public final class RepeatFrequencyListener implements DialogInterface.OnClickListener {
    public final RepeatFragment repeatEditor;

    public RepeatFrequencyListener(RepeatFragment repeatFragment) {
        this.repeatEditor = repeatFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The chosen dialog index is stored and used directly as the frequency type, so the order
        // of the dialog items has to match the type values.
        this.repeatEditor.selectedIndex = which;
        if (which != this.repeatEditor.repeatEntity.getFreqType()) {
            this.repeatEditor.repeatEntity.setFreqType(this.repeatEditor.selectedIndex);
            // A new frequency drops the old settings, and the selected days are then seeded from
            // today. Weekly gets the current weekday's name, monthly gets today's day of month as
            // text (the 14th gives "14"), and other types get an empty list.
            this.repeatEditor.repeatEntity.clear();
            RepeatFragment repeatFragment = this.repeatEditor;
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            ArrayList<String> arrayList = new ArrayList<>();
            if (repeatFragment.repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
                arrayList.add(AndroidUtils.getWeekName(gregorianCalendar.get(7)));
            } else if (repeatFragment.repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
                arrayList.add(String.valueOf(gregorianCalendar.get(5)));
            }
            repeatFragment.repeatEntity.setSelectDays(arrayList);
            this.repeatEditor.updateFrequencyView(this.repeatEditor.repeatEntity.getFreqType());
        }
        // Picking the current frequency again keeps the existing days. The dialog closes in every
        // case.
        dialog.dismiss();
    }
}
