package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.base.MXFragment;

/**
 * A chat's feed screen: its feeds in a RecyclerView, refreshed later through
 * ResourceRefreshRunnable and scrolled to the last once LoadChatDetailsTask has loaded them.
 */
public abstract class ChatFeedFragment extends MXFragment {
    public RecyclerView recyclerView;

    public abstract void refresh();
}
