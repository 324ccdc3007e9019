/*
 * Click handler that scrolls the chat list to the sentinel feed, appending more feeds first when
 * the adapter cannot find it, and then hides unreadBadgeLayout.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.model.entity.BinderFeed;

public final class JumpToFeedClickListener implements View.OnClickListener {
    public final BinderConversationFragment owner;

    public JumpToFeedClickListener(BinderConversationFragment chatFragment) {
        this.owner = chatFragment;
    }

    @Override
    public void onClick(View v) {
        ChatFeedAdapter chatAdapter = this.owner.chatAdapter;
        if (chatAdapter != null) {
            int indexOfSentinel = chatAdapter.findSentinelIndex();
            if (indexOfSentinel == -1) {
                int feedsSize = chatAdapter.feeds.size();
                int sentinelIndex = -1;
                // The loop keeps the last index that holds SENTINEL_FEED, or -1 if there is none.
                for (int i = 0; i < feedsSize; i++) {
                    if (((BinderFeed) chatAdapter.feeds.get(i)) == ChatFeedAdapter.SENTINEL_FEED) {
                        sentinelIndex = i;
                    }
                }
                // pages of 30 feeds still to load until the sentinel is reached
                int neededPageToLoad = (int) Math.ceil((((feedsSize - chatAdapter.filteredItems.size()) - sentinelIndex) / 30.0d));
                // Example: 100 feeds, 10 filtered items and a sentinel index of -1 give ceil(91 /
                // 30.0) = 4 calls to appendFeeds; a count of zero or less appends nothing.
                while (neededPageToLoad > 0) {
                    chatAdapter.appendFeeds();
                    neededPageToLoad--;
                }
                chatAdapter.notifyDataSetChanged();
                indexOfSentinel = chatAdapter.findSentinelIndex();
            }
            // The scroll is posted to the list view, and it is skipped if the sentinel is still
            // missing.
            if (indexOfSentinel != -1) {
                this.owner.listView.post(new ScrollToPositionTask(this, indexOfSentinel));
            }
        }
        this.owner.unreadBadgeLayout.setVisibility(View.GONE);
    }
}
