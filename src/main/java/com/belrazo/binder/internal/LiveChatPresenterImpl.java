/*
 * Presenter for the live meeting chat. It connects the LiveMeetManager chat provider to a
 * LiveChatView. initialize registers it for events and cleanup unregisters it, so the two must be
 * called in pairs. onViewCreate joins the chat and shows the messages already held, and later chat
 * events are turned into item-added, updated or removed notifications on the view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.chat.LiveChatPresenter;
import com.belrazo.binder.ui.meet.chat.LiveChatView;

import org.greenrobot.eventbus.Subscribe;

public final class LiveChatPresenterImpl implements LiveChatPresenter {
    public static final int DEFAULT_TYPE = 0;

    public LiveChatView view;

    @Override
    public void cleanup() {
        EventBus.unregister(this);
    }

    @Override
    public void initialize(Void model) {
        EventBus.register(this);
    }

    @Override
    public void onViewCreate(MvpView view) {
        // Casts without checking, so the view passed in must implement LiveChatView.
        this.view = ((LiveChatView) view);
        LiveMeetManager liveMeetManager = LiveMeetManager.getInst();
        liveMeetManager.joinChat();
        if (liveMeetManager.getChatProvider() != null) {
            // With no chat provider, the list starts empty and only fills from later events.
            this.view.setListItems(liveMeetManager.getChatProvider().getMessages());
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void sendMessage(String message) {
        if (LiveMeetManager.getInst().getChatProvider() != null) {
            // With no chat provider, the message is dropped and no error is reported.
            LiveMeetManager.getInst().getChatProvider().sendMessage(message, new SendChatCallback());
        }
    }

    @Subscribe
    public void onSubscribeEvent(MeetChatEvent event) {
        switch (event.type) {
            case 2058:
                // Events can arrive after onViewDestroy has cleared the view, so each case checks
                // for null first.
                if (view != null) {
                    view.notifyItemsAdded(event.items);
                }
                break;
            case 2059:
                if (view != null) {
                    view.notifyItemUpdated(event.items);
                }
                break;
            case 2060:
                if (view != null) {
                    view.notifyItemRemoved(event.items);
                }
                break;
            default:
                break;
        }
    }
}
