/*
 * Presenter for the pending member requests of one binder. initialize must run first. It creates a
 * feeds interactor for the binder id taken from the UserBinderVO, registers this object as its
 * feed listener, and registers it on the event bus. When a view attaches, pending invites are
 * subscribed through PendingInvitesCallback, and later feed creates and updates are passed to the
 * view. Approving or denying sets a feed's status through the interactor.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.chat.MemberRequestsPresenter;
import com.belrazo.binder.ui.chat.MemberRequestsView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import java.util.List;

public final class MemberRequestsPresenterImpl implements MemberRequestsPresenter, BinderFeedsInteractor.OnBinderFeedCallback {

    public static final int NONE = 0;
    public BinderFeedsInteractorImpl interactor;
    public MemberRequestsView view;
    public BinderObject binder;

    @Override
    public void initialize(UserBinderVO userBinderVO) {
        interactor = new BinderFeedsInteractorImpl();
        UserBinder link = userBinderVO.toUserBinder();
        binder = new BinderObject();
        binder.setObjectId(link.getBinderId());
        // Passing this makes the onBinderFeeds methods below the listener for feed changes.
        interactor.init(binder, this);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void cleanup() {
        Log.i("sc0", "cleanup()");

        if (interactor != null) {
            // Once the interactor is nulled, later approve, deny and subscribe calls do nothing.
            interactor.cleanup();
            interactor = null;
        }

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onViewCreate(MvpView view) {
        this.view = (MemberRequestsView) view;
        if (interactor != null) {
            // With no interactor, before initialize or after cleanup, the view attaches but no
            // invites are requested.
            interactor.subscribePendingInvites(new PendingInvitesCallback(this));
        }
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }

    @Override
    public void approveInviteRequest(BinderFeed flow) {
        if (interactor != null) {
            // Approval uses status 20 and denial uses 30, and each call sends its own request with
            // its own callback.
            interactor.setFeedStatus(flow, 20, new ApproveInviteCallback());
        }
    }

    @Override
    public void approveAllRequests(List<BinderFeed> flows) {
        Log.i("sc0", "approveAllRequests()");
        // A null list is ignored, and each feed is approved by a separate request, so results can
        // differ per feed.
        if (flows != null) {
            for (BinderFeed flow : flows) {
                approveInviteRequest(flow);
            }
        }
    }

    @Override
    public void denyInviteRequest(BinderFeed flow) {
        if (interactor != null) {
            interactor.setFeedStatus(flow, 30, new DenyInviteRequestCallback());
        }
    }

    @Override
    public void denyAllRequests(List<BinderFeed> flows) {
        Log.i("sc0", "denyAllRequests()");
        if (flows != null) {
            for (BinderFeed flow : flows) {
                denyInviteRequest(flow);
            }
        }
    }

    @Override
    public void onBinderFeedsUpdated(List<BinderFeed> flows) {
        if (view != null) {
            view.notifyItemsUpdated(flows);
        }
    }

    @Override
    public void onBinderFeedsCreated(List<BinderFeed> flows) {
        if (view != null) {
            view.notifyItemsCreated(flows);
        }
    }

    @Override
    public void onBinderFeedsDeleted(List<BinderFeed> flows) {

    }

    @Override
    public BinderObject getBinder() {
        return binder;
    }

    @org.greenrobot.eventbus.Subscribe
    public void subscribeEvents(final ActionEvent event) {

        if (event.getId() == 153) {
            // Event id 153 is expected to carry a BinderMember as its tag, and the cast relies on
            // that.
            BinderMember removedMember = (BinderMember) event.getTag();

            // Members without delegate or owner rights can no longer handle requests.
            if (removedMember != null && !removedMember.isDelegate() && !removedMember.isOwner()) {
                if (view != null) {
                    view.close();
                }
            }
        }
    }
}
