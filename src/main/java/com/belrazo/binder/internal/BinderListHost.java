/*
 * Presenter for binder search results. It first hands the view the local binder list given to
 * BinderSearchCallback3, then asks the server for more. initialize creates the interactors and
 * registers on the event bus, so it must run before any search; cleanup undoes both. Searches come
 * from the view or from GlobalSearchEvent posts, and each search saves its keyword, time range and
 * scope. Results reach a view only between onViewCreate and onViewDestroy.
 */
package com.belrazo.binder.internal;

import org.greenrobot.eventbus.Subscribe;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderSearchInteractorImpl;
import com.belrazo.binder.model.interactor.GlobalSearchInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.eventbus.GlobalSearchEvent;
import com.belrazo.binder.ui.search.global.BindersResultPresenter;
import com.belrazo.binder.ui.search.global.BindersResultView;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class BinderListHost implements BindersResultPresenter {
    /**
     * Holds one interactor per in-binder search; cleanup cleans each one and then empties the
     * list.
     */
    public ArrayList<BinderInteractor> binderInteractors;
    public GlobalSearchInteractorImpl searchInteractor;
    public BinderSearchInteractorImpl binderSearchInteractor;
    public UserBindersInteractorImpl userBindersInteractor;
    public BindersResultView view;
    public String keyword;

    /**
     * Time range of the latest search, reused by searchInBinder(UserBinder).
     */
    public long fromTime;
    public long toTime;

    public int searchScope;

    @Override
    public void cleanup() {
        this.keyword = null;
        BusProvider.getInstance().unregister(this);
        if (this.binderInteractors != null) {
            for (BinderInteractor interactor : this.binderInteractors) {
                interactor.cleanup();
            }
            this.binderInteractors.clear();
        }
        if (this.searchInteractor != null) {
            this.searchInteractor = null;
        }
        if (this.binderSearchInteractor != null) {
            this.binderSearchInteractor = null;
        }
        if (this.userBindersInteractor != null) {
            this.userBindersInteractor.cleanup();
            this.userBindersInteractor = null;
        }
    }

    @Override
    public void initialize(Void arg) {
        this.searchInteractor = new GlobalSearchInteractorImpl();
        this.userBindersInteractor = new UserBindersInteractorImpl();
        this.binderSearchInteractor = new BinderSearchInteractorImpl();
        this.binderInteractors = new ArrayList<>();
        BusProvider.getInstance().register(this);
    }

    /**
     * The bus delivers this only while registered, which is after initialize and before cleanup.
     */
    @Subscribe
    public void onSubscribeEvent(GlobalSearchEvent globalSearchEvent) {
        search(globalSearchEvent.getKeyword(), globalSearchEvent.getFromTime(), globalSearchEvent.getToTime(), globalSearchEvent.getSearchScope());
    }

    @Override
    public void onViewCreate(BindersResultView mvpView) {
        this.view = mvpView;
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void search(String keyword) {
        // A plain keyword search passes zero for both times and for the scope.
        search(keyword, 0, 0, 0);
    }

    @Override
    public void searchInBinder(UserBinder userBinder) {
        // Reuses the time range saved by the last search and always uses scope zero. Example:
        // after search("a", 10, 20, 1), this call uses 10, 20 and 0.
        searchInBinder(userBinder, this.fromTime, this.toTime, 0);
    }

    /**
     * Builds an invite for one person and passes it to the view. A non-empty email wins; otherwise
     * the user id is used. Example: email "" and userId "u1" give an empty email list and user ids
     * [u1].
     */
    @Override
    public void startConversation(String email, String userId) {
        InviteesVO inviteesVO = new InviteesVO();
        ArrayList<String> emails = new ArrayList<>();
        if (email != null && !email.isEmpty()) {
            emails.add(email);
        }
        inviteesVO.setEmails(emails);
        if (emails.isEmpty()) {
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(userId);
            inviteesVO.setUserIds(userIds);
        }
        if (this.view != null) {
            this.view.startConversation(inviteesVO);
        }
    }

    @Override
    public void search(String keyword, long fromTime, long toTime, int searchScope) {
        this.keyword = keyword;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.searchScope = searchScope;
        // Passed to BinderSearchCallback3 with the keyword; the view gets whatever this list holds
        // when it is called below.
        ArrayList<UserBinder> localBinders = new ArrayList<>();
        if (this.userBindersInteractor != null) {
            this.userBindersInteractor.retrieveBinders(true, new BinderSearchCallback3(this, keyword, localBinders));
        }
        Log.d("hb", "getLocalMatchedBinders(), total number={}", Integer.valueOf(localBinders.size()));
        if (this.view != null) {
            // Local results are shown first with false as the third argument, and progress then
            // stays visible while the server search runs.
            this.view.onSearchRequestSuccess(localBinders, keyword, false, fromTime, toTime, searchScope);
            this.view.showProgress();
            // The server search takes 0 and 200 as range arguments, and SearchResultCallback gets
            // the same keyword, times and scope as this call.
            this.searchInteractor.searchBinders(keyword, 0, 200, this.fromTime, this.toTime, this.searchScope, new SearchResultCallback(this, keyword, fromTime, toTime, searchScope));
        }
    }

    @Override
    public void searchInBinder(UserBinder userBinder, long fromTime, long toTime, int searchScope) {
        // Each call makes a new interactor and keeps it in binderInteractors, so cleanup can
        // release it later.
        BinderInteractorImpl binderInteractorImpl = new BinderInteractorImpl();
        binderInteractorImpl.init(new BinderSearchCallback2(this, userBinder, fromTime, toTime));
        binderInteractorImpl.load(userBinder, null);
        this.binderInteractors.add(binderInteractorImpl);
    }
}
