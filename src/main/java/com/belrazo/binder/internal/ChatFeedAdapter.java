/*
 * Builds the displayed chat feed list from a raw list of feeds, showing the newest page first and
 * older pages on demand, and drops feeds older than the board history limit. updateFeeds replaces
 * the raw list and may insert a sentinel marker between older and recent feeds. It then calls
 * applyHistoryLimit, which rebuilds the displayed items from at most the last 30 feeds, and
 * appendFeeds later inserts up to 30 older feeds at the top per call. processedCount links these
 * passes. Dropped feeds are reported through the chat controller's listener and the customizer
 * callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;

import android.app.Application;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.chat.BinderChatProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.controller.ChatConfig;

import java.util.ArrayList;
import java.util.List;

public final class ChatFeedAdapter extends BinderFeedAdapter {
    /**
     * Shared marker instance compared by identity; wrapFeed gives it display type 16, and
     * isBeyondHistory never drops it.
     */
    public static final BinderFeed SENTINEL_FEED = new BinderFeed();
    /**
     * Counts raw feeds walked, hidden and dropped ones included, so appendFeeds knows where the
     * unshown older range ends; setting it to feeds.size() stops further loading.
     */
    public long processedCount = 0L;
    /** The entity the list was last scrolled to (ScrollToFeedRunnable). */
    public EntityBase anchorEntity;
    /**
     * Set the first time applyHistoryLimit drops a feed and never reset in this class, so those
     * notifications fire at most once per adapter; appendFeeds uses its own per-call flag instead.
     */
    public boolean historyLimitNotified = false;
    /**
     * The scans below treat index 0 as the oldest feed and the last index as the newest.
     */
    public List feeds = new ArrayList<>();

    public ChatFeedAdapter(Application application, BinderChatProvider binderChatProvider) {
        super(application, binderChatProvider);
    }

    /**
     * The sentinel gets the fixed type 16; any other feed keeps the type DecoratedFeed works out
     * for it.
     */
    public static DecoratedFeed wrapFeed(BinderFeed feed) {
        if(feed == SENTINEL_FEED) {
            DecoratedFeed feedItem = new DecoratedFeed(SENTINEL_FEED);
            feedItem.type = 16;
            return feedItem;
        } else {
            return new DecoratedFeed(feed);
        }

    }

    /**
     * A null list leaves everything unchanged. Otherwise the old list is cleared, the passed list
     * becomes feeds, so the sentinel is inserted into that very list, and the displayed items are
     * rebuilt.
     */
    public final void updateFeeds(long beyondTimestamp, List newFeeds) {
        if(newFeeds != null) {
            this.processedCount = 0L;
            if(this.feeds != null) {
                this.feeds.clear();
            }

            this.clearItems();
            this.computeHeaderFlags();
            this.feeds = newFeeds;

            long beyondTs = beyondTimestamp;
            // The cutoff is the later of the given timestamp and the board history limit; a
            // timestamp of zero or less skips the sentinel entirely.
            if(beyondTimestamp > 0L && beyondTimestamp != 0L) {
                beyondTimestamp = UserCapUtil.getBoardHistoryMax();
                if(beyondTimestamp > beyondTs) {
                    beyondTs = beyondTimestamp;
                }

                int i;
                // Walks back from the newest feed to the first null feed or the first one older
                // than the cutoff. With timestamps 10, 20, 30, 40 and cutoff 25 it stops at i = 1
                // and the sentinel goes to index 2; if the newest is already older, nothing is
                // inserted; if all are newer, it goes to index 0.
                for(i = this.feeds.size() - 1; i >= 0; --i) {
                    BinderFeed feed = (BinderFeed)this.feeds.get(i);
                    if(feed == null || feed.getTimestamp() < beyondTs) {
                        break;
                    }
                }
                if(i < this.feeds.size() - 1) {
                    this.feeds.add(i + 1, SENTINEL_FEED);
                }
            }
            this.applyHistoryLimit();
        }
    }

    /**
     * Searches the displayed items, not the raw list, and returns -1 when no sentinel was inserted
     * or it lies outside the walked range.
     */
    public final int findSentinelIndex() {
        for(int i = 0; i < this.filteredItems.size(); ++i) {
            if(((DecoratedFeed)this.filteredItems.get(i)).feed == SENTINEL_FEED) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the displayed items from scratch and restarts processedCount before walking.
     */
    public final void applyHistoryLimit() {
        int totalFeedCount = this.feeds.size();

        clearItems();
        processedCount = 0L;
        computeHeaderFlags();

        long boardHistoryMax = UserCapUtil.getBoardHistoryMax();
        if(totalFeedCount > 0) {
            int maxFeeds = 30;
            // Up to 30 feeds are all walked; with more, only the newest 30 are, e.g. indices 20 to
            // 49 of 50.
            if(totalFeedCount < maxFeeds+1) {
                for (int i = 0; i < totalFeedCount; i++) {
                   ++this.processedCount;
                    BinderFeed feed = (BinderFeed) this.feeds.get(i);

                    if(isHiddenFeed(feed))
                        continue;

                    // Dropped feeds are not shown; the controller listener receives the purchased
                    // value divided by 86400, while the customizer callback receives it unchanged.
                    if(isBeyondHistory(feed, boardHistoryMax)) {
                        long maxPurchasedValue = UserCapUtil.getOriginalBoardHistoryMaxValue();
                        if (!this.historyLimitNotified) {
                            if (this.chatController != null && this.chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                                this.chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(maxPurchasedValue / 86400L);
                            }

                            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                                MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(maxPurchasedValue);
                            }
                            this.historyLimitNotified = true;
                        }
                    } else {
                        addItem(wrapFeed(feed));
                    }
                }
            } else if(totalFeedCount > maxFeeds){
                for(int i = totalFeedCount-maxFeeds; i < totalFeedCount; i++) {
                    ++this.processedCount;
                    BinderFeed feed = (BinderFeed) this.feeds.get(i);

                    if(isHiddenFeed(feed))
                        continue;

                    if(isBeyondHistory(feed, boardHistoryMax)) {
                        long maxPurchasedValue = UserCapUtil.getOriginalBoardHistoryMaxValue();
                        if (!this.historyLimitNotified) {
                            if (this.chatController != null && this.chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                                this.chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(maxPurchasedValue / 86400L);
                            }

                            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                                MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(maxPurchasedValue);
                            }
                            this.historyLimitNotified = true;
                        }
                    } else {
                        addItem(wrapFeed(feed));
                    }
                }
            }

            // When a feed was dropped and older feeds remain unwalked, a type-100 feed at index 0
            // is pinned to the top and processedCount jumps to the full size, so appendFeeds loads
            // nothing more; with 50 feeds and 30 walked, the count goes from 30 to 50.
            if(this.historyLimitNotified && this.processedCount < totalFeedCount) {
                BinderFeed startChatFeed = (BinderFeed) this.feeds.get(0);
                if(startChatFeed.getType() == 100) {
                   insertItem(wrapFeed(startChatFeed), 0);
                }
                processedCount = this.feeds.size();
            }
        }

        computeHeaderFlags();
    }

    /**
     * Loads the next older page above the shown items. With 100 feeds and 30 processed, the else
     * branch walks indices 40 to 69 and the count becomes 60; the next call walks 10 to 39,
     * reaching 90; the last has 10 left, takes the first branch and walks 0 to 9.
     */
    public final void appendFeeds() {
        int size = (int) processedCount;
        int newTotalFeedCount = feeds.size();
        long boardHistoryMax = UserCapUtil.getBoardHistoryMax();
        if(newTotalFeedCount > processedCount) {
            boolean historyLimitReachedInBatch = false;
            if (newTotalFeedCount < size + 30) {
                int insertPos = 0;
                // Inserting at an increasing position keeps the batch in raw order above the items
                // already shown.
                for (int i = 0; i < newTotalFeedCount - size; i++) {
                    ++this.processedCount;
                    BinderFeed feed = (BinderFeed) this.feeds.get(i);

                    if(isHiddenFeed(feed))
                        continue;

                    if(isBeyondHistory(feed, boardHistoryMax)) {
                        // This local flag makes the callbacks fire at most once per call,
                        // regardless of historyLimitNotified.
                        if (!historyLimitReachedInBatch) {
                            long maxPurchasedValue = UserCapUtil.getOriginalBoardHistoryMaxValue();
                            if (this.chatController != null && this.chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                                this.chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(maxPurchasedValue / 86400L);
                            }

                            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                                MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(maxPurchasedValue);
                            }
                            historyLimitReachedInBatch = true;
                        }
                    } else {
                        insertItem(wrapFeed(feed), insertPos++);
                    }
                }
            } else {
                int insertPos = 0;
                int pageSize = 30;
                for(int i = 0; i < pageSize; ++i) {
                    ++this.processedCount;
                    BinderFeed feed = (BinderFeed) this.feeds.get(newTotalFeedCount - size - pageSize + i);

                    if(isHiddenFeed(feed))
                        continue;

                    if (isBeyondHistory(feed, boardHistoryMax)) {
                        long maxPurchasedValue = UserCapUtil.getOriginalBoardHistoryMaxValue();
                        if (!historyLimitReachedInBatch) {
                            if (this.chatController != null && this.chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                                this.chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(maxPurchasedValue / 86400L);
                            }

                            if (MXUICustomizer.getUserActionExceededCallback() != null) {
                                MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(maxPurchasedValue);
                            }
                            historyLimitReachedInBatch = true;
                        }
                    } else {
                        insertItem(wrapFeed(feed), insertPos++);
                    }
                }
            }
            if(historyLimitReachedInBatch && processedCount < newTotalFeedCount) {
                BinderFeed startChatFeed = (BinderFeed) feeds.get(0);
                if(startChatFeed.getType() == 100) {
                   insertItem(wrapFeed(startChatFeed), 0);
                }
                processedCount = feeds.size();
            }

            computeHeaderFlags();
        } else {
            // With nothing left to load, the callbacks fire on every such call while more than one
            // feed exists and the oldest, neither null nor the sentinel, has a positive timestamp
            // below the limit.
            boolean hasBeyond = newTotalFeedCount > 1 &&
                    feeds.get(0) != null &&
                    feeds.get(0) != SENTINEL_FEED &&
                    ((BinderFeed) feeds.get(0)).getTimestamp() > 0L &&
                    ((BinderFeed) feeds.get(0)).getTimestamp() < boardHistoryMax;
            long maxPurchasedValue = UserCapUtil.getOriginalBoardHistoryMaxValue();
            if (hasBeyond) {
                if (this.chatController != null && this.chatController.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                    this.chatController.getOnMessageHistoryBeyondPermissionEventListener().onEvent(maxPurchasedValue / 86400L);
                }

                if (MXUICustomizer.getUserActionExceededCallback() != null) {
                    MXUICustomizer.getUserActionExceededCallback().onChatHistoryExceeded(maxPurchasedValue);
                }
            }
        }
    }

    /**
     * Null feeds and feeds DecoratedFeed cannot type (-1) are hidden. Only the chat creation feed (100)
     * and meet feeds (800–806) depend on the config and flags.
     */
    public final boolean isHiddenFeed(BinderFeed feed) {
        if (feed == null) return true;
        int feedType = feed.getType();
        DecoratedFeed feedItem = new DecoratedFeed(feed);

        if (feedItem.type == -1) {
            return true;
        }

        // Any type other than 100 and 800 to 806 is shown without consulting config or flags.
        if (feedType != 100 && feedType != 804 && (feedType < 800 || feedType > 806)) {
            return false;
        }

        ChatConfig chatConfig;
        boolean chatCreationFeedEnabled;
        // Without a controller or chat config, the chat creation feed counts as enabled.
        if (chatController != null && (chatConfig = chatController.getChatConfig()) != null) {
            chatCreationFeedEnabled = chatConfig.isChatCreationFeedEnabled();
        } else {
            chatCreationFeedEnabled = true;
        }

        // Hide the chat creation feed when it is disabled in the chat config
        if (!chatCreationFeedEnabled && feedType == 100) {
            return true;
        }

        // A type-804 feed that passes this check can still be hidden by the next rule.
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_meet_recording_feed)
                && feedType == 804) {
            return true;
        }

        // For example, a type-804 feed with the recording flag on but the other-meet flag off is
        // hidden unless DecoratedFeed reports a pending meet member.
        return !Flaggr.getInstance().isEnabled(R.bool.enable_other_meet_feeds)
                && (feedType >= 800 && feedType <= 806)
                && !DecoratedFeed.isPendingMeetMember(feed);
    }

    /**
     * Type-100 feeds, the sentinel and feeds with no positive timestamp are never beyond; a
     * timestamp equal to the limit is kept.
     */
    public static boolean isBeyondHistory(BinderFeed feed, long boardHistoryMax) {
        return feed != null
                && feed != SENTINEL_FEED
                && feed.getTimestamp() > 0L
                && feed.getTimestamp() < boardHistoryMax
                && feed.getType() != 100;
    }
}
