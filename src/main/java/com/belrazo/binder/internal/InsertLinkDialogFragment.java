/*
 * Dialog that asks for a link address and an optional title, then inserts an HTML anchor into a
 * web editor by running script. The insert button starts disabled and is handed to a watcher on
 * the URL field. Both buttons close the dialog, but only insert runs the script. editorFragment is
 * dereferenced on insert, so it must be set before then.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.webnote.WEditorFragment;

import strings.StringConcat;

public class InsertLinkDialogFragment extends DialogFragment implements View.OnClickListener {
    public EditText titleEdit;
    public EditText urlEdit;
    public WEditorFragment editorFragment = null;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String url = this.urlEdit.getText().toString();
        if (!url.trim().toLowerCase().startsWith("http")) {
            url = "http://" + url.trim();
        }
        if (view.getId() == R.IdResources.cw_btn_insert) {
            WEditorFragment wEditorFragment = this.editorFragment;
            // When the title is empty, the encoded address itself becomes the link text.
            String encode = TextUtils.htmlEncode(this.titleEdit.getText().toString());
            // the address is encoded too, so quotes in it cannot end the script string
            String href = TextUtils.htmlEncode(url);
            wEditorFragment.runJavascriptCode(StringConcat.concat("mx_editor.execCommand('insertHTML', '<a href=\"", href, "\">",
                    TextUtils.isEmpty(encode) ? href : encode, "</a>');"), null);
        }
        dismiss();
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().setTitle(getString(R.string.insert_link));
        View inflate = layoutInflater.inflate(R.layout.fragment_we_link_dialog, viewGroup);
        EditText editText = (EditText) inflate.findViewById(R.IdResources.cw_et_link_url);
        this.urlEdit = editText;
        editText.setHint(getString(R.string.URL) + "(" + getString(R.string.Required) + ")");
        this.titleEdit = (EditText) inflate.findViewById(R.IdResources.cw_et_link_title);
        Button cancelButton = (Button) inflate.findViewById(R.IdResources.cw_btn_cancel);
        Button insertButton = (Button) inflate.findViewById(R.IdResources.cw_btn_insert);
        // Stays disabled until the watcher attached to the URL field below changes it.
        insertButton.setEnabled(false);
        cancelButton.setOnClickListener(this);
        insertButton.setOnClickListener(this);
        this.urlEdit.addTextChangedListener(new ButtonEnableTextWatcher(insertButton));
        return inflate;
    }
}
