/*
 * Adapts a string-result callback into a void one for an SVG audio element: a delivered URL
 * becomes the element's local link, then the wrapped callback completes with null.
 */
package com.belrazo.core.internal;

import com.am.svg.SvgAudioElement;
import com.belrazo.binder.model.interactor.Interactor;

public final class AudioElementDataCallback implements Interactor.Callback<String> {
    public final SvgAudioElement audioElement;
    public final Interactor.Callback<Void> callback;

    public AudioElementDataCallback(SvgAudioElement audioElement, final Interactor.Callback<Void> callback) {
        this.audioElement = audioElement;
        this.callback = callback;
    }

    @Override
    public void onCompleted(String url) {
        audioElement.localLink = url;
        callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String message) {
        // An error also completes the wrapped callback with null rather than reporting a failure,
        // and localLink keeps its old value.
        callback.onCompleted(null);
    }
}
