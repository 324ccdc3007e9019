package com.belrazo.binder.ui.meet.chat;

import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface LiveChatView extends MvpView {

    void notifyItemRemoved(List removedItems);

    void notifyItemUpdated(List updatedItems);

    void notifyItemsAdded(List addedItems);

    void setListItems(List<ChatMessage> items);
}
