/*
 * Stores parsed URL preview data on the fragment reached through the voice record handler; a parse
 * error leaves any earlier preview data in place.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.URLPreviewUtil;

public final class UrlPreviewListener implements URLPreviewUtil.ParseURLListener {
    public final VoiceRecordHandler handler;

    public UrlPreviewListener(VoiceRecordHandler voicerecordhandler) {
        handler = voicerecordhandler;
    }

    @Override
    public final void onParseError() {
    }

    @Override
    public final void onParseSuccess(URLPreviewUtil.URLPreviewData urlpreviewdata) {
        handler.fragment.urlPreviewData = urlpreviewdata;
    }
}
