/*
 * A dialog button callback that hides the soft keyboard for one text field. It uses the activity
 * of the owning dialog fragment and does nothing else on click.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belrazo.binder.ui.util.UIDevice;

public final class HideKeyboardOnClickListener2 implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final DescriptionDialogFragment owner;

    public HideKeyboardOnClickListener2(DescriptionDialogFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity is looked up when the click happens, not when the listener is built.
        UIDevice.hideSoftKeyboard(this.owner.getActivity(), this.editText);
    }
}
