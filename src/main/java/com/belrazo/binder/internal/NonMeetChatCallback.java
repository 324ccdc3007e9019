/*
 * Bridges user binder events into a chat repository listener. For each create, update or delete
 * batch, it wraps every binder that is not a meet in a ChatImpl and passes the resulting list to
 * the matching listener method. Meet binders are dropped, and a batch that leaves no chats
 * produces no call.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.BaseRepo;

import java.util.ArrayList;
import java.util.List;

public final class NonMeetChatCallback implements UserBindersInteractor.OnUserBinderCallback {
    public final BaseRepo.OnRepoChangedListener repoChangedListener;

    public NonMeetChatCallback(BaseRepo.OnRepoChangedListener repoChangedListener) {
        this.repoChangedListener = repoChangedListener;
    }

    @Override
    public void onUserBindersCreated(List userBinders) {
        List chatItems = new ArrayList<>();

        // The raw List is cast per element, so any element that is not a UserBinder throws
        // ClassCastException when reached.
        for (UserBinder binder : (List<UserBinder>) userBinders) {
            if (!binder.isMeet()) {
                chatItems.add(new ChatImpl(binder));
            }
        }

        // For example, a batch of two meets and one chat yields one ChatImpl and a single
        // onCreated call, while a batch of only meets yields no call.
        if (chatItems.size() > 0) {
            repoChangedListener.onCreated(chatItems);
        }
    }

    @Override
    public void onUserBindersUpdated(List userBinders) {
        List chatItems = new ArrayList<>();

        // Same filter as for creation, and each update wraps a fresh ChatImpl around the binder.
        for (UserBinder binder : (List<UserBinder>) userBinders) {
            if (!binder.isMeet()) {
                chatItems.add(new ChatImpl(binder));
            }
        }

        if (chatItems.size() > 0) {
            repoChangedListener.onUpdated(chatItems);
        }
    }

    @Override
    public void onUserBindersDeleted(List userBinders) {
        List chatItems = new ArrayList<>();

        for (UserBinder binder : (List<UserBinder>) userBinders) {
            if (!binder.isMeet()) {
                chatItems.add(new ChatImpl(binder));
            }
        }

        if (chatItems.size() > 0) {
            repoChangedListener.onDeleted(chatItems);
        }
    }
}
