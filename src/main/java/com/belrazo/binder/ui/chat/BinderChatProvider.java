package com.belrazo.binder.ui.chat;

import com.belrazo.binder.model.entity.BinderFeed;

/**
 * What the chat list asks its presenter about the chat and its feeds while it builds its rows.
 */
public interface BinderChatProvider {

    String getBinderId();

    String getBinderDescription(BinderFeed feed);

    String getFeedContentText(BinderFeed feed);

    boolean canAnnotate(BinderFeed feed);

    boolean isExternal();

    boolean isOwner();
}
