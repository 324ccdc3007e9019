/*
 * Takes the result of a bot-list load and passes the list to the owner presenter's chat view. The
 * update is skipped when no view is attached, and load errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.ChatView;

import java.util.List;

public final class BotsLoadCallback3 implements Interactor.Callback<List<Bot>> {
    public final ChatPresenterImpl owner;

    public BotsLoadCallback3(ChatPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(List bots) {
        if (ChatPresenterImpl.getHostView44(this.owner) != null) {
            ((ChatView) ChatPresenterImpl.getHostView1(this.owner)).reloadBots(bots);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
