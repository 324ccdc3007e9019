/*
 * Handles the OK button of the description dialog. It passes the text box contents to the
 * fragment's chat presenter, then hides the soft keyboard.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.util.UIDevice;

public final class DescriptionDialogOkListener implements DialogInterface.OnClickListener {
    public final DescriptionDialogFragment fragment;
    public final EditText textBox;

    public DescriptionDialogOkListener(DescriptionDialogFragment descriptionDialogFragment, EditText editText) {
        this.fragment = descriptionDialogFragment;
        this.textBox = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChatPresenter chatPresenter = this.fragment.presenter;
        // With no presenter, the text is dropped but the keyboard is still hidden.
        if (chatPresenter != null) {
            // The text is sent exactly as typed, including an empty string.
            chatPresenter.updateDescription(this.textBox.getText().toString());
        }
        UIDevice.hideSoftKeyboard(this.fragment.getActivity(), this.textBox);
    }
}
