/*
 * Drives a global search screen. It sends one keyword to several contact and team searches, hands
 * a GlobalSearchEvent to the bus provider, and keeps running mention and starred-item counts for
 * the view. initialize must run before search because it creates the search interactor, and a view
 * must be attached through onViewCreate or search throws. Bus events with certain ids update
 * result counts or open a feed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.FavoritesInteractor;
import com.belrazo.binder.model.interactor.GlobalSearchInteractorImpl;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserFavoritesInteractorImpl;
import com.belrazo.binder.model.interactor.UserMentionsInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.eventbus.GlobalSearchEvent;
import com.belrazo.binder.ui.search.global.GlobalSearchPresenter;
import com.belrazo.binder.ui.search.global.GlobalSearchView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlobalSearchPresenterImpl implements GlobalSearchPresenter, MentionsInteractor.OnMentionFeedCallback,
        FavoritesInteractor.OnFavoriteFeedCallback {
    public UserFavoritesInteractorImpl favoritesInteractor;
    /**
     * Running count of favorite feeds. It rises and falls by the batch sizes reported to
     * onFavoriteFeedsCreated and onFavoriteFeedsDeleted, and cleanup leaves it as it is.
     */
    public int favoritesCount;
    public GlobalSearchInteractorImpl searchInteractor;
    public UserMentionsInteractorImpl mentionsInteractor;
    /**
     * The mention counterpart of favoritesCount. For example, created batches of 3 and 2 followed
     * by a deleted batch of 1 show 3, then 5, then 4.
     */
    public int mentionsCount;
    public GlobalSearchView view;

    @Override
    public final void onViewCreate(GlobalSearchView mvpView) {
        this.view = mvpView;
    }

    @Override
    public final void onViewDestroy() {
        this.view = null;
    }

    @Override
    public final void initialize(Void obj) {
        this.mentionsInteractor = new UserMentionsInteractorImpl();
        this.favoritesInteractor = new UserFavoritesInteractorImpl();
        // Both interactors are always constructed, but they are initialised with the current user
        // only when a profile instance exists.
        MyProfileInteractor inst = MyProfileInteractorImpl.getInstance();
        if (inst != null) {
            this.mentionsInteractor.init(inst.getCurrentUser(), this);
            this.favoritesInteractor.init(inst.getCurrentUser(), this);
        }
        this.searchInteractor = new GlobalSearchInteractorImpl();
        BusProvider.getInstance().d(this);
    }

    @Override
    public final void cleanup() {
        // Each interactor is cleaned up and dropped only if present. searchInteractor is kept.
        if (this.mentionsInteractor != null) {
            this.mentionsInteractor.cleanup();
            this.mentionsInteractor = null;
        }
        if (this.favoritesInteractor != null) {
            this.favoritesInteractor.cleanup();
            this.favoritesInteractor = null;
        }
        BusProvider.getInstance().f(this);
    }

    @Override
    public final void search(String keyword) {
        // Searches with a zero time range and search type 0.
        search(keyword, 0, 0, 0);
    }

    @Override
    public final void search(String keyword, long rangeStart, long rangeEnd, int searchType) {
        // search throws IllegalStateException when no view is attached. It also dereferences
        // searchInteractor, so initialize must have run.
        if (this.view == null) {
            throw new IllegalStateException("mView must not be null");
        }
        boolean orgMember;
        // The contact, team and business-contact callbacks created below all receive this counter.
        // Only the two contact searches receive the same list instance.
        AtomicInteger atomicInteger = new AtomicInteger(0);
        MyProfileInteractor inst = MyProfileInteractorImpl.getInstance();
        if (inst == null || !inst.isOrgMember()) {
            orgMember = false;
        } else {
            orgMember = true;
        }
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        this.searchInteractor.searchContacts(keyword, new ContactSearchCallback(this, copyOnWriteArrayList, atomicInteger));
        this.searchInteractor.searchTeams(keyword, new ContactsCountCallback(this, atomicInteger));
        // Business contacts are searched only for organisation members, and only that path shows
        // progress here.
        if (orgMember) {
            this.view.showProgress();
            this.searchInteractor.searchBusinessContacts(keyword, new ContactsSearchCallback(this, copyOnWriteArrayList, atomicInteger));
        }
        // After the local searches start, the keyword, range and type are passed to the bus
        // provider's c as a GlobalSearchEvent.
        BusProvider.getInstance().c(new GlobalSearchEvent(keyword, rangeStart, rangeEnd, searchType));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        // Ids 154 and 155 carry Integer counts in the tag for binder and contact results, and id
        // 156 carries a BinderFeed to jump to. Other ids, or events arriving with no view
        // attached, are ignored.
        switch (actionEvent.getId()) {
            case 154:
                if (this.view != null) {
                    this.view.showBindersResultCount((Integer) actionEvent.getTag());
                    return;
                }
                return;
            case 155:
                if (this.view != null) {
                    this.view.showContactsResultCount((Integer) actionEvent.getTag());
                    return;
                }
                return;
            case 156:
                if (this.view != null) {
                    this.view.jumpToFeed((BinderFeed) actionEvent.getTag());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onMentionFeedsCreated(List<BinderFeed> list) {
        // A null list leaves the count unchanged, but the view is still refreshed with the current
        // total.
        if (list != null) {
            this.mentionsCount += list.size();
        }
        if (this.view != null) {
            this.view.showMentionsCount(this.mentionsCount);
        }
    }

    @Override
    public final void onMentionFeedsDeleted(List<BinderFeed> list) {
        if (list != null) {
            this.mentionsCount -= list.size();
        }
        if (this.view != null) {
            this.view.showMentionsCount(this.mentionsCount);
        }
    }

    /**
     * Updated feeds do not change the count, so nothing is done here.
     */
    @Override
    public final void onMentionFeedsUpdated(List<BinderFeed> list) {
    }

    @Override
    public final void onFavoriteFeedsCreated(List<BinderFeed> list) {
        if (list != null) {
            this.favoritesCount += list.size();
        }
        if (this.view != null) {
            this.view.showStarredItemsCount(this.favoritesCount);
        }
    }

    @Override
    public final void onFavoriteFeedsDeleted(List<BinderFeed> list) {
        if (list != null) {
            this.favoritesCount -= list.size();
        }
        if (this.view != null) {
            this.view.showStarredItemsCount(this.favoritesCount);
        }
    }

    @Override
    public final void onFavoriteFeedsUpdated(List<BinderFeed> list) {
    }
}
