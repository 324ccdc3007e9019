/*
 * Registers the sheet's two drag anchors as offsets measured down from the top of the available
 * height. Collapsed sits the peek height above the bottom, and Expanded sits the current sheet
 * height above the bottom.
 */
package app.ui.sheet;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;
import androidx.compose.runtime.MutableFloatState;

import fs.k;

import kotlin.jvm.functions.Function1;

import qr.b0_2;

public final class DraggableAnchorsBuilder implements Function1 {
    public final float $height;
    public final MutableFloatState $sheetState;
    public final float $peekHeight;

    public DraggableAnchorsBuilder(float height, float peekHeight, MutableFloatState sheetState) {
        this.$height = height;
        this.$peekHeight = peekHeight;
        this.$sheetState = sheetState;
    }

    public final Object invoke(Object config) {
        DraggableAnchorsConfig anchors = (DraggableAnchorsConfig)config;
        k.f(anchors, "$this$DraggableAnchors");
        // Example: a height of 1000 and a peek of 200 put Collapsed at 800. A sheet height of 600
        // then puts Expanded at 400.
        anchors.at(x1.SheetAnchor.Collapsed, this.$height - this.$peekHeight);
        // The float state is read each time the builder runs, so rebuilt anchors pick up the
        // latest sheet height without the builder itself being replaced.
        anchors.at(x1.SheetAnchor.Expanded, this.$height - this.$sheetState.getFloatValue() - 0.0f);
        return b0_2.a;
    }
}
