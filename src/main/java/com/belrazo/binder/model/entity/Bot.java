/*
 * Holds a bot's name, resource url and picture url in plain fields. getPictureUrl asks
 * MyProfileInteractorImpl to read the url resource and hands this bot to BotUpdateCallback.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.core.internal.BotUpdateCallback;

public class Bot
        extends EntityBase {

    public String name;
    public String url;
    public String pictureUrl;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        // Each call with a non-empty url starts a new read. The value returned is the pictureUrl
        // field as it stands when the call returns, not the result of this read.
        if (!StringChecks.isEmpty(url)) {
            MyProfileInteractorImpl.getInstance().readAppResource(url, new BotUpdateCallback(this));
        }
        return pictureUrl;
    }

    public void setName(final String name) {
        this.name = name;
    }


    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("Bot{mName='")
                .append(name)
                .append("', mUrl='")
                .append(url)
                .append("'}")
                .toString();
    }
}
