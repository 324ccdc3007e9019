/*
 * Lays out a draggable sheet inside a BoxWithConstraints. It measures the available height and
 * builds Collapsed and Expanded anchors from that height and the peek height. It keeps the drag
 * state's anchors in step with them, then emits a Box that holds a header surface followed by the
 * draggable sheet surface. The sheet height lives in one remembered float state, which the anchors
 * builder, the semantics block and the size callback all share. Every cached value goes through
 * rememberedValue, whose slots are matched by position, so the remember calls must keep their
 * order on every pass.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.foundation.lazy.layout.y0_2;
import androidx.compose.foundation.lazy.layout.z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import fs.k;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.gestures.DraggableAnchors;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import k3.PositionCallbacks;

import kotlin.jvm.functions.Function1;

import m3.x_2;

import app.layout.c1_2;
import app.layout.m0_2;

import qr.b0_2;

import kotlinx.coroutines.CoroutineScope;

import t3.SemanticsModifiers;

public final class ExpandableContainer implements es.d_2 {
    public final AnchoredDraggableState $dragState;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $header;
    public final float $maxHeight;
    public final long $scrimColor;
    public final long $indicatorColor;
    public final Shape $shape;
    public final float $tonalElevation;
    public final long $containerColor;
    public final long $contentColor;
    public final CoroutineScope $scope;
    public final float $peekHeight;
    public final boolean $enabled;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $content;

    public ExpandableContainer(AnchoredDraggableState dragState, float maxHeight, boolean enabled, CoroutineScope scope, float peekHeight,
                               long containerColor, long contentColor, Shape shape, long indicatorColor, long scrimColor,
                               float tonalElevation, androidx.compose.runtime.internal.ComposableLambdaImpl header, androidx.compose.runtime.internal.ComposableLambdaImpl content) {
        this.$dragState = dragState;
        this.$maxHeight = maxHeight;
        this.$enabled = enabled;
        this.$scope = scope;
        this.$peekHeight = peekHeight;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$shape = shape;
        this.$indicatorColor = indicatorColor;
        this.$scrimColor = scrimColor;
        this.$tonalElevation = tonalElevation;
        this.$header = header;
        this.$content = content;
    }

    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        k.f(boxScope, "$this$BoxWithConstraints");
        // When the caller left the scope's bits unset, the composer is asked and the code records
        // 4 if the scope changed or 2 if it did not.
        if ((changed & 6) == 0) {
            changed |= composer.changed(boxScope) ? 4 : 2;
        }
        boolean shouldRun = (changed & 19) != 18;
        int skipBit = changed & 1;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldRun, skipBit)) {
            // The height comes from the box constraints in pixels, and the dp peek height is
            // converted with the current density, so both anchors use the same unit.
            float height = SheetLayout.maxHeightPx(boxScope);
            Density density = composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            float peekHeight = this.$peekHeight;
            float peekHeightPx = SheetLayout.toPx(density, peekHeight);
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // This state is created only on the first composition, so sheetHeight starts at the
            // box height and later height changes do not reset it. With a height of 1000 the
            // Expanded anchor starts at offset 0.
            if (remembered == empty) {
                remembered = v_2.t(height);
                composerImpl.updateRememberedValue(remembered);
            }
            MutableFloatState sheetHeight = (MutableFloatState) remembered;
            // The builder is rebuilt when the height or the peek pixels change. sheetHeight need
            // not be a key, because the builder reads it each time it runs.
            boolean anchorsChanged = composerImpl.changed(height) | composerImpl.changed(peekHeightPx) | composerImpl.changed(0.0f);
            Object anchorsBuilder = composerImpl.rememberedValue();
            if (anchorsChanged || anchorsBuilder == empty) {
                anchorsBuilder = new DraggableAnchorsBuilder(height, peekHeightPx, sheetHeight);
                composerImpl.updateRememberedValue(anchorsBuilder);
            }
            Function1 builder = (Function1) anchorsBuilder;
            // Runs on every recomposition, so the Expanded anchor always reflects the current
            // sheetHeight; the anchors are the ones the builder registers, in its order.
            DraggableAnchors anchors = AnchoredDraggableKt.DraggableAnchors(builder);
            AnchoredDraggableState dragState = this.$dragState;
            boolean updateChanged = composerImpl.changed(dragState) | composerImpl.changedInstance(anchors);
            Object updateAnchors = composerImpl.rememberedValue();
            // The update block pairs dragState with the freshly built anchors and is rebuilt when
            // either the state or the anchors instance changes.
            if (updateChanged || updateAnchors == empty) {
                updateAnchors = new y0_2(15, dragState, anchors);
                composerImpl.updateRememberedValue(updateAnchors);
            }
            v_2.f((es.a_2) updateAnchors, composerImpl);
            Modifier companion = Modifier.Companion;
            // The sheet modifier starts from m0_2.j with maxHeight and then gets vertical anchored
            // dragging, controlled by the enabled flag.
            Modifier baseModifier = m0_2.j(companion, this.$maxHeight, 0.0f, 2);
            Orientation orientation = Orientation.Vertical;
            Modifier draggable = SheetLayout.anchoredDraggable(baseModifier, dragState, orientation, this.$enabled);
            // The semantics block is keyed on the peek pixels, the drag state and the scope.
            // sheetHeight is not a key because the remembered state object never changes identity.
            boolean dragChanged = composerImpl.changed(peekHeightPx) | composerImpl.changed(dragState);
            CoroutineScope scope = this.$scope;
            boolean layoutChanged = dragChanged | composerImpl.changedInstance(scope);
            Object layoutBlock = composerImpl.rememberedValue();
            if (layoutChanged || layoutBlock == empty) {
                layoutBlock = new l1.SheetSemantics(peekHeightPx, dragState, sheetHeight, scope, 2);
                composerImpl.updateRememberedValue(layoutBlock);
            }
            Modifier sheetModifier = SemanticsModifiers.a(draggable, (Function1) layoutBlock);

            // The outer Box uses top-start alignment and the plain Modifier. The drag, semantics,
            // size and offset modifiers go on the sheet surface further down, not on this node.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
            m3.g_2.d2.getClass();
            x_2 factory = m3.f_2.b;
            // The node is created while inserting and reused otherwise. Its measure policy,
            // locals, key hash and modifier are then set, and endNode closes it, so every branch
            // in between must stay balanced.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            v_2.E(composerImpl, measurePolicy, m3.f_2.e);
            v_2.E(composerImpl, locals, m3.f_2.d);
            v_2.r(composerImpl, keyHash, m3.f_2.f);
            v_2.A(composerImpl, m3.f_2.g);
            v_2.E(composerImpl, materialized, m3.f_2.c);
            androidx.compose.runtime.internal.ComposableLambdaImpl header = this.$header;

            // The header is wrapped in PaddedContent with the peek height in dp, not the pixel
            // value used for the anchors.
            androidx.compose.runtime.internal.ComposableLambdaImpl headerContent = h2.f_2.c(255672935, new PaddedContent(header, peekHeight), composerImpl);
            long containerColor = this.$containerColor;
            long contentColor = this.$contentColor;
            x1.j_2.g(null, null, containerColor, contentColor, 0.0f, headerContent, composerImpl, 1572864, 51);

            // The sheet surface builds on the drag and semantics modifier, applying c1_2.b with
            // 1.0f and c1_2.e with the peek height before the size and offset callbacks are
            // chained on.
            Modifier sized = c1_2.e(c1_2.b(sheetModifier, 1.0f), peekHeight);
            Object sizeCallback = composerImpl.rememberedValue();
            // This callback is remembered once with no keys. It holds the same sheetHeight state
            // that the anchors builder and the semantics block read.
            if (sizeCallback == empty) {
                sizeCallback = new w_2(sheetHeight, 19);
                composerImpl.updateRememberedValue(sizeCallback);
            }
            Modifier measured = PositionCallbacks.l(sized, (Function1) sizeCallback);

            boolean stateChanged = composerImpl.changed(dragState);
            Object offsetBlock = composerImpl.rememberedValue();
            // The offset block is rebuilt when the drag state changes, so it never holds an old
            // state instance.
            if (stateChanged || offsetBlock == empty) {
                offsetBlock = new w_2(dragState, 20);
                composerImpl.updateRememberedValue(offsetBlock);
            }
            Modifier contentModifier = m0_2.d(measured, (Function1) offsetBlock);
            androidx.compose.runtime.internal.ComposableLambdaImpl content = this.$content;
            androidx.compose.runtime.internal.ComposableLambdaImpl sheetContent = h2.f_2.c(529275920, new z0_2(content, 1), composerImpl);
            // The header surface is emitted before this sheet surface, and both sit inside the
            // same Box node.
            x1.j_2.g(contentModifier, this.$shape, this.$indicatorColor, this.$scrimColor, this.$tonalElevation, sheetContent, composerImpl, 1572864, 16);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return b0_2.a;
    }
}
