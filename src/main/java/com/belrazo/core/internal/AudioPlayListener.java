/*
 * Mirrors a bubble's audio playback on the SVG layer's page control. It shows the play indicator
 * at the given bounds each time the position changes and hides it when playback completes.
 */
package com.belrazo.core.internal;

import android.graphics.RectF;

import com.belrazo.binder.ui.annotation.pageview.layer.SvgLayer;
import com.belrazo.core.audio.MediaPlayerHelper;

public final class AudioPlayListener implements MediaPlayerHelper.OnAudioPlayListener {
    public final RectF bounds;

    public final SvgLayer layer;

    public AudioPlayListener(SvgLayer layer,
RectF bounds) {
        this.layer = layer;
        this.bounds = bounds;
    }

    @Override
    public void onPlayCompleted() {
        layer.pageControl.showBubblePlayIndicator(false, bounds);
    }

    @Override
    public void onPlayPositionChanged(float pos, float max) {
        layer.pageControl.showBubblePlayIndicator(true, bounds);
    }

    /**
     * The normal state needs no work here, because the two callbacks above drive the indicator.
     */
    @Override
    public void showNormal() {}
}
