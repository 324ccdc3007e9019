/*
 * Tracks the current user's mention feeds and reports whether highlights hold something unread.
 * initialize creates a UserMentionsInteractorImpl for the current user with this presenter as its
 * feed callback. onViewCreate stores the view and starts listening for profile changes. Every
 * create, delete or update of mentions re-sorts mentionFeeds and calls postHighlightsUnread, which
 * compares the first feed with the user's highlights access tag, and tag updates run the same
 * check. cleanup tears down the interactor and the profile listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.MentionsInteractor;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserMentionsInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.highlights.HighLightsFragmentView;
import com.belrazo.binder.ui.highlights.HighLightsPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HighLightsMentionsPresenter extends MvpPresenterBase<MvpView, Object> implements HighLightsPresenter, MentionsInteractor.OnMentionFeedCallback, MyProfileInteractor.OnMyProfileCallback {
    /**
     * Keeps mentionFeeds ordered so that index 0 is the feed postHighlightsUnread compares.
     */
    public final FeedTimeComparator feedComparator = new FeedTimeComparator();
    public List mentionFeeds = new ArrayList();
    public UserMentionsInteractorImpl mentionsInteractor;
    public HighLightsFragmentView view;

    // Posts whether the newest mention is newer than the last highlights access time
    public final void postHighlightsUnread() {
        // Example: an access tag value of 1000 and a first feed updated at 1500 give true, and a
        // value of 2000 gives false. With no such tag, any non-empty list counts as unread, and an
        // empty list always posts false.
        List list = this.mentionFeeds;
        MxTag mxTag = null;
        boolean unread = false;
        if (list != null && list.size() > 0) {
            BinderFeed binderFeed = (BinderFeed) this.mentionFeeds.get(0);
            Iterator it2 = MyProfileInteractorImpl.getInstance().getTags().iterator();
            while (true) {
                if (!it2.hasNext()) break;
                MxTag tag = (MxTag) it2.next();
                if ("highlights_access_timestamp".equals(tag.getKey())) {
                    mxTag = tag;
                    break;
                }
            }
            // Long.valueOf throws NumberFormatException when the tag value is not a decimal
            // number, so the tag must hold a plain number.
            if (mxTag == null || Long.valueOf(mxTag.getValue()).longValue() < binderFeed.getUpdatedTime()) {
                unread = true;
            }
        }
        // The flag travels as a Boolean inside an ActionEvent with code 195, handed to the
        // BusProvider instance.
        ActionEvent actionEvent = new ActionEvent(Boolean.valueOf(unread), 195);
        BusProvider.getInstance().c(actionEvent);
    }

    @Override
    public final void cleanup() {
        UserMentionsInteractorImpl userMentionsInteractorImpl = this.mentionsInteractor;
        if (userMentionsInteractorImpl != null) {
            userMentionsInteractorImpl.cleanup();
            // Nulling the interactor makes a second cleanup skip it.
            this.mentionsInteractor = null;
        }
        MyProfileInteractorImpl.getInstance().removeMyProfileCallback(this);
        BusProvider.getInstance().f(this);
    }

    @Override
    public final void initialize(Object obj) {
        BusProvider.getInstance().d(this);
        // The interactor gets the presenter as its mention callback, plus a separate
        // SortedListCallback built around this presenter through subscribe.
        this.mentionsInteractor = new UserMentionsInteractorImpl();
        this.mentionsInteractor.init(MyProfileInteractorImpl.getInstance().getCurrentUser(), this);
        this.mentionsInteractor.subscribe(new SortedListCallback(this));
    }

    @Override // com.belrazo.binder.model.interactor.MyProfileInteractor.OnMyProfileCallback
    public final void onEmailVerified() {
    }

    @Override // com.belrazo.binder.model.interactor.MyProfileInteractor.OnMyProfileCallback
    public final void onMeetRoomUpdated(BinderObject binderObject) {
    }

    @Override // com.belrazo.binder.model.interactor.MentionsInteractor.OnMentionFeedCallback
    public final void onMentionFeedsCreated(List list) {
        if (list != null && !list.isEmpty()) {
            // New feeds are appended and the whole list is re-sorted, so arrival order does not
            // matter.
            this.mentionFeeds.addAll(list);
            Collections.sort(this.mentionFeeds, this.feedComparator);
            postHighlightsUnread();
        }
    }

    @Override // com.belrazo.binder.model.interactor.MentionsInteractor.OnMentionFeedCallback
    public final void onMentionFeedsDeleted(List list) {
        if (list != null && !list.isEmpty()) {
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                // Removal relies on BinderFeed equality, and feeds not in the list are ignored; a
                // null or empty argument skips both removal and the unread post.
                this.mentionFeeds.remove((BinderFeed) it2.next());
            }
            Collections.sort(this.mentionFeeds, this.feedComparator);
            postHighlightsUnread();
        }
    }

    @Override // com.belrazo.binder.model.interactor.MentionsInteractor.OnMentionFeedCallback
    public final void onMentionFeedsUpdated(List list) {
        // The argument is not read; the held list is re-sorted and the unread state reposted even
        // when the argument is empty.
        Collections.sort(this.mentionFeeds, this.feedComparator);
        postHighlightsUnread();
    }

    @Override // com.belrazo.binder.model.interactor.MyProfileInteractor.OnMyProfileCallback
    public final void onOrgUpToDate() {
    }

    @Override // com.belrazo.binder.model.interactor.MyProfileInteractor.OnMyProfileCallback
    public final void onProfileUpdated() {
    }

    @Override // com.belrazo.binder.model.interactor.MyProfileInteractor.OnMyProfileCallback
    public final void onTagUpdated(MxTag mxTag) {
        // Any tag change reruns the check, which covers updates to the highlights access
        // timestamp.
        postHighlightsUnread();
    }

    @Override // com.belrazo.binder.model.interactor.MyProfileInteractor.OnMyProfileCallback
    public final void onUserOrgUpdated() {
    }

    @Override // com.belrazo.binder.model.interactor.MyProfileInteractor.OnMyProfileCallback
    public final void onUserUpgradeCompleted() {
    }

    @Override // com.belrazo.binder.model.interactor.MyProfileInteractor.OnMyProfileCallback
    public final void onUserUpgrading() {
    }

    @Override
    public final void onViewCreate(MvpView mvpView) {
        this.view = (HighLightsFragmentView) mvpView;
        // Profile callbacks start only once a view exists, and cleanup removes them again.
        MyProfileInteractorImpl.getInstance().addMyProfileCallback(this);
    }

    @Override
    public final void onViewDestroy() {
    }
}
