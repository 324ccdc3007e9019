/*
 * Receives the parsed URL preview for a comment created offline, turns it into JSON with Gson, and
 * stores it on the feed through the owner presenter's feeds interactor.
 */
package com.belrazo.binder.internal;

import com.google.gson.Gson;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.util.Log;

/**
 * For parse url preview for creation offline.
 */
public final class CommentUrlPreviewListener implements URLPreviewUtil.ParseURLListener {

    public final OfflineCommentCallback owner;

    public final BinderFeed feed;

    public CommentUrlPreviewListener(OfflineCommentCallback owner, BinderFeed feed) {
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onParseError() {
        // A parse failure is only logged, and the feed keeps no preview.
        Log.e("vj", "Create comment offline parseURL error!");
    }

    @Override
    public void onParseSuccess(URLPreviewUtil.URLPreviewData urlPreviewData) {
        // An exception from serializing or updating is caught here and logged, so it does not
        // reach the URL parser.
        try {
            Log.e("vj", "Create comment offline parseURL success");
            String jsonStr = new Gson().toJson(urlPreviewData);
            owner.presenter.feedsInteractor.updateURLPreview(feed, jsonStr, null);
        } catch (Exception e) {
            Log.e("vj", "parse url preview error");
        }
    }
}
