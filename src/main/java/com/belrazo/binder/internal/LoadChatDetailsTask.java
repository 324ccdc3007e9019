package com.belrazo.binder.internal;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads a chat's details for its feed screen off the main thread; once they are shown the list
 * is scrolled to its last item.
 */
public abstract class LoadChatDetailsTask extends AsyncTask<Void, Void, List> {
    public final ChatFeedFragment fragment;

    public LoadChatDetailsTask(ChatFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(List list) {
        fragment.recyclerView.post(new ScrollToLastRunnable(this));
    }
}
