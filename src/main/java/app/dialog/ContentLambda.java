/*
 * Bundles seven lambda bodies behind one three-argument callable. Each body is chosen by kind and
 * reads its single captured object through a cast. Kinds 0 and 3 either run their capture or skip
 * the group. Kind 1 renders a document view in a BoxWithConstraints scope and falls back to a
 * centered error area while no document is loaded. Kind 2 forwards a Throwable to a callback, and
 * kind 4 builds an animated tab-indicator modifier. Kind 5 unlocks a Mutex and higher kinds
 * release a Semaphore. Bodies with no composable result return b0_2.a.
 */
package app.dialog;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Dp;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.TabPosition;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.Semaphore;

import app.download3.DispatchLambda;
import app.supplier.BoolCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m3.x_2;

import app.layout.c1_2;
import app.layout.m0_2;

import pdf.PdfDocument2;
import pdf.PdfDocumentState;

import qr.b0_2;

import app.anim.h2_2;
import app.anim.v1_2;
import app.modifier.ComposedElement;

public final class ContentLambda implements es.d_2 {
    public final int kind;
    /**
     * Each kind casts this differently: an action, a document state, a Throwable callback, a
     * Function2, a TabPosition, a Mutex or a Semaphore.
     */
    public final Object captured;

    public ContentLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Always selects kind 5, the mutex-unlock body, and keeps only the lock.
     */
    public ContentLambda(Mutex lock, Object owner) {
        this.kind = 5;
        this.captured = lock;
    }

    // The kind picks which of the grouped lambda bodies runs.
    @Override
    public final Object c(Object receiverArg, Object composerArg, Object changedArg) {
        Object captured = this.captured;
        switch (this.kind) {
            case 0: {
                es.a_2 action = (es.a_2) captured;
                PaddingValues padding = (PaddingValues) receiverArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                fs.k.f(padding, "it");
                // 0x11 checks only the force bit and bit 4; the body is skipped only for 16, so
                // 17, with force set, still runs.
                boolean shouldRender = (changed & 0x11) != 16;
                int force = changed & 1;
                Composer impl = composer;
                if (impl.shouldExecute(shouldRender, force)) {
                    // action runs every time this body executes rather than once, so its effect
                    // repeats whenever the group is not skipped.
                    action.invoke();
                } else {
                    impl.skipToGroupEnd();
                }
                return b0_2.a;
            }
            case 1: {
                PdfDocumentState state = (PdfDocumentState) captured;
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) receiverArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                fs.k.f(scope, "$this$BoxWithConstraints");
                // Uses the same change-bit scheme as ComposeCallback kind 0: the scope is compared
                // only when the caller left its bits unset.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                boolean shouldRender = (changed & 0x13) != 18;
                int force = changed & 1;
                Composer impl = composer;
                boolean render = impl.shouldExecute(shouldRender, force);
                b0_2 unit = b0_2.a;
                if (render) {
                    // A null document takes the empty group keyed 1159661178 and leaves shown
                    // null, which later routes to the error layout. A loaded document takes key
                    // 1159661179.
                    PdfDocument2 document = (PdfDocument2) state.document.getValue();
                    b0_2 shown;
                    if (document == null) {
                        impl.startReplaceGroup(1159661178);
                        impl.endReplaceGroup();
                        shown = null;
                    } else {
                        impl.startReplaceGroup(1159661179);
                        LazyListState scrollState = state.scrollState;
                        Modifier baseModifier = c1_2.c;
                        long constraints = ContentSupport.packedConstraints(scope);
                        fs.k.f(baseModifier, "$this$tapToZoom");
                        // Gesture kind 1 receives the scope's packed constraints as its size value.
                        ComposeCallback gestures = new ComposeCallback(state, constraints, 1);
                        Modifier modifier = baseModifier.then(new ComposedElement(gestures));
                        // Both checks are joined with | rather than || so that each argument's
                        // change record is updated. The DispatchLambda is rebuilt when either the
                        // document or the state instance differs.
                        boolean argsChanged = impl.changedInstance(document) | impl.changedInstance(state);
                        Object remembered = impl.rememberedValue();
                        if (argsChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new DispatchLambda(0, document, state);
                            impl.updateRememberedValue(remembered);
                        }
                        // Passes the gesture modifier, the state's scroll state and the remembered
                        // DispatchLambda as the last function argument.
                        com.bumptech.glide.f_2.c(modifier, scrollState, null, null, null, null, false, null,
                                (Function1) remembered, impl, 0);
                        impl.endReplaceGroup();
                        shown = unit;
                    }
                    // shown is null only when no document was loaded, so the error layout appears
                    // only in that case.
                    if (shown == null) {
                        impl.startReplaceGroup(1161549792);
                        Modifier outerModifier = c1_2.c;
                        Alignment.Vertical outerAlignment = Alignment.Companion.getCenterVertically();
                        // The outer row centers its children horizontally and vertically.
                        MeasurePolicy outerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), outerAlignment, impl, 54);
                        int outerKeyHash = impl.getCompoundKeyHash();
                        CompositionLocalMap outerLocals = impl.getCurrentCompositionLocalMap();
                        Modifier outerMaterialized = ComposedModifierKt.materializeModifier(impl, outerModifier);
                        m3.g_2.d2.getClass();
                        x_2 nodeFactory = m3.f_2.b;
                        // Each layout node follows the same order. A reusable node is started,
                        // then created while inserting or reused otherwise. Its measure policy,
                        // composition locals, key hash and modifier are then set.
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        m3.e_2 setPolicy = m3.f_2.e;
                        v_2.E(impl, outerPolicy, setPolicy);
                        m3.e_2 setLocals = m3.f_2.d;
                        v_2.E(impl, outerLocals, setLocals);
                        Integer keyHash = outerKeyHash;
                        m3.e_2 setKeyHash = m3.f_2.f;
                        v_2.r(impl, keyHash, setKeyHash);
                        m3.d_2 applyKeyHash = m3.f_2.g;
                        v_2.A(impl, applyKeyHash);
                        m3.e_2 setModifier = m3.f_2.c;
                        v_2.E(impl, outerMaterialized, setModifier);
                        Alignment.Horizontal innerAlignment = Alignment.Companion.getStart();
                        // The inner column stacks from the top with start alignment and uses an
                        // empty modifier.
                        MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), innerAlignment, impl, 48);
                        int innerKeyHash = impl.getCompoundKeyHash();
                        CompositionLocalMap innerLocals = impl.getCurrentCompositionLocalMap();
                        Modifier emptyModifier = Modifier.Companion;
                        Modifier innerMaterialized = ComposedModifierKt.materializeModifier(impl, emptyModifier);
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        v_2.E(impl, innerPolicy, setPolicy);
                        v_2.E(impl, innerLocals, setLocals);
                        p4.c_2.p(innerKeyHash, impl, setKeyHash, impl, applyKeyHash);
                        v_2.E(impl, innerMaterialized, setModifier);
                        String errorMessage = (String) state.errorMessage.getValue();
                        // With no error message the column stays empty; otherwise the message text
                        // is its only child.
                        if (errorMessage == null) {
                            impl.startReplaceGroup(667175085);
                            impl.endReplaceGroup();
                        } else {
                            impl.startReplaceGroup(667175086);
                            h2_2.b(errorMessage, m0_2.h(emptyModifier, 8), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                                    impl, 48, 0, 131068);
                            impl.endReplaceGroup();
                        }
                        // Two endNode calls close the column and then the row, matching the two
                        // startReusableNode calls above.
                        impl.endNode();
                        impl.endNode();
                        impl.endReplaceGroup();
                    } else {
                        // When a document was shown, this branch emits only an empty group under
                        // its own key.
                        impl.startReplaceGroup(2115618229);
                        impl.endReplaceGroup();
                    }
                } else {
                    // Skipping leaves the previous output in place, whether that was the document
                    // view or the error layout.
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Forwards the received Throwable to the captured callback; the composer and change
            // arguments are ignored.
            case 2: {
                ((Function1) captured).invoke((Throwable) receiverArg);
                return b0_2.a;
            }
            case 3: {
                Function2 function = (Function2) captured;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Follows the same skip rule as kind 0; when it runs, the captured Function2 goes
                // to v1_2.c with no change bits.
                boolean shouldRender = (changed & 0x11) != 16;
                int force = changed & 1;
                Composer impl = composer;
                if (impl.shouldExecute(shouldRender, force)) {
                    v1_2.c(function, impl, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return b0_2.a;
            }
            case 4: {
                TabPosition indicator = (TabPosition) captured;
                Modifier modifier = (Modifier) receiverArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Composer impl = composer;
                impl.startReplaceGroup(-398757863);
                // The tab's width and left edge animate separately toward the TabPosition's
                // current values. Each uses a 250 ms tween with no delay and fast-out-slow-in
                // easing.
                float targetWidth = ContentSupport.tabWidth(indicator);
                Easing curve = EasingKt.getFastOutSlowInEasing();
                State animatedWidth = ContentSupport.animateDp(targetWidth, AnimationSpecKt.tween(250, 0, curve), impl, 0);
                State animatedOffset = ContentSupport.animateDp(ContentSupport.tabLeft(indicator), AnimationSpecKt.tween(250, 0, curve), impl, 0);
                Modifier aligned = c1_2.i(c1_2.b(modifier, 1.0F), Alignment.Companion.getBottomStart());
                // The offset callback is recreated only when the animatedOffset State object
                // itself differs, not when its value moves.
                boolean offsetChanged = impl.changed(animatedOffset);
                Object remembered = impl.rememberedValue();
                if (offsetChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new BoolCallback(animatedOffset, 28);
                    impl.updateRememberedValue(remembered);
                }
                // The current animated width is unwrapped from Dp to a float for the width
                // argument.
                Modifier result = c1_2.h(m0_2.d(aligned, (Function1) remembered), ((Dp) animatedWidth.getValue()).getValue());
                impl.endReplaceGroup();
                return result;
            }
            case 5: {
                Mutex lock = (Mutex) captured;
                // Releases the lock with a null owner, so it must have been locked without an
                // owner token.
                lock.unlock(null);
                return b0_2.a;
            }
            // Kinds above 5 release the captured semaphore.
            default: {
                ((Semaphore) captured).release();
                return b0_2.a;
            }
        }
    }
}
