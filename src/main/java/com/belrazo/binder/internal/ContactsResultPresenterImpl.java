/*
 * Presenter for the contacts part of a global search. initialize creates the search interactor and
 * registers with the event bus, and cleanup unregisters. Each GlobalSearchEvent reruns the search
 * with its keyword. A search clears the view's last results, remembers the keyword, and starts
 * contact and team searches, plus a business-contact search for organisation members only. The
 * last keyword is replayed when a view is created, so results appear even if the search came
 * before the view.
 */
package com.belrazo.binder.internal;

import app.text.StringChecks;
import android.text.TextUtils;

import com.belrazo.binder.model.interactor.GlobalSearchInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.eventbus.GlobalSearchEvent;
import com.belrazo.binder.ui.search.global.ContactsResultPresenter;
import com.belrazo.binder.ui.search.global.ContactsResultView;

import java.util.ArrayList;

public final class ContactsResultPresenterImpl implements ContactsResultPresenter {
    /**
     * Kept so that onViewCreate can rerun the latest search; a null or empty value skips the
     * replay.
     */
    public String keyword;
    public GlobalSearchInteractorImpl interactor;
    public ContactsResultView view;

    @Override
    public final void cleanup() {
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public final void initialize(Object extra) {
        // search needs this to have run first, because the interactor is assigned only here.
        this.interactor = new GlobalSearchInteractorImpl();
        BusProvider.getInstance().register(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(GlobalSearchEvent event) {
        search(event.getKeyword());
    }

    @Override
    public final void onViewCreate(MvpView view) {
        this.view = (ContactsResultView) view;
        if (!StringChecks.isEmpty(this.keyword)) {
            search(this.keyword);
        }
    }

    @Override
    public final void onViewDestroy() {
        this.view = null;
    }

    @Override
    public final void search(String keyword) {
        // View may be absent; the search still runs and is replayed by onViewCreate.
        if (this.view != null) {
            this.view.clearLastResults();
        }
        this.keyword = keyword;
        this.interactor.searchContacts(keyword, new ContactSearchCallback3(this, keyword));
        // Reads the field just set, so it holds the same keyword as the contacts search.
        this.interactor.searchTeams(this.keyword, new TeamSearchCallback(this, keyword));
        MyProfileInteractor instance = MyProfileInteractorImpl.getInstance();
        // Progress is shown only for the business-contact search, and only when a profile instance
        // exists and reports membership.
        if (instance != null && instance.isOrgMember()) {
            if (this.view != null) {
                this.view.showProgress();
            }
            this.interactor.searchBusinessContacts(this.keyword, new OrgSearchCallback(this));
        }
    }

    @Override
    public final void startConversation(String username, String userId) {
        InviteesVO vo = new InviteesVO();
        ArrayList<String> emails = new ArrayList<>();
        if (!TextUtils.isEmpty(username)) {
            emails.add(username);
        }
        // The email list is always set, even when empty; e.g. username "" gives emails [] and
        // userIds [userId].
        vo.setEmails(emails);
        // Without an email, invite by user id instead
        if (emails.isEmpty()) {
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(userId);
            vo.setUserIds(userIds);
        }
        if (this.view != null) {
            this.view.startConversation(vo);
        }
    }
}
