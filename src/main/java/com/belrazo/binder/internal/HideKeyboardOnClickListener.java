/*
 * Dialog button listener that hides the soft keyboard for an edit text, using the activity of the
 * fragment held by a CommentMenuItemListener.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belrazo.binder.ui.util.UIDevice;

public final class HideKeyboardOnClickListener implements DialogInterface.OnClickListener {
    public final CommentMenuItemListener fragment;
    public final EditText editText;

    public HideKeyboardOnClickListener(CommentMenuItemListener fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The activity is looked up through fragment.owner when the click happens, not stored when
        // the listener is built.
        UIDevice.hideSoftKeyboard(this.fragment.owner.getActivity(), this.editText);
    }
}
