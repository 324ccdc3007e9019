/*
 * Presents the details of a text message flow and keeps the tracked feed in step with feed
 * changes. botPostBack shows progress and starts a BoardCallbackTask. Event 179 copies message
 * text into another binder by forwarding it through a feeds interactor. Update and delete
 * callbacks are matched against the tracked feed by id, and the view is told when that feed
 * changes or disappears. cleanup drops the feed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flow.textmessage.TextMessageFlowDetailsView;
import com.belrazo.util.Log;

import java.util.List;

public final class TextMessageFlowDetailsPresenter extends FlowDetailsPresenter {
    public BinderFeed feed;

    /**
     * Progress is shown before the task starts. The task gets the post-back fields and the current
     * view, and this method never hides the progress itself.
     */
    public void botPostBack(BinderFeed binderFeed, String namespace, String data, String url, String messageId) {
        super.showProgress();
        new BoardCallbackTask(binderFeed, namespace, data, url, messageId, this.mView).execute();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        UserBinder binder;
        switch (event.getId()) {
            // Event 179 carries the target UserBinder as its source. Its tag is a Bundle with the
            // text under "data" and an optional "url_preview".
            case 179:
                binder = (UserBinder) event.getSource();
                String text = "";
                String urlPreview = "";
                Bundle bundle = (Bundle) event.getTag();
                // Without a bundle, the text stays empty and the isEmpty check below drops the
                // event. A missing "data" key gives null, which isEmpty treats the same way.
                if (bundle != null) {
                    text = bundle.getString("data");
                    urlPreview = bundle.getString("url_preview");
                }
                if (!TextUtils.isEmpty(text)) {
                    Log.d("qv0", "chat copy \"{}\" to binder {}:", text, binder.getName());
                    // The BinderObject only needs the target binder id, so the feeds interactor
                    // knows which binder to forward into.
                    BinderObject binderObject = new BinderObject();
                    binderObject.setObjectId(binder.getBinderId());
                    BinderInteractorImpl binderInteractorImpl = new BinderInteractorImpl();
                    binderInteractorImpl.init(null);
                    // The binder interactor is loaded here and cleaned up right after
                    // forwardTextMessage is issued, without waiting for the forward's callback.
                    binderInteractorImpl.load(binder.getBinderId(), null);
                    BinderFeedsInteractorImpl binderFeedsInteractorImpl = new BinderFeedsInteractorImpl();
                    binderFeedsInteractorImpl.init(binderObject, null);
                    // Progress is shown before the forward. ForwardTextCallback2 gets this
                    // presenter so it can act on the result.
                    super.showProgress();
                    binderFeedsInteractorImpl.forwardTextMessage(text, null, urlPreview, new ForwardTextCallback2(this));
                    binderInteractorImpl.cleanup();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the feed after base cleanup means any later update or delete callback finds no
        // feed and does nothing.
        this.feed = null;
    }

    @Override
    public void onBinderFeedsCreated(List binderFeeds) {
    }

    @Override
    public void onBinderFeedsUpdated(List binderFeeds) {
        // The view is notified once for each list entry whose id matches the tracked feed. A list
        // holding the same id twice produces two notifications.
        if (binderFeeds != null && this.feed != null) {
            for (BinderFeed binderFeed : (List<BinderFeed>) binderFeeds) {
                if (TextUtils.equals(binderFeed.getId(), this.feed.getId())) {
                    if (this.mView != null) {
                        ((TextMessageFlowDetailsView) this.mView).notifyBaseObjectUpdate();
                    }
                }
            }
        }
    }

    @Override
    public void onBinderFeedsDeleted(List binderFeeds) {
        // This uses the same id match as updates, but tells the view the tracked object was
        // deleted.
        if (binderFeeds != null && this.feed != null) {
            for (BinderFeed binderFeed : (List<BinderFeed>) binderFeeds) {
                if (TextUtils.equals(binderFeed.getId(), this.feed.getId())) {
                    if (this.mView != null) {
                        ((TextMessageFlowDetailsView) this.mView).notifyBaseObjectDelete();
                    }
                }
            }
        }
    }

    /**
     * Returns the presenter's current view, which may be null.
     */
    public static MvpView detailsViewOf(TextMessageFlowDetailsPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Same result as detailsViewOf.
     */
    public static MvpView viewOf3(TextMessageFlowDetailsPresenter presenter) {
        return presenter.mView;
    }
}
