/*
 * Provides in-chat search for one chat. Construction registers this controller in
 * ActionListenerManager under the chat's id and the key ChatSearchController, cleanup removes that
 * entry, and createSearchFragment builds the results fragment for the chat's binder. Create and
 * clean up in pairs, since a second controller for the same chat uses the same id and key.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.SearchResultsFragment;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.sdk.chat.controller.ChatSearchController;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.impl.ActionListenerManager;

import org.parceler.Parcels;

public class ChatSearchControllerImpl extends BaseSearchControllerImpl implements ChatSearchController {
    public final Chat chat;

    public ChatSearchControllerImpl(Chat chat) {
        this.chat = chat;
        // Registration happens in the constructor, so the manager holds this object until cleanup
        // runs.
        ActionListenerManager.getInstance().putObject(chat.getId(), "ChatSearchController", this);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        ActionListenerManager.getInstance().removeObject(chat.getId(), "ChatSearchController");
    }

    @Override
    public Fragment createSearchFragment() {
        // Requires a ChatImpl. The binder id becomes the object id to search in, with an empty
        // item id, wrapped with Parceler under the key entity; each call returns a new fragment.
        UserBinder binder = ((ChatImpl) chat).getUserBinder();
        Bundle bundle = new Bundle();
        BinderObjectVO binderObjectVO = new BinderObjectVO();
        binderObjectVO.setItemId("");
        binderObjectVO.setObjectId(binder.getBinderId());
        bundle.putParcelable("entity", Parcels.wrap(binderObjectVO));
        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public Chat getChat() {
        return this.chat;
    }
}
