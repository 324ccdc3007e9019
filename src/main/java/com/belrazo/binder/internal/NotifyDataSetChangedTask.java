package com.belrazo.binder.internal;

/**
 * Refreshes the chat adapter when run; does nothing while the fragment's adapter is null.
 */
public final class NotifyDataSetChangedTask implements Runnable {
    public final ChatFragmentListener listener;

    public NotifyDataSetChangedTask(ChatFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ChatAdapterBase chatAdapterBase = this.listener.fragment.adapter;
        if (chatAdapterBase != null) {
            chatAdapterBase.notifyDataSetChanged();
        }
    }
}
