/*
 * Dialog button listener that hides the soft keyboard for the given edit text, using the
 * conversation fragment's activity. The which argument is ignored, so every button of the dialog
 * has the same effect.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belrazo.binder.ui.util.UIDevice;

public final class HideKeyboardClickListener implements android.content.DialogInterface.OnClickListener {
    public final BinderConversationFragment fragment;
    public final EditText editText;

    public HideKeyboardClickListener(BinderConversationFragment chatfragment, EditText edittext) {
        fragment = chatfragment;
        editText = edittext;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        UIDevice.hideSoftKeyboard(fragment.getActivity(), editText);
    }
}
