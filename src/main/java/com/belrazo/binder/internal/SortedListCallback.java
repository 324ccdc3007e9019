/*
 * Sorts received mention feeds with the presenter's comparator, stores them on the presenter, then
 * posts the highlights unread state.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.Collections;
import java.util.List;

public final class SortedListCallback implements Interactor.Callback {
    public SortedListCallback(HighLightsMentionsPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onCompleted(Object result) {
        List list = (List)result;
        // A null or empty result changes nothing, so the earlier feeds and unread state stay. A
        // non-empty list is sorted in place before it is stored.
        if(list != null && !list.isEmpty()) {
            Collections.sort(list, owner.feedComparator);
            owner.mentionFeeds = list;
            owner.postHighlightsUnread();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    public final HighLightsMentionsPresenter owner;
}
