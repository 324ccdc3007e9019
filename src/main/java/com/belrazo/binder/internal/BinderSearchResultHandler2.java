/*
 * Turns per-binder search results into child rows of an expandable result list. With reset set,
 * the feeds and transactions found inside one binder become indented child items under that
 * binder's row, and the list is expanded and redrawn. Without reset, the list is cleared and, for
 * a non-empty key, reduced to the default item with a visible progress bar. The adapter, its
 * results list, its default item and the progress bar all come from the parent fragment.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTransaction;

import java.util.ArrayList;
import java.util.List;

public class BinderSearchResultHandler2 extends SearchResultFragment {
    @Override
    public final void onBinderSearchRequestSuccess(List bmFeeds, List bmFiles, List bmPages, List bmMembers, List bmTransactions, BinderObject binder, String key, boolean reset) {
        if (reset) {
            // Results for a binder with no row in the adapter, or with no feed list, are dropped
            // without touching the view.
            BinderItem selectedBinder = findAdapterItem(binder);
            if (selectedBinder != null && bmFeeds != null) {
                selectedBinder.flags = 4;

                // Children sit one level below the binder and point to it by id. Their ids
                // continue past the current result count: with 5 results the new items get ids 8,
                // 9, 10 and so on.
                int level = selectedBinder.level + 1;
                int parentId = selectedBinder.id;
                int baseId = adapter.results.size() + 3;
                ArrayList newChatList = new ArrayList();

                for (BinderFeed feed : (List<BinderFeed>) bmFeeds) {
                    // A missing actor name or comment text becomes an empty string, so a feed with
                    // no actor and text "hi" gets the title ": hi".
                    String actorName = feed.getActor() != null ? feed.getActor().getFirstName() : null;
                    if (actorName == null) {
                        actorName = "";
                    }

                    String text = feed.getBinderComment() == null ? null : feed.getBinderComment().getText();
                    if (text == null) {
                        text = "";
                    }

                    String title = actorName + ": " + text;
                    BinderItem chatItem = new BinderItem(baseId++, title, false, parentId, level, false);
                    chatItem.entity = feed;
                    chatItem.sortOrder = 4;
                    chatItem.flags = 4;
                    chatItem.expanded = true;
                    chatItem.key = key;
                    chatItem.parent = selectedBinder;
                    newChatList.add(chatItem);
                }

                // Transaction rows use sort order 10, while feed rows use 4.
                for (BinderTransaction transaction : (List<BinderTransaction>) bmTransactions) {
                    String title = transaction.getCreator().getFirstName() + ": " + transaction.getTitle();
                    BinderItem transactionItem = new BinderItem(baseId++, title, false, parentId, level, false);
                    transactionItem.entity = transaction;
                    transactionItem.sortOrder = 10;
                    transactionItem.flags = 4;
                    transactionItem.expanded = true;
                    transactionItem.key = key;
                    transactionItem.parent = selectedBinder;
                    newChatList.add(transactionItem);
                }

                // Insert the new child items
                selectedBinder.setUnreadCount(newChatList.size());
                adapter.results.addAll(newChatList);
                adapter.defaultItem.flags = 4;
                adapter.expandChildren(adapter.getPosition(adapter.defaultItem), adapter.defaultItem.level, adapter.defaultItem.id);
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);

                // A list that holds only the default item counts as empty, so the no-results
                // message is shown.
                if (adapter.results.isEmpty() || (adapter.results.size() == 1 && adapter.results.get(0) == adapter.defaultItem))
                    showEmptyView(R.string.no_matching_results_found);
                else
                    clearEmptyView();
            }
        } else {
            // A non-reset call first clears everything; with an empty key it only redraws the
            // cleared list and hides the progress bar.
            adapter.clearAll();
            if (TextUtils.isEmpty(key)) {
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            } else {
                // Update the default binder item in the list.
                adapter.clear();
                adapter.add(adapter.defaultItem);
                adapter.results.add(adapter.defaultItem);
                adapter.expandChildren(adapter.getPosition(adapter.defaultItem), adapter.defaultItem.level, adapter.defaultItem.id);
                adapter.notifyDataSetChanged();
                // The default item now stands for this binder, and its flags become 3 only after
                // the expansion above; the progress bar stays visible.
                adapter.defaultItem.entity = binder;
                adapter.defaultItem.flags = 3;
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
