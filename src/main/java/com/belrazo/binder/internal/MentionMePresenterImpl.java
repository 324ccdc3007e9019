/*
 * Presenter for the list of feeds that mention the current user. initialize creates a mentions
 * interactor for the current profile with this presenter as its feed callback. onViewCreate then
 * reloads, which subscribes for mention feeds, and the created, updated and deleted callbacks pass
 * their items straight to the view. Opening a binder or a flow goes through one
 * BinderInteractorImpl; it is replaced on each request and released on cleanup, on feed deletion,
 * or on an ActionEvent with id 194. Each direct call on mView here is guarded by a null check.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMentionsInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.highlights.mention.MentionMePresenter;
import com.belrazo.binder.ui.highlights.mention.MentionMeView;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public final class MentionMePresenterImpl extends MvpPresenterBase<MentionMeView, Void> implements MentionMePresenter, MentionsInteractor.OnMentionFeedCallback {
    public static final int DEFAULT_VALUE = 0;

    public UserMentionsInteractorImpl mentionsInteractor;
    public BinderInteractorImpl binderInteractor;

    /**
     * Lower bound for the new-activities check. It starts at 0, so the highlights access tag
     * decides until this is raised.
     */
    public long lastSeenTime = DEFAULT_VALUE;

    /**
     * Feeds reported deleted through handleFeedDeleted; cleanup clears the list and sets it to
     * null.
     */
    public ArrayList deletedFeeds = new ArrayList();

    public final BinderFeedTimeComparator feedHolder = new BinderFeedTimeComparator();

    @Override
    public void cleanup() {
        super.cleanup();

        BusProvider.getInstance().f(this);

        if (mentionsInteractor != null) {
            mentionsInteractor.cleanup();
            mentionsInteractor = null;
        }

        // After cleanup this list is null, so the presenter is not meant to be used again.
        if (deletedFeeds != null) {
            deletedFeeds.clear();
            deletedFeeds = null;
        }

        cleanupBinderInteractor();
    }

    @Override
    public void cleanupBinderInteractor() {
        // The null check lets this run repeatedly. The open methods call it so that any previous
        // interactor is cleaned up before it is replaced.
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            binderInteractor = null;
        }
    }

    @Override
    public void initialize(Void param) {
        BusProvider.getInstance().d(this);
        // The interactor is created only here, so reload and removeMention do nothing if they run
        // before initialize.
        mentionsInteractor = new UserMentionsInteractorImpl();
        Me me = MyProfileInteractorImpl.getInstance().getCurrentUser();
        mentionsInteractor.init(me, this);
    }

    // Shows the new-activities indicator when the newest feed is newer than the last highlights access.
    @Override
    public void onMentionFeedsCreated(List<BinderFeed> items) {
        if (mView != null) {
            mView.notifyItemsCreated(items);
        }
        // The view is told about the items even when the list is empty; only the indicator check
        // is skipped.
        if (items == null || items.isEmpty()) {
            return;
        }
        BinderFeed userFlow = items.get(0);
        boolean hasNotViewedFlow = false;
        MxTag accessTag = null;
        // Takes the first profile tag whose key is highlights_access_timestamp.
        for (MxTag tag : MyProfileInteractorImpl.getInstance().getTags()) {
            if ("highlights_access_timestamp".equals(tag.getKey())) {
                accessTag = tag;
                break;
            }
        }
        if (accessTag != null) {
            Log.i("gd0", "checkHighLightsTag time = {}, userFlow.getUpdatedTime() = {} ", accessTag.getValue(), userFlow.getUpdatedTime());
            // Takes the later of lastSeenTime and the tag value. For example, with lastSeenTime 0,
            // tag "1000" and the first item updated at 1500, time is 1000 < 1500, so the indicator
            // shows. At 1000 it does not, because equal is not newer. A non-numeric tag value
            // makes Long.valueOf throw NumberFormatException.
            long time = lastSeenTime > Long.valueOf(accessTag.getValue()) ? lastSeenTime : Long.valueOf(accessTag.getValue());

            if (time < userFlow.getUpdatedTime()) {
                hasNotViewedFlow = true;
            }
        } else {
            // Without an access tag, every non-empty result counts as unseen.
            hasNotViewedFlow = true;
        }
        if (mView != null) {
            mView.showNewActivitiesLayout(hasNotViewedFlow);
        }
    }

    @Override
    public void onMentionFeedsUpdated(List<BinderFeed> items) {
        if (mView != null) {
            mView.notifyItemsUpdated(items);
        }
    }

    @Override
    public void onMentionFeedsDeleted(List<BinderFeed> items) {
        if (mView != null) {
            mView.notifyItemsDeleted(items, false);
        }
    }

    @Override
    public void onViewCreate(MentionMeView view) {
        super.onViewCreate(view);
        // Reload runs after the base class has handled the view.
        reload();
    }

    @Override
    public void preOpenBinder(BinderFeed feed) {
        // Both open paths follow one sequence: show progress, drop any previous binder interactor,
        // init a fresh one with a BinderLoadCallback wrapping the open task, then load the binder
        // by id with BinderFeedCallback2. They differ only in the task: OpenBinderTask here,
        // BinderFeedCallback for a flow.
        OpenBinderTask task = new OpenBinderTask(this, feed);
        showProgress();
        cleanupBinderInteractor();
        String binderId = feed.getBinderId();
        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new BinderLoadCallback(this, task, binderId, feed));
        BinderFeedCallback2 feedTask = new BinderFeedCallback2(this, feed);
        binderInteractor.load(binderId, feedTask);
    }

    @Override
    public void preOpenFlow(BinderFeed feed) {
        BinderFeedCallback feedTask = new BinderFeedCallback(this, feed);
        showProgress();
        cleanupBinderInteractor();
        String binderId = feed.getBinderId();
        binderInteractor = new BinderInteractorImpl();
        binderInteractor.init(new BinderLoadCallback(this, feedTask, binderId, feed));
        BinderFeedCallback2 callback = new BinderFeedCallback2(this, feed);
        binderInteractor.load(binderId, callback);
    }

    @Subscribe
    public void processEvent(ActionEvent event) {
        // Events are received through the greenrobot @Subscribe method. Any other id is ignored,
        // and id 194 only releases the binder interactor.
        if (event.getId() != 194) {
            return;
        }
        cleanupBinderInteractor();
    }

    @Override
    public void reload() {
        if (mView != null) {
            mView.showProgress();
        }
        if (mentionsInteractor != null) {
            // Each reload subscribes with a new MentionMeFeedsCallback; with no interactor only
            // the progress appears.
            mentionsInteractor.subscribe(new MentionMeFeedsCallback(this));
        }
    }

    @Override
    public void removeMention(BinderFeed item) {
        showProgress();
        if (mentionsInteractor != null) {
            // The removal result goes to a MentionDeleteCallback that also holds the removed item.
            mentionsInteractor.removeMention(item, new MentionDeleteCallback(this, item));
        }
    }

    /**
     * Alerts the view about the deleted feed, records the feed in deletedFeeds, and releases the
     * binder interactor.
     */
    public void handleFeedDeleted(BinderFeed feed) {
        if (mView != null) {
            mView.showFeedDeletedAlert(feed, true);
        }
        deletedFeeds.add(feed);
        cleanupBinderInteractor();
    }

    /**
     * Each static accessor below returns the presenter's mView as it stands, which may be null, so
     * callers should check it as the instance methods here do.
     */
    public static MvpView getViewBeforeOpenFlow(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewBeforeOpenTodo(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewToOpenFlow(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getViewToOpenTodo(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView mentionMeViewOf(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView mentionViewOf(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewBeforeErrorUpdate(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewBeforeListUpdate(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForErrorHideProgress(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForErrorHideRefresh(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForHideProgress(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForHideRefresh(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewForListData(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewOf(MentionMePresenterImpl presenter) {
        return presenter.mView;
    }
}
