/*
 * Handles a tap on an add-file entry. It posts an action event with code 120 and the import
 * fragment's current arguments to the shared event bus, then passes the tap to the entry's own
 * listener.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.sdk.chat.controller.ChatConfig;

public final class AddFileClickListener3 implements View.OnClickListener {
    public final FileImportFragment fragment;
    public final ChatConfig.AddFileEntry entry;

    public AddFileClickListener3(FileImportFragment fragment, ChatConfig.AddFileEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        // The bus event is posted before the entry's listener runs.
        ActionEvent event = new ActionEvent(120);
        event.setArguments(fragment.getArguments());
        BusProvider.getInstance().c(event);
        entry.getOnClickListener().onClick(v);
    }
}
