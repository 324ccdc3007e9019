/*
 * Extends the material date picker dialog so that, when its arguments hold showCustomButton set to
 * true, a Remove button is inserted into the done-button bar. Taps on that button dismiss the
 * dialog and are then forwarded to customButtonListener with the dialog's tag. All other taps fall
 * through to the picker's own click handling.
 */
package com.belrazo.binder.ui.flow.todo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public class TodoDatePickerDialog extends DatePickerDialog {
    /**
     * Receives Remove taps; when it is null, a tap only dismisses the dialog.
     */
    public AbsFlowDetailsFragment customButtonListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup done = root.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_done_background);
        boolean showCustomButton = false;
        // If the layout has no done bar, no button is added, whatever the arguments say.
        if (done != null) {
            if (getArguments() != null) {
                showCustomButton = getArguments().getBoolean("showCustomButton", false);
            }
            if (showCustomButton) {
                // Adds a "Remove" button next to the picker's done button
                Button custom = (Button) inflater.inflate(R.layout.datepicker_custom_button,
                        null, false);
                // The dialog handles this click itself, and onClick tells it apart from the
                // picker's own buttons by the id R.id.custom.
                custom.setOnClickListener(this);
                custom.setTextColor(
                        OrgBranding.getInstance().getBrandingColor());
                custom.setText(R.string.Remove);
                // Index 1 inserts the button right after the bar's first child.
                done.addView(custom, 1);
            }
        }
        return root;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.custom) {
            super.dismiss();
            if (customButtonListener != null) {
                customButtonListener.onCustomButtonClick(getTag(), v);
            }
        } else {
            // Any other view id keeps the stock picker behaviour.
            super.onClick(v);
        }
    }

    public interface OnCustomButtonListener {
        void onCustomButtonClick(String tag, View v);
    }
}
