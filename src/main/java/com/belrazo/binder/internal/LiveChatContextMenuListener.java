/*
 * Handles context-menu creation for a row of the live chat list. It casts the menu info to
 * AdapterContextMenuInfo and reads the chat message at that row's position from the fragment's
 * list view. The cast requires that the menu was registered on an AdapterView, so other menu info
 * types throw ClassCastException.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.model.entity.MxChatMessage;
import com.belrazo.binder.ui.meet.chat.LiveChatFragment;

final public class LiveChatContextMenuListener implements View.OnCreateContextMenuListener {
    public final LiveChatFragment fragment;

    public LiveChatContextMenuListener(LiveChatFragment liveChatFragment) {
        this.fragment = liveChatFragment;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        final MxChatMessage chatMsg = (MxChatMessage) this.fragment.getListView().getItemAtPosition(adapterContextMenuInfo.position);
    }
}
