/*
 * Runnable that shows the host panel's stroke-size popup to the right of its color group,
 * vertically centred on the anchor view. It then hides the host's third secondary panel if that
 * panel exists. Screen positions are read only when run, so they reflect the layout at that
 * moment.
 */
package com.belrazo.binder.internal;

import android.view.Gravity;
import android.view.View;

import com.belrazo.binder.R;

/** Put the stroke slider beside the color button. */
public final class StrokeSliderPositioner implements Runnable {
    public final View anchor;
    public final PageDetailPanel host;

    public StrokeSliderPositioner(final PageDetailPanel host, View anchor) {
        this.host = host;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        int[] anchorXY = new int[2];
        anchor.getLocationOnScreen(anchorXY);
        int[] buttonXY = new int[2];
        host.colorGroup.getLocationOnScreen(buttonXY);
        final int sliderWidth =
                host.getResources().getDimensionPixelSize(R.dimen.page_detail_stroke_slider_width);
        final int sliderHeight = host.getResources().getDimensionPixelSize(R.dimen
                .page_detail_stroke_slider_height);
        final int margin =
                host.getResources().getDimensionPixelSize(R.dimen.page_detail_button_margin);

        // The color group's left edge plus the anchor's width plus the margin gives the popup's
        // left edge.
        int x = buttonXY[0] + anchor.getWidth() + margin;
        // Centring works like this: an anchor at screen y 400 with height 60 and a slider of
        // height 40 gives 400 + 30 - 20 = 410, so both centres sit at 430.
        int y = anchorXY[1] + anchor.getHeight() / 2 - sliderHeight / 2;
        host.strokeSizePopup.showAtLocation(anchor, Gravity.NO_GRAVITY,
                x, y);
        if (host.secondaryPanel3 != null) {
            host.secondaryPanel3.setVisibility(View.GONE);
        }
    }
}
