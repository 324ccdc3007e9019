/*
 * A replayable call that renders the anchored draggable sheet. It passes all thirteen stored
 * values to AbstractRecordCodec.AnchoredDraggableContent, along with the composer and the flags
 * from v_2.H. It holds no logic of its own, so each invoke repeats the same call with the same
 * captured values.
 */
package app.ui.sheet;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.compat.util.AbstractRecordCodec;

import kotlin.jvm.functions.Function2;

import qr.b0_2;

public final class SheetContent implements Function2 {
    public final float $borderWidth;
    public final AnchoredDraggableState $state;
    public final long $scrimColor;
    public final long $indicatorColor;
    public final Shape $shape;
    public final float $elevation;
    public final long $containerColor;
    public final long $borderColor;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $header;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final float $peekHeight;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $content;

    /**
     * The four long colours share a type, and so do the three floats, so the compiler cannot catch
     * a swapped argument. Keep the parameter order and field assignments in line with the call
     * below.
     */
    public SheetContent(androidx.compose.runtime.internal.ComposableLambdaImpl header, Modifier modifier, AnchoredDraggableState state, boolean enabled, float peekHeight,
                        Shape shape, float elevation, long containerColor, long borderColor, float borderWidth,
                        long indicatorColor, long scrimColor, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        this.$header = header;
        this.$modifier = modifier;
        this.$state = state;
        this.$enabled = enabled;
        this.$peekHeight = peekHeight;
        this.$shape = shape;
        this.$elevation = elevation;
        this.$containerColor = containerColor;
        this.$borderColor = borderColor;
        this.$borderWidth = borderWidth;
        this.$indicatorColor = indicatorColor;
        this.$scrimColor = scrimColor;
        this.$content = content;
    }

    /**
     * changedArg must be a Number or the cast throws; its value is not used.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;

        ((Number)changedArg).intValue();
        // The flags always come from the fixed value 24631, so every replay passes the same flags
        // whatever changedArg holds.
        int updatedFlags = v_2.H(24631);
        // Arguments follow the constructor's order, header first and content last, followed by the
        // composer and the flags.
        AbstractRecordCodec.AnchoredDraggableContent(
                this.$header,
                this.$modifier,
                this.$state,
                this.$enabled,
                this.$peekHeight,
                this.$shape,
                this.$elevation,
                this.$containerColor,
                this.$borderColor,
                this.$borderWidth,
                this.$indicatorColor,
                this.$scrimColor,
                this.$content,
                composer,
                updatedFlags
        );
        return b0_2.a;
    }
}
