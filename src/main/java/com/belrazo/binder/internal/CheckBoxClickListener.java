package com.belrazo.binder.internal;

import android.view.View;
import android.widget.CheckBox;

/**
 * The chat screen's "Show chat" box: the chat list shows while it is checked.
 */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final BinderConversationFragment fragment;
    public final CheckBox checkBox;

    public CheckBoxClickListener(BinderConversationFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listView != null) {
            fragment.listView.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}
