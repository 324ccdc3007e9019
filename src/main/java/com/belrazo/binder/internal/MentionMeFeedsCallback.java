/*
 * Receives the feeds that mention the user, drops any the presenter marked as deleted, and shows
 * the rest in the view while hiding the progress and refresh indicators. When feeds remain, the
 * newest update time is stored on the presenter and written to the user's
 * highlights_access_timestamp tag. The tag is created if missing and updated otherwise. An
 * ActionEvent is posted on the bus after every success, whether or not a view exists. Errors only
 * hide the indicators.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.highlights.mention.MentionMeView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MentionMeFeedsCallback implements Interactor.Callback {

    public final MentionMePresenterImpl presenter;

    public MentionMeFeedsCallback(MentionMePresenterImpl presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object object) {

        List<BinderFeed> feeds = (List<BinderFeed>) object;

        List<BinderFeed> newFeeds = new ArrayList<>();
        for (BinderFeed feed : feeds) {
            // A null deletedFeeds keeps every feed. Otherwise matching uses contains, so
            // BinderFeed equality decides which feeds are dropped.
            if (presenter.deletedFeeds == null || !presenter.deletedFeeds.contains(feed)) {
                newFeeds.add(feed);
            }
        }

        // With no view, the list is not shown and the tag is not touched, though the event below
        // is still posted.
        if (MentionMePresenterImpl.viewBeforeListUpdate(presenter) != null) {
            ((MentionMeView) MentionMePresenterImpl.viewForListData(presenter)).setListData(newFeeds);
            ((MentionMeView) MentionMePresenterImpl.viewForHideProgress(presenter)).hideProgress();
            ((MentionMeView) MentionMePresenterImpl.viewForHideRefresh(presenter)).hideRefreshIndicator();

            if (!newFeeds.isEmpty()) {
                // Store the newest feed time as the user's highlights access timestamp tag
                Collections.sort(newFeeds, presenter.feedHolder);
                // Relies on feedHolder putting the newest feed first.
                long updatedTime = newFeeds.get(0).getUpdatedTime();
                // For example, a newest time of 1000 is kept as lastSeenTime and written to the
                // tag as the string "1000".
                presenter.lastSeenTime = updatedTime;
                Log.i("gd0", "updateHighlightsAccessTime time = {}", updatedTime);
                MxTag accessTag = null;
                // Scans the profile tags by key and stops at the first match.
                for (MxTag tag : MyProfileInteractorImpl.getInstance().getTags()) {
                    if ("highlights_access_timestamp".equals(tag.getKey())) {
                        accessTag = tag;
                        break;
                    }
                }
                if (accessTag == null) {
                    MyProfileInteractorImpl.getInstance()
                            .createUserTag("highlights_access_timestamp", String.valueOf(updatedTime), null);
                } else {
                    MyProfileInteractorImpl.getInstance().updateUserTag(accessTag, String.valueOf(updatedTime), null);
                }
            }
        }

        ActionEvent event = new ActionEvent(Boolean.FALSE, 195);
        BusProvider.getInstance().post(event);

    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("gd0", "errorCode={}, message={}", errorCode, errorMessage);
        // On error the current list stays as it is.
        if (MentionMePresenterImpl.viewBeforeErrorUpdate(presenter) != null) {
            ((MentionMeView) MentionMePresenterImpl.viewForErrorHideProgress(presenter)).hideProgress();
            ((MentionMeView) MentionMePresenterImpl.viewForErrorHideRefresh(presenter)).hideRefreshIndicator();
        }

    }
}
