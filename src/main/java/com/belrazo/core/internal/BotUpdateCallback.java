/*
 * Stores a fetched picture URL on a bot; errors are ignored and leave the bot unchanged.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.interactor.Interactor;

public final class BotUpdateCallback implements Interactor.Callback {
    public final Bot bot;

    public BotUpdateCallback(Bot bot) {
        this.bot = bot;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String error) {
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // The result must be a String, or the cast throws ClassCastException.
        this.bot.pictureUrl = (String) result;
    }
}
