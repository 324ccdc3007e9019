/*
 * Callback contract a chat list adapter uses to report an item click (action, decorated feed, view
 * and an extra object) and to show or hide a progress bar with its label.
 */
package com.belrazo.binder.ui.chat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.internal.ActionType2;
import com.belrazo.binder.internal.DecoratedFeed;

public interface ChatListViewAdapter$ChatListViewAdapterNotification {

    void onItemClick(ActionType2 action, DecoratedFeed feed, View view, Object obj);

    void onProgressbarUpdate(ProgressBar progressBar, TextView textView, boolean visible);
}
