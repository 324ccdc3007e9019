/*
 * Builds an edit dialog prefilled with the "description" argument. Done hands the text box to
 * DescriptionDialogOkListener and Cancel hands it to HideKeyboardOnClickListener2, and both
 * listeners also receive this fragment.
 */
package com.belrazo.binder.internal;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.chat.ChatPresenter;

public class DescriptionDialogFragment extends DialogFragment {
    public ChatPresenter presenter;

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        builder.setTitle(R.string.Edit);
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
        EditText editText = (EditText) inflate.findViewById(R.id.editText);
        // Six minimum lines give room for multi-line text.
        editText.setMinLines(6);
        // Arguments must be set; a missing key gives an empty box.
        String description = getArguments().getString("description", "");
        editText.setText(description);
        // Places the cursor after the existing text; this is skipped for empty text, where
        // position 0 is already the end.
        if (!TextUtils.isEmpty(description)) {
            editText.setSelection(description.length());
        }
        builder.setView(inflate);
        builder.setPositiveButton(R.string.Done, new DescriptionDialogOkListener(this, editText));
        builder.setNegativeButton(R.string.Cancel, new HideKeyboardOnClickListener2(this, editText));
        return builder.create();
    }
}
