/*
 * Runs the mentions screen for a binder or a user. initialize picks the binder mentions interactor
 * when the context is a BinderObject and the user mentions interactor otherwise, and registers
 * this presenter as its feed callback. onViewCreate stores the view, builds two fresh comparators,
 * shows progress and subscribes a MentionsLoadCallback. cleanup releases the interactor. The
 * presenter's own created, updated and deleted feed callbacks do nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.AbsMentionsInteractor;
import com.belrazo.binder.model.interactor.BinderMentionsInteractorImpl;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.model.interactor.UserMentionsInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.search.MentionsPresenter;
import com.belrazo.binder.ui.search.MentionsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <code>MentionsPresenterImpl</code> implements MentionsPresenter interface.
 */
public final class MentionsPresenterImpl implements MentionsPresenter, MentionsInteractor.OnMentionFeedCallback {

    public MentionsView view;
    public AbsMentionsInteractor interactor;
    public final HashMap<Date, List<DecoratedFeed>> mentionMap = new HashMap<>();
    public final ArrayList mentionList = new ArrayList<>();
    public ReverseDateComparator mentionCache;
    public FeedTimestampComparator mentionState;
    public static final int initialCount = 0;

    @Override
    public void onViewCreate(MvpView mvpView) {
        // A view that is not a MentionsView throws ClassCastException; a null view passes the cast
        // and only skips showProgress.
        this.view = (MentionsView) mvpView;
        // New comparators are made each time a view is created.
        this.mentionCache = new ReverseDateComparator();
        this.mentionState = new FeedTimestampComparator();
        if (this.view != null) {
            this.view.showProgress();
        }
        // Subscription happens only between initialize and cleanup, since cleanup sets the
        // interactor to null.
        if (this.interactor != null) {
            this.interactor.subscribe(new MentionsLoadCallback(this));
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void initialize(Object context) {
        // The context must be an EntityBase; any other entity, or null, gets the user mentions
        // interactor.
        EntityBase entity = (EntityBase) context;
        if (entity instanceof BinderObject) {
            this.interactor = new BinderMentionsInteractorImpl();
        } else {
            this.interactor = new UserMentionsInteractorImpl();
        }
        this.interactor.init(entity, this);
    }

    @Override
    public void cleanup() {
        // The interactor is nulled after cleanup, so calling it twice is harmless.
        if (this.interactor != null) {
            this.interactor.cleanup();
            this.interactor = null;
        }
    }

    @Override
    public void onMentionFeedsCreated(List newFeeds) {
    }

    @Override
    public void onMentionFeedsUpdated(List updatedFeeds) {
    }

    @Override
    public void onMentionFeedsDeleted(List deletedFeeds) {
    }
}
