/*
 * Bundles many two-argument function bodies behind one Function2. Each instance holds an int kind
 * and two captured objects, and invoke switches on kind to cast those objects and run one body.
 * Most bodies are Compose content lambdas: they take a Composer and a changed-flags int, run their
 * content when the composer says to execute, and otherwise skip to the group end. Kind 1 is a full
 * vertical lazy-list measure pass that ends by applying its result to the list state. Kind 11
 * subcomposes a new kind-12 instance. Other kinds forward drag and scroll values, release slot
 * values, route a notification intent, or show dialogs and viewers.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ReusableRememberObserver;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import foundation.BackgroundModifiers;
import graphics.GraphicsUtils;

import com.sc.next.android.audio.StopPlaybackCoroutine;
import com.sc.next.android.jshandler.mediaplayer.model.MediaPlayRequest;
import com.sc.next.android.jshandler.mediaplayer.ui.MediaPlayerFragment;
import com.sc.next.android.pushNotification.FCMPushNotificationService;
import com.sc.next.android.pushNotification.data.entities.NotificationPayload;
import com.sc.next.android.pushNotification.data.entities.NotificationTopic;
import com.sc.next.android.pushNotification.data.entities.ScData;

import app.dispatch.SwitchThunk;

import app.tnc.ui.TncCallback;
import app.tnc.ui.TncWebDialogFragment;

import pdf.PdfDocumentState;
import pdf.UrlSource;

import app.qrscanner.ErrorDialogs;
import app.qrscanner.PermissionDialogs;
import app.qrscanner.QrScannerErrorConfig;

import animation.n1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.mediaplayer.MediaPlayerScreen;
import app.mediaplayer.MediaPlayerFragmentArgs;

import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogLambda;
import app.dialog.BottomDialogLayout;

import softtoken.SoftTokenLauncher;

import app.ui.theme.AppTheme;
import app.ui.theme.ItemComparator;

import ui.LayoutLambda;

import app.anim.h2_2;

/**
 * Several lambdas merged into one class; {@link #kind} selects which body {@link #invoke} runs.
 */
public final class v_2 implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 to 19 have their own case, and any other value falls
     * to the default error-dialog body.
     */
    public final int kind;
    /**
     * First captured object. Its type depends on kind and it is cast on every call, so a
     * mismatched pair fails with a ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    /**
     * Second captured object, cast per kind like first. For kind 12 it is the
     * BoxWithConstraintsScope built by kind 11 just before the instance is created.
     */
    public final Object second;

    /**
     * Stores the three values without checking them. Kinds and object types are matched only
     * inside invoke.
     */
    public v_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Body for kind 8. It composes a box aligned bottom-center whose child is an
     * AnimatedVisibility driven by a remembered Boolean state that starts false. first supplies
     * the top and bottom values placed around the box, and both captures go to the
     * BottomDialogLambda that renders the animated content.
     */
    private final Object composeContent(Object o, Object o2) {
        BottomDialogLayout bottomBarConstraints = (BottomDialogLayout) this.first;
        BottomDialogConfig controller = (BottomDialogConfig) this.second;
        Composer composer = (Composer) o;
        int changed = (Integer) o2;
        // Compose change flags: when the low two bits equal 2, the caller reports nothing changed
        // and shouldExecute may let the body be skipped; any other value forces execution. With
        // changed 2 the flag is false; with 0, 1 or 3 it is true. The low bit is passed alongside
        // it.
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        Composer composerImpl = composer;
        boolean execute = composerImpl.shouldExecute(shouldCompose, changedBit);
        qr.b0_2 unit = qr.b0_2.a;
        if (execute) {
            Density density = composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            // Each rememberedValue call reads the next slot in order. The state, the effect and
            // the two offset lambdas must be read in this same sequence on every execution, or one
            // slot's object would reach another slot's cast.
            Object rememberedState = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedState == empty) {
                rememberedState = androidx.compose.runtime.v_2.x(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedState);
            }
            State showPlayer = (MutableState) rememberedState;
            Object rememberedEffect = composerImpl.rememberedValue();
            if (rememberedEffect == empty) {
                // The effect object is created only when its slot is empty, and it receives
                // showPlayer, the same state object that later decides visibility.
                rememberedEffect = new StopPlaybackCoroutine(showPlayer, null, 1);
                composerImpl.updateRememberedValue(rememberedEffect);
            }
            androidx.compose.runtime.v_2.d(composerImpl, unit, (Function2) rememberedEffect);
            Modifier background = BackgroundModifiers.background(app.layout.c1_2.c, GraphicsUtils.colorFromLong(0x4D000000L), GraphicsUtils.rectangleShape);
            // The same value is applied on both horizontal sides, while the vertical values come
            // from the topPadding and bottomPadding fields of bottomBarConstraints.
            float horizontalPadding = 25;
            Modifier modifier = app.layout.m0_2.m(app.layout.m0_2.m(app.layout.m0_2.k(background, horizontalPadding, bottomBarConstraints.topPadding,
                    horizontalPadding, bottomBarConstraints.bottomPadding), new LayoutLambda(8)), new LayoutLambda(7));
            // The child is aligned bottom-center and the false argument is the second input to the
            // box policy. The policy is written into the node a few steps later.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getBottomCenter(), false);
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            m3.x_2 nodeFactory = m3.f_2.b;
            // Node setup runs in a fixed order: start the reusable node, create it when the
            // composer is inserting or reuse the existing one, then write policy, locals, key hash
            // and modifier. endNode closes the node after AnimatedVisibility.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, boxPolicy, m3.f_2.e);
            androidx.compose.runtime.v_2.E(composerImpl, localMap, m3.f_2.d);
            androidx.compose.runtime.v_2.r(composerImpl, compositeKeyHash, m3.f_2.f);
            androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
            androidx.compose.runtime.v_2.E(composerImpl, materialized, m3.f_2.c);
            // The state is read during composition, so a change to showPlayer recomposes this body
            // and flips the animation target.
            boolean visible = (Boolean) showPlayer.getValue();
            // The slide-in uses a 300 ms tween with fast-out-slow-in easing and no delay. The fade
            // and the exit use tweens built with the same arguments.
            FiniteAnimationSpec enterSpec = AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing());
            boolean densityChanged = composerImpl.changed(density);
            Object rememberedEnterOffset = composerImpl.rememberedValue();
            // The enter offset lambda is rebuilt whenever composer.changed reports a new Density
            // or the slot is empty; otherwise the remembered one is reused. The exit offset
            // follows the same rule in its own slot.
            if (densityChanged || rememberedEnterOffset == empty) {
                rememberedEnterOffset = new n1_2(15);
                composerImpl.updateRememberedValue(rememberedEnterOffset);
            }
            Function1 enterOffset = (Function1) rememberedEnterOffset;
            SpringSpec defaultSpring = AnimationSpecKt.spring(1.0F, 400.0F, null);
            EnterTransition enter = EnterExitTransitionKt.slideInVertically(enterSpec, enterOffset);
            FiniteAnimationSpec fadeInSpec = AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing());
            // (2 & 1) is 0, so the condition is false and fadeInSpec, the 300 ms tween, is chosen
            // over the spring. fadeOut at the exit follows the same arithmetic.
            FiniteAnimationSpec fadeIn = (2 & 1) != 0 ? AnimationSpecKt.spring(1.0F, 400.0F, null) : fadeInSpec;
            EnterTransition enterTransition = enter.plus(EnterExitTransitionKt.fadeIn(fadeIn, 0.0F));
            FiniteAnimationSpec exitSpec = AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing());
            boolean densityChangedForExit = composerImpl.changed(density);
            Object rememberedExitOffset = composerImpl.rememberedValue();
            if (densityChangedForExit || rememberedExitOffset == empty) {
                rememberedExitOffset = new n1_2(15);
                composerImpl.updateRememberedValue(rememberedExitOffset);
            }
            Function1 exitOffset = (Function1) rememberedExitOffset;
            ExitTransition exit = EnterExitTransitionKt.slideOutVertically(exitSpec, exitOffset);
            FiniteAnimationSpec fadeOutSpec = AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing());
            FiniteAnimationSpec fadeOut = (2 & 1) != 0 ? AnimationSpecKt.spring(1.0F, 400.0F, null) : fadeOutSpec;
            // Enter is the vertical slide plus a fade from alpha 0. Exit is the slide out plus a
            // fade to alpha 0. The content is a composable lambda created with a fixed int and
            // wrapping a BottomDialogLambda over both captures.
            AnimatedVisibilityKt.AnimatedVisibility(visible, null, enterTransition,
                    exit.plus(EnterExitTransitionKt.fadeOut(fadeOut, 0.0F)), null,
                    (kotlin.jvm.functions.Function3) h2.f_2.c(1768130466, new BottomDialogLambda(bottomBarConstraints, controller, 0), composerImpl),
                    composerImpl, 196608, 18);
            composerImpl.endNode();
            return unit;
        }
        // On the skip path nothing is remembered or emitted, so the slots keep what the last
        // execution wrote.
        composerImpl.skipToGroupEnd();
        return unit;
    }

    /**
     * Body for kind 13. It first checks the flag in first against Boolean.TRUE. On a match it
     * shows a text block of figures read from the PdfDocumentState in second: page, content
     * height, scroll offset, end flag and percent. Otherwise it emits an empty replace group.
     */
    private final Object composeDebugInfo(Object o, Object o2) {
        Boolean showDebugInfo = (Boolean) this.first;
        PdfDocumentState viewState = (PdfDocumentState) this.second;
        Composer composer = (Composer) o;
        int changed = (Integer) o2;
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
            if (fs.k.a(showDebugInfo, Boolean.TRUE)) {
                // The two branches use different replace-group keys, so toggling the flag swaps
                // one group for the other instead of reusing slots.
                composerImpl.startReplaceGroup(-1785437430);
                androidx.compose.foundation.lazy.LazyListState state = viewState.scrollState;
                int targetIndex;
                // targetIndex is 1-based. It is 0 when there are no pages and 1 while the list
                // shows nothing yet. Otherwise it is the index of the item with the largest
                // visible height, plus one.
                if (viewState.getPageCount() == 0) {
                    targetIndex = 0;
                } else {
                    Object visibleItems = state.getLayoutInfo().getVisibleItemsInfo();
                    if (((List) visibleItems).isEmpty()) {
                        targetIndex = 1;
                    } else {
                        // The page is the item that takes up the most of the viewport.
                        Iterator iterator = ((List) visibleItems).iterator();
                        int bestIndex = 0;
                        int computedSize = 0;
                        while (iterator.hasNext()) {
                            androidx.compose.foundation.lazy.LazyListItemInfo item = (androidx.compose.foundation.lazy.LazyListItemInfo) iterator.next();
                            // Items at or past the page count are ignored, so trailing items that
                            // are not pages never win.
                            int index = item.getIndex();
                            if (index < viewState.getPageCount()) {
                                int start = item.getOffset();
                                int end = item.getSize() + start;
                                int viewportEndOffset = state.getLayoutInfo().getViewportEndOffset();
                                // The visible height clips the item to the span from 0 to the
                                // viewport end. Example: with viewport end 800, an item at offset
                                // -50 of size 400 gives min(350, 800) - 0 = 350. An item at offset
                                // 600 of size 400 gives 800 - 600 = 200, so the first item wins.
                                int visibleStart = Math.max(start, 0);
                                int calculatedHeight = Math.max(0, Math.min(end, viewportEndOffset) - visibleStart);
                                // The comparison is strictly greater, so on a tie the earlier item
                                // in iteration order keeps the win.
                                if (calculatedHeight > computedSize) {
                                    computedSize = calculatedHeight;
                                    bestIndex = index;
                                }
                            }
                        }
                        targetIndex = bestIndex + 1;
                    }
                }
                int totalCount = viewState.getPageCount();
                int totalContentHeight = viewState.getLoadedProgress();
                int scrolledDistance = viewState.getCurrentPage();
                boolean isScrollToEnd = viewState.isNearEnd();
                int countForPercent = viewState.getPageCount();
                // scrolledPercent stays 0 when there are no pages, because the division below runs
                // only for a non-zero count.
                float scrolledPercent = 0.0F;
                if (countForPercent != 0) {
                    // The divisor is at least 1, so a loaded progress at or below the viewport end
                    // never divides by zero. Example: progress 2000 and viewport end 800 give
                    // 1200. A current page of 600 then yields 0.5, and any ratio is coerced into 0
                    // to 1.
                    int consumedHeight = Math.max(1, viewState.getLoadedProgress() - viewState.scrollState.getLayoutInfo().getViewportEndOffset());
                    scrolledPercent = kotlin.ranges.RangesKt.coerceIn((float) viewState.getCurrentPage() / consumedHeight, 0.0F, 1.0F);
                }
                String symbol = "Page: ";
                StringBuilder builder = hb.i_2.n(targetIndex, totalCount, symbol, "/", ", totalContentHeight: ");
                // The labels follow the builder's first part in a fixed order: total content
                // height, current scroll offset, end flag, then percent.
                builder.append(totalContentHeight);
                builder.append("\n currentScrollOffset: ");
                builder.append(scrolledDistance);
                builder.append(", isScrollToEnd: ");
                builder.append(isScrollToEnd);
                builder.append("\n scrolledPercent: ");
                builder.append(scrolledPercent);
                h2_2.b(builder.toString(), app.layout.m0_2.h(n2.EmptyModifier.a, 8),
                        0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 131068);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1784948281);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return qr.b0_2.a;
    }

    /**
     * Body for kind 17. It runs the captured composable with the RowScope from second as its
     * receiver and a fixed changed value of 6, or skips when the composer allows.
     */
    private final Object composeItem(Object o, Object o2) {
        androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.first;
        androidx.compose.foundation.layout.RowScope item = (androidx.compose.foundation.layout.RowScope) this.second;
        Composer composer = (Composer) o;
        int changed = (Integer) o2;
        boolean shouldCompose = (changed & 3) != 2;
        int changedBit = changed & 1;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
            content.invoke(item, composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return qr.b0_2.a;
    }

    /**
     * Body for kind 19. It unboxes the incoming changed int without using it and shows the
     * permission intro dialog with both captured callbacks and a fixed flag value.
     */
    private final Object composeDelegate(Object o, Object o2) {
        y0_2 dismissCallback = (y0_2) this.first;
        es.a_2 onSheetDismiss = (es.a_2) this.second;
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        PermissionDialogs.IntroDialog(dismissCallback, onSheetDismiss, composer, androidx.compose.runtime.v_2.H(1));
        return qr.b0_2.a;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        // The sentinel is fetched once and compared by identity with rememberedValue results in
        // the cases that remember objects. It marks a slot that has never been written.
        Object empty = Composer.Companion.getEmpty();
        boolean defaultCompose = false;
        qr.b0_2 unit = qr.b0_2.a;
        Object second = this.second;
        Object first = this.first;
        // Each case casts first and second to the types that kind was built with. A kind outside 0
        // to 19 goes to default.
        switch (kind) {
            case 0:
                {
                    // Kind 0 composes one lazy item. first supplies the item-provider function and
                    // content, and second is the entry that holds the item's key and its last
                    // known index.
                    ItemContentFactory itemFactory = (ItemContentFactory) first;
                    ItemContentEntry itemContent = (ItemContentEntry) second;
                    Object key = itemContent.a;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                        // The provider is fetched from the factory's function each time the body
                        // executes, so the index checks below use the current item list.
                        androidx.compose.foundation.lazy.LazyListItemProvider itemProvider = (androidx.compose.foundation.lazy.LazyListItemProvider) itemFactory.b.invoke();
                        int index = itemContent.c;
                        // The cached index is trusted only while it is in range and the provider's
                        // key at that index equals the stored key; otherwise the index is looked
                        // up by key. Example: cached 7 with 5 items is out of range, so the key
                        // map is asked, and a result of 2 is written back to the entry.
                        if (index >= itemProvider.getItemCount() || !itemProvider.getKey(index).equals(key)) {
                            index = itemProvider.getKeyIndexMap().getIndex(key);
                            // A -1 from the key map means the key is gone. The entry then keeps
                            // its old index and no item content is composed.
                            if (index != -1) {
                                itemContent.c = index;
                            }
                        }
                        if (index != -1) {
                            // The found and missing cases use different group keys, which keeps
                            // their slot contents apart.
                            composerImpl.startReplaceGroup(-1664741271);
                            m_2.d(itemProvider, itemFactory.a, index, key, composerImpl, 0);
                        } else {
                            composerImpl.startReplaceGroup(-1668376610);
                        }
                        composerImpl.endReplaceGroup();
                        // The remembered object is rebuilt when a different entry instance
                        // arrives. It is then passed along with the key to the runtime call below.
                        boolean contentChanged = composerImpl.changedInstance(itemContent);
                        Object remembered = composerImpl.rememberedValue();
                        if (contentChanged || remembered == empty) {
                            remembered = new w_2(itemContent, 0);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        androidx.compose.runtime.v_2.c(key, (Function1) remembered, composerImpl);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // Kind 1 measures a vertical lazy list. first gives the item factory, second
                    // the list inputs, o the subcompose scope and o2 the incoming constraints.
                    // zeroOffset is computed once here and is used only to decide whether the size
                    // is constrained again after the placement animator runs.
                    boolean zeroOffset = LazyLayoutForms.offsetsEqual(0L, 0L);
                    ItemContentFactory itemFactory = (ItemContentFactory) first;
                    q1.LazyListMeasureInputs measurePolicy = (q1.LazyListMeasureInputs) second;
                    androidx.compose.ui.layout.SubcomposeMeasureScope scope = (androidx.compose.ui.layout.SubcomposeMeasureScope) o;
                    androidx.compose.ui.unit.Constraints constraintsBox = (androidx.compose.ui.unit.Constraints) o2;
                    ItemMeasureScope measuredItemProvider = new ItemMeasureScope(itemFactory, scope);
                    // The boxed constraints keep their packed value under this name.
                    long constraints = (Long) app.wrapper.LibraryMembers.get(constraintsBox, "value");
                    androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement = measurePolicy.d;
                    androidx.compose.foundation.layout.PaddingValues contentPadding = measurePolicy.b;
                    androidx.compose.foundation.lazy.LazyListState state = measurePolicy.a;
                    ((MutableState) app.wrapper.LibraryMembers.get(state, "measurementScopeInvalidator")).getValue();
                    boolean lookaheadActive;
                    // Lookahead counts as active when the state has seen a lookahead pass before,
                    // or when this pass is one.
                    if (!state.getHasLookaheadOccurred$foundation_release() && !scope.isLookingAhead()) {
                        lookaheadActive = false;
                    } else {
                        lookaheadActive = true;
                    }
                    LazyLayoutForms.checkScrollableContainerConstraints(constraints, androidx.compose.foundation.gestures.Orientation.Vertical);
                    int startPadding = LazyLayoutForms.roundToPx(scope, LazyLayoutForms.startPadding(contentPadding, scope.getLayoutDirection())); //start padding
                    int endPadding = LazyLayoutForms.roundToPx(scope, LazyLayoutForms.endPadding(contentPadding, scope.getLayoutDirection())); //end padding
                    int beforePadding = LazyLayoutForms.roundToPx(scope, LazyLayoutForms.topPadding(contentPadding)); //top padding
                    // Example: top 8 and bottom 16 give beforePadding 8 and a vertical total of
                    // 24. afterPadding then comes out as 24 - 8 = 16, the bottom padding.
                    int totalVerticalPadding = LazyLayoutForms.roundToPx(scope, LazyLayoutForms.bottomPadding(contentPadding)) + beforePadding; //top + bottom padding
                    int totalHorizontalPadding = endPadding + startPadding;
                    int afterPadding = totalVerticalPadding - beforePadding;
                    // The content constraints are the incoming constraints offset by the negated
                    // padding totals. Items and the item scope's max size are measured against
                    // them.
                    long contentConstraints = LazyLayoutForms.offsetConstraints(-totalHorizontalPadding, -totalVerticalPadding, constraints);
                    androidx.compose.foundation.lazy.LazyListItemProvider itemProvider = (androidx.compose.foundation.lazy.LazyListItemProvider) measurePolicy.c.invoke();
                    androidx.compose.foundation.lazy.LazyItemScopeImpl itemScope = itemProvider.getItemScope();
                    int maxWidth = LazyLayoutForms.maxWidth(contentConstraints);
                    int maxHeight = LazyLayoutForms.maxHeight(contentConstraints);
                    itemScope.setMaxSize(maxWidth, maxHeight);
                    // A vertical list requires an arrangement. A null arrangement throws before
                    // any item is measured.
                    if (verticalArrangement == null) {
                        androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalArgumentExceptionForNullCheck("null verticalArrangement when isVertical == true");
                        throw new kotlin.KotlinNothingValueException();
                    }
                    int spacing = LazyLayoutForms.roundToPx(scope, LazyLayoutForms.spacing(verticalArrangement));
                    int itemsCount = itemProvider.getItemCount();
                    // Main-axis space is the incoming max height minus both vertical paddings, not
                    // the content constraints' max height.
                    int mainAxisAvailable = LazyLayoutForms.maxHeight(constraints) - totalVerticalPadding;
                    androidx.compose.ui.Alignment.Horizontal horizontalAlignment = measurePolicy.g;
                    androidx.compose.foundation.lazy.LazyListState measureState = measurePolicy.a;
                    // The last argument packs startPadding into the high 32 bits and beforePadding
                    // into the low 32 bits; the mask stops a negative beforePadding from filling
                    // the high half. Example: 4 and 8 pack to 0x0000000400000008.
                    q1.LazyListMeasuredItemProvider measuredItems = new q1.LazyListMeasuredItemProvider(contentConstraints, itemProvider, measuredItemProvider, itemsCount,
                            spacing, horizontalAlignment, beforePadding, afterPadding,
                            (long) startPadding << 32 | beforePadding & 0xffffffffL, measureState);
                    // The scroll-position reads below run with the current snapshot made
                    // non-observable, so they do not subscribe this pass to the position. The
                    // previous snapshot and read observer are restored in finally, even if a
                    // lookup throws.
                    androidx.compose.runtime.snapshots.Snapshot snapshot = androidx.compose.runtime.snapshots.Snapshot.Companion.getCurrentThreadSnapshot();
                    Function1 readObserver;
                    if (snapshot != null) {
                        readObserver = snapshot.getReadObserver();
                    } else {
                        readObserver = null;
                    }
                    androidx.compose.runtime.snapshots.Snapshot previousSnapshot = androidx.compose.runtime.snapshots.Snapshot.Companion.makeCurrentNonObservable(snapshot);
                    int firstVisibleOffset;
                    int firstVisibleIndex;
                    try {
                        androidx.compose.foundation.lazy.LazyListScrollPosition scrollPosition = (androidx.compose.foundation.lazy.LazyListScrollPosition) app.wrapper.LibraryMembers.get(state, "scrollPosition");
                        // The first visible index is resolved again from the stored key. A changed
                        // index is written back to the position's index before the offset is read.
                        int oldIndex = scrollPosition.getIndex();
                        firstVisibleIndex = LazyLayoutItemProviderKt.findIndexByKey(itemProvider, app.wrapper.LibraryMembers.get(scrollPosition, "lastKnownFirstItemKey"), oldIndex);
                        if (oldIndex != firstVisibleIndex) {
                            ((androidx.compose.runtime.MutableIntState) app.wrapper.LibraryMembers.get(scrollPosition, "index$delegate")).setIntValue(firstVisibleIndex);
                            LazyLayoutNearestRangeState nearestRange = scrollPosition.getNearestRangeState();
                            // The nearest range is refreshed only when the old index differs from
                            // the last one it recorded, and it is built around a bucket 30 wide.
                            // Example: old index 47 gives slotStart 30 and the range max(30 - 100,
                            // 0) = 0 until 160. Old index 250 gives 240, so 140 until 370.
                            if (oldIndex != (Integer) app.wrapper.LibraryMembers.get(nearestRange, "lastFirstVisibleItem")) {
                                app.wrapper.LibraryMembers.set(nearestRange, "lastFirstVisibleItem", oldIndex);
                                int slotStart = oldIndex / 30 * 30;
                                kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(Math.max(slotStart - 100, 0), slotStart + 130);
                                ((MutableState) app.wrapper.LibraryMembers.get(nearestRange, "value$delegate")).setValue(range);
                            }
                        }
                        // The offset is read after the index is settled, while reads are still
                        // unobserved.
                        firstVisibleOffset = scrollPosition.getScrollOffset();
                    } finally {
                        androidx.compose.runtime.snapshots.Snapshot.Companion.restoreNonObservable(snapshot, previousSnapshot, readObserver);
                    }
                    LazyLayoutPinnedItemList pinnedItems = state.getPinnedItems$foundation_release();
                    LazyLayoutBeyondBoundsInfo beyondBoundsInfo = state.getBeyondBoundsInfo$foundation_release();
                    androidx.compose.runtime.collection.MutableVector intervals = (androidx.compose.runtime.collection.MutableVector) app.wrapper.LibraryMembers.get(beyondBoundsInfo, "beyondBoundsItems");
                    // Set to 1 when the state holds any beyond-bounds interval, else 0.
                    int hasBeyondBounds = intervals.getSize() != 0 ? 1 : 0;
                    List emptyList = kotlin.collections.CollectionsKt.emptyList();
                    List extraIndices;
                    androidx.compose.ui.layout.SubcomposeMeasureScope measureScope;
                    List visibleItemsInfo;
                    // With no beyond-bounds intervals and no pinned items, the extra-index list is
                    // the shared empty list, and no extra items are measured later.
                    if (hasBeyondBounds == 0 && pinnedItems.isEmpty()) {
                        measureScope = scope;
                        extraIndices = emptyList;
                        visibleItemsInfo = extraIndices;
                    } else {
                        ArrayList indices = new ArrayList<>();
                        extraIndices = indices;
                        kotlin.ranges.IntProgression beyondBoundsRange;
                        if (intervals.getSize() != 0) {
                            Object emptyRange = kotlin.ranges.IntRange.Companion.getEMPTY();
                            int intervalCount = intervals.getSize();
                            if (intervalCount == 0) {
                                throw new NoSuchElementException("MutableVector is empty.");
                            }
                            visibleItemsInfo = emptyList;
                            Object[] intervalContent = intervals.getContent();
                            // The beyond-bounds range runs from the smallest interval start to the
                            // largest interval end, with the end capped at the last item. Example:
                            // intervals 5..7 and 3..4 with 6 items give min 3 and max 7, so the
                            // range is 3..5.
                            int minIndex = ((LazyLayoutBeyondBoundsInfo.Interval) intervalContent[0]).getStart();
                            measureScope = scope;
                            for (int idx = 0; idx < intervalCount; idx++) {
                                int intervalStart = ((LazyLayoutBeyondBoundsInfo.Interval) intervalContent[idx]).getStart();
                                if (intervalStart < minIndex) {
                                    minIndex = intervalStart;
                                }
                            }
                            // A negative smallest start throws instead of producing a range below
                            // index 0.
                            if (minIndex < 0) {
                                androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalArgumentException("negative minIndex");
                            }
                            int intervalCount2 = intervals.getSize();
                            if (intervalCount2 == 0) {
                                throw new NoSuchElementException("MutableVector is empty.");
                            }
                            Object[] intervalContent2 = intervals.getContent();
                            int maxIndex = ((LazyLayoutBeyondBoundsInfo.Interval) intervalContent2[0]).getEnd();
                            for (int idx = 0; idx < intervalCount2; idx++) {
                                int intervalEnd = ((LazyLayoutBeyondBoundsInfo.Interval) intervalContent2[idx]).getEnd();
                                if (intervalEnd > maxIndex) {
                                    maxIndex = intervalEnd;
                                }
                            }
                            int lastIndex = Math.min(maxIndex, itemProvider.getItemCount() - 1);
                            beyondBoundsRange = new kotlin.ranges.IntRange(minIndex, lastIndex);
                        } else {
                            measureScope = scope;
                            visibleItemsInfo = emptyList;
                            beyondBoundsRange = kotlin.ranges.IntRange.Companion.getEMPTY();
                        }
                        // Pinned items are re-resolved by key. They are added only when they fall
                        // outside the beyond-bounds range and are valid indices, because indices
                        // inside the range are appended next. Example: with range 3..5 and 12
                        // items, pinned index 9 is added but pinned index 4 is not.
                        int pinnedCount = pinnedItems.size();
                        for (int idx = 0; idx < pinnedCount; idx++) {
                            LazyLayoutPinnedItemList.PinnedItem pinned = pinnedItems.get(idx);
                            Object pinnedKey = pinned.getKey();
                            int pinnedIndex = LazyLayoutItemProviderKt.findIndexByKey(itemProvider, pinnedKey, pinned.getIndex());
                            int rangeStart = beyondBoundsRange.getFirst();
                            if ((pinnedIndex > beyondBoundsRange.getLast() || rangeStart > pinnedIndex) && pinnedIndex >= 0
                                    && pinnedIndex < itemProvider.getItemCount()) {
                                indices.add(Integer.valueOf(pinnedIndex));
                            }
                        }
                        // The range indices are appended after the pinned ones, in ascending
                        // order. An empty range has first greater than last and adds nothing.
                        int rangeIndex = beyondBoundsRange.getFirst();
                        int rangeEnd = beyondBoundsRange.getLast();
                        if (rangeIndex <= rangeEnd) {
                            while (true) {
                                indices.add(Integer.valueOf(rangeIndex));
                                if (rangeIndex == rangeEnd) {
                                    break;
                                }
                                rangeIndex++;
                            }
                        }
                    }
                    // The approach pass under an active lookahead takes its scroll amount from
                    // the scroll delta between passes instead of the scroll to be consumed.
                    float scrollToBeConsumed = !measureScope.isLookingAhead() && lookaheadActive
                            ? state.getScrollDeltaBetweenPasses$foundation_release()
                            : state.getScrollToBeConsumed$foundation_release();
                    LazyListItemAnimator placementAnimator = new LazyListItemAnimator(state.getItemAnimator$foundation_release(), measurePolicy.e);
                    boolean isLookingAhead = measureScope.isLookingAhead();
                    kotlinx.coroutines.CoroutineScope coroutineScope = measurePolicy.e;
                    MutableState placementScopeInvalidator = (MutableState) app.wrapper.LibraryMembers.get(state, "placementScopeInvalidator");
                    StickyItemsPlacement stickyItemsPlacement = measurePolicy.f;
                    // Both paddings must be non-negative. A negative value throws here, before any
                    // item is measured.
                    if (beforePadding < 0) {
                        androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid beforeContentPadding");
                    }
                    if (afterPadding < 0) {
                        androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid afterContentPadding");
                    }
                    java.util.Map emptyMap = kotlin.collections.MapsKt.emptyMap();
                    androidx.compose.foundation.lazy.LazyListItemProvider measuredProvider = measuredItems.b;
                    androidx.compose.foundation.lazy.LazyListMeasureResult result;
                    // Zero items takes the else branch, which lays out a padded box at the minimum
                    // size.
                    if (itemsCount > 0) {
                        // A stored first index past the end is clamped to the last item with
                        // offset 0. Example: 10 items and stored index 12 become index 9 at offset
                        // 0.
                        if (firstVisibleIndex >= itemsCount) {
                            firstVisibleIndex = itemsCount - 1;
                            firstVisibleOffset = 0;
                        }
                        // The scroll is rounded to whole pixels and subtracted from the stored
                        // offset. At index 0 a negative result is clipped, which shrinks the
                        // scroll to what fits. Example: offset 5 and scroll 20 give -15, so
                        // roundedScroll becomes 5 and currentOffset becomes 0.
                        int roundedScroll = Math.round(scrollToBeConsumed);
                        int currentOffset = firstVisibleOffset - roundedScroll;
                        if (firstVisibleIndex == 0 && currentOffset < 0) {
                            roundedScroll += currentOffset;
                            currentOffset = 0;
                        }
                        kotlin.collections.ArrayDeque visibleItems = new kotlin.collections.ArrayDeque();
                        // Offsets are measured from -beforePadding and lowered further by a
                        // negative spacing, so items that overlap the previous one still count as
                        // started.
                        int startOffset = -beforePadding;
                        int minOffset = startOffset + (spacing < 0 ? spacing : 0);
                        int offset = currentOffset + minOffset;
                        int maxCrossAxis = 0;
                        long childConstraints;
                        // Measure items before the first visible one while the offset is negative.
                        while (true) {
                            childConstraints = measuredItems.d;
                            // Earlier items are measured and put at the front, each adding its
                            // size with spacing, until the offset is non-negative or index 0 is
                            // reached.
                            if (offset >= 0 || firstVisibleIndex <= 0) {
                                break;
                            }
                            firstVisibleIndex--;
                            androidx.compose.foundation.lazy.LazyListMeasuredItem item = measuredItems.a(firstVisibleIndex, childConstraints);
                            visibleItems.add(0, item);
                            maxCrossAxis = Math.max(maxCrossAxis, item.getCrossAxisSize());
                            offset += item.getMainAxisSizeWithSpacings();
                        }
                        // Reaching index 0 while still below minOffset means the scroll went past
                        // the top. The shortfall is removed from roundedScroll and the offset is
                        // pinned. Example: minOffset -8 and offset -30 reduce roundedScroll by 22.
                        if (offset < minOffset) {
                            roundedScroll -= minOffset - offset;
                            offset = minOffset;
                        }
                        int firstItemOffset = offset - minOffset;
                        // maxOffset is the end of the main axis including the after padding and is
                        // kept for the result. maxMainAxis clamps it at 0 for the fill loops.
                        int maxOffset = mainAxisAvailable + afterPadding;
                        int maxMainAxis;
                        if (maxOffset < 0) {
                            maxMainAxis = 0;
                        } else {
                            maxMainAxis = maxOffset;
                        }
                        // currentMainAxisOffset tracks the end of the last kept item, starting at
                        // -firstItemOffset. nextIndex advances with each kept item at the front,
                        // so it names the next index to measure.
                        int currentMainAxisOffset = -firstItemOffset;
                        int nextIndex = firstVisibleIndex;
                        int visibleIdx = 0;
                        boolean remeasureNeeded = false;
                        // visibleIdx is not advanced on the removal path, so the loop ends only
                        // once visibleItems' size drops to visibleIdx. Any removal forces
                        // remeasureNeeded.
                        while (visibleIdx < visibleItems.size()) {
                            if (currentMainAxisOffset >= maxMainAxis) {
                                visibleItems.removeAt(visibleIdx);
                                remeasureNeeded = true;
                                continue;
                            }
                            nextIndex++;
                            currentMainAxisOffset += ((androidx.compose.foundation.lazy.LazyListMeasuredItem) visibleItems.get(visibleIdx)).getMainAxisSizeWithSpacings();
                            visibleIdx++;
                        }
                        // Items keep being added while the end is short of maxMainAxis, while it
                        // has not passed 0, or while nothing is visible, stopping at the item
                        // count.
                        for (; nextIndex < itemsCount
                                && (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0 || visibleItems.isEmpty());
                                nextIndex++) {
                            androidx.compose.foundation.lazy.LazyListMeasuredItem item = measuredItems.a(nextIndex, childConstraints);
                            int itemSize = item.getMainAxisSizeWithSpacings();
                            currentMainAxisOffset += itemSize;
                            // An item that ends at or before minOffset is not kept unless it is
                            // the last item. The first visible index moves past it, its size comes
                            // off firstItemOffset, and a remeasure is flagged.
                            if (currentMainAxisOffset <= minOffset && nextIndex != itemsCount - 1) {
                                firstItemOffset -= itemSize;
                                firstVisibleIndex = nextIndex + 1;
                                remeasureNeeded = true;
                            } else {
                                maxCrossAxis = Math.max(maxCrossAxis, item.getCrossAxisSize());
                                visibleItems.addLast(item);
                            }
                        }
                        int consumedScroll;
                        if (currentMainAxisOffset < mainAxisAvailable) {
                            // Not enough items to fill the viewport: scroll back.
                            int toScrollBack = mainAxisAvailable - currentMainAxisOffset;
                            currentMainAxisOffset += toScrollBack;
                            firstItemOffset -= toScrollBack;
                            androidx.compose.foundation.lazy.LazyListMeasuredItem previousItem;
                            for (; firstItemOffset < beforePadding && firstVisibleIndex > 0; firstItemOffset += previousItem.getMainAxisSizeWithSpacings()) {
                                firstVisibleIndex--;
                                previousItem = measuredItems.a(firstVisibleIndex, childConstraints);
                                visibleItems.add(0, previousItem);
                                maxCrossAxis = Math.max(maxCrossAxis, previousItem.getCrossAxisSize());
                            }
                            consumedScroll = roundedScroll + toScrollBack;
                            // If the top is reached with the offset still negative, the excess
                            // comes off both the consumed scroll and the content end, and the
                            // first offset is set to 0.
                            if (firstItemOffset < 0) {
                                consumedScroll += firstItemOffset;
                                currentMainAxisOffset += firstItemOffset;
                                firstItemOffset = 0;
                            }
                        } else {
                            consumedScroll = roundedScroll;
                        }
                        float consumed;
                        // The consumed amount is reported only when it has the same sign as the
                        // rounded request and is no larger; otherwise the whole request counts as
                        // consumed. Example: request 50 and consumed 30 report 30 with 20
                        // remaining. Request 50 and consumed -10 report 50 with 0 remaining.
                        if (Integer.signum(Math.round(scrollToBeConsumed)) == Integer.signum(consumedScroll)
                                && Math.abs(Math.round(scrollToBeConsumed)) >= Math.abs(consumedScroll)) {
                            consumed = consumedScroll;
                        } else {
                            consumed = scrollToBeConsumed;
                        }
                        float remaining = scrollToBeConsumed - consumed;
                        // Only a lookahead pass that scrolled back beyond its request, with
                        // nothing left over, reports a scroll-back amount; every other pass
                        // reports 0. Example: request 20 and consumedScroll 50 report consumed 20
                        // with remaining 0, so scrollBackAmount is 50 - 20 + 0 = 30.
                        float scrollBackAmount = isLookingAhead && consumedScroll > roundedScroll && remaining <= 0.0F
                                ? consumedScroll - roundedScroll + remaining
                                : 0.0F;
                        // The first item offset must be non-negative at this point; a negative
                        // value throws.
                        if (firstItemOffset < 0) {
                            androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalArgumentException("negative currentFirstItemScrollOffset");
                        }
                        int itemsOffset = -firstItemOffset;
                        androidx.compose.foundation.lazy.LazyListMeasuredItem firstItem = (androidx.compose.foundation.lazy.LazyListMeasuredItem) visibleItems.first();
                        // With a positive before padding or a negative spacing, the reported first
                        // item moves past items that the offset fully covers, stopping at the last
                        // item. Example: offset 120 with sizes 50 then 100 skips the first,
                        // leaving 70. Since 100 > 70, the second item is reported at offset 70.
                        if (beforePadding > 0 || spacing < 0) {
                            int visibleCount = visibleItems.size();
                            int idx = 0;
                            while (idx < visibleCount) {
                                int itemSize = ((androidx.compose.foundation.lazy.LazyListMeasuredItem) visibleItems.get(idx)).getMainAxisSizeWithSpacings();
                                if (firstItemOffset == 0 || itemSize > firstItemOffset || idx == kotlin.collections.CollectionsKt.getLastIndex(visibleItems)) {
                                    break;
                                }
                                firstItemOffset -= itemSize;
                                idx++;
                                firstItem = (androidx.compose.foundation.lazy.LazyListMeasuredItem) visibleItems.get(idx);
                            }
                        }
                        int firstExtraIndex = Math.max(0, firstVisibleIndex);
                        ArrayList extraBefore;
                        if (firstExtraIndex <= --firstVisibleIndex) {
                            extraBefore = null;
                            while (true) {
                                if (extraBefore == null) {
                                    extraBefore = new ArrayList<>();
                                }
                                extraBefore.add(measuredItems.a(firstVisibleIndex, childConstraints));
                                if (firstVisibleIndex == firstExtraIndex) {
                                    break;
                                }
                                firstVisibleIndex--;
                            }
                        } else {
                            extraBefore = null;
                        }
                        // Extra indices are scanned from the end of the list back to the start.
                        // Those below firstExtraIndex are measured and collected, in that reverse
                        // order, as items before the window.
                        int extraIdx = extraIndices.size() - 1;
                        if (extraIdx >= 0) {
                            while (true) {
                                int nextExtraIdx = extraIdx - 1;
                                int extraIndex = ((Number) extraIndices.get(extraIdx)).intValue();
                                if (extraIndex < firstExtraIndex) {
                                    if (extraBefore == null) {
                                        extraBefore = new ArrayList<>();
                                    }
                                    extraBefore.add(measuredItems.a(extraIndex, childConstraints));
                                }
                                if (nextExtraIdx < 0) {
                                    break;
                                }
                                extraIdx = nextExtraIdx;
                            }
                        }
                        // With nothing collected, the shared empty list stands in, so the size
                        // loop below runs zero times.
                        List itemsBefore = extraBefore;
                        if (itemsBefore == null) {
                            itemsBefore = visibleItemsInfo;
                        }
                        // Extra items count toward the cross-axis size too, so a wide pinned item
                        // widens the list.
                        int beforeCount = itemsBefore.size();
                        for (int idx = 0; idx < beforeCount; idx++) {
                            maxCrossAxis = Math.max(maxCrossAxis, ((androidx.compose.foundation.lazy.LazyListMeasuredItem) itemsBefore.get(idx)).getCrossAxisSize());
                        }
                        int lastExtraIndex = Math.min(((androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.last(visibleItems)).getIndex(), itemsCount - 1);
                        int afterIndex = ((androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.last(visibleItems)).getIndex() + 1;
                        ArrayList extraAfter;
                        if (afterIndex <= lastExtraIndex) {
                            extraAfter = null;
                            while (true) {
                                if (extraAfter == null) {
                                    extraAfter = new ArrayList<>();
                                }
                                extraAfter.add(measuredItems.a(afterIndex, childConstraints));
                                if (afterIndex == lastExtraIndex) {
                                    break;
                                }
                                afterIndex++;
                            }
                        } else {
                            extraAfter = null;
                        }
                        if (extraAfter != null && ((androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.last(extraAfter)).getIndex() > lastExtraIndex) {
                            lastExtraIndex = ((androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.last(extraAfter)).getIndex();
                        }
                        // Extra indices past lastExtraIndex are measured in list order and
                        // collected as items after the window.
                        int extraCount = extraIndices.size();
                        for (int idx = 0; idx < extraCount; idx++) {
                            int extraIndex = ((Number) extraIndices.get(idx)).intValue();
                            if (extraIndex > lastExtraIndex) {
                                if (extraAfter == null) {
                                    extraAfter = new ArrayList<>();
                                }
                                extraAfter.add(measuredItems.a(extraIndex, childConstraints));
                            }
                        }
                        List itemsAfter;
                        if (extraAfter == null) {
                            itemsAfter = visibleItemsInfo;
                        } else {
                            itemsAfter = extraAfter;
                        }
                        int afterCount = itemsAfter.size();
                        for (int idx = 0; idx < afterCount; idx++) {
                            maxCrossAxis = Math.max(maxCrossAxis, ((androidx.compose.foundation.lazy.LazyListMeasuredItem) itemsAfter.get(idx)).getCrossAxisSize());
                        }
                        // Set to 1 when firstItem is still the head of the visible deque and there
                        // are no extra items before or after. It decides which list gives the
                        // window bounds later.
                        int noExtraItems = fs.k.a(firstItem, visibleItems.first()) && itemsBefore.isEmpty()
                                && itemsAfter.isEmpty() ? 1 : 0;
                        int layoutWidth = LazyLayoutForms.constrainWidth(maxCrossAxis, contentConstraints);
                        int layoutHeight = LazyLayoutForms.constrainHeight(currentMainAxisOffset, contentConstraints);
                        int fitsViewport;
                        // fitsViewport is 1 when the content end is below both the constrained
                        // height and the available space. Example: content 600 and available 1000,
                        // with a min height of 1000, give layoutHeight 1000; 600 < 1000, so it is
                        // 1. With no min height, layoutHeight is 600 and it is 0.
                        if (currentMainAxisOffset < Math.min(layoutHeight, mainAxisAvailable)) {
                            fitsViewport = 1;
                        } else {
                            fitsViewport = 0;
                        }
                        // Content that fits must start at offset 0; a non-zero items offset
                        // throws.
                        if (fitsViewport != 0 && itemsOffset != 0) {
                            androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalStateException("non-zero itemsScrollOffset");
                        }
                        int visibleCount = visibleItems.size();
                        int beforeAndVisibleCount = itemsBefore.size() + visibleCount;
                        int afterSize = itemsAfter.size();
                        ArrayList positionedItems = new ArrayList<>(afterSize + beforeAndVisibleCount);
                        if (fitsViewport != 0) {
                            // Items fit into the viewport: let the arrangement place them.
                            if (!itemsBefore.isEmpty() || !itemsAfter.isEmpty()) {
                                androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalArgumentException("no extra items");
                            }
                            int count = visibleItems.size();
                            // The arrangement receives each item's size without spacing and writes
                            // one offset per item, and those offsets then position the items in
                            // index order.
                            int[] sizes = new int[count];
                            for (int idx = 0; idx < count; idx++) {
                                sizes[idx] = ((androidx.compose.foundation.lazy.LazyListMeasuredItem) visibleItems.get(idx)).getSize();
                            }
                            int[] offsets = new int[count];
                            if (verticalArrangement == null) {
                                androidx.compose.foundation.internal.InlineClassHelperKt.throwIllegalArgumentExceptionForNullCheck("null verticalArrangement when isVertical == true");
                                throw new kotlin.KotlinNothingValueException();
                            }
                            verticalArrangement.arrange(measureScope, layoutHeight, sizes, offsets);
                            Object emptyRange = kotlin.ranges.IntRange.Companion.getEMPTY();
                            // The range covers 0 through count - 1 with step 1, so a non-empty
                            // deque visits each item once.
                            kotlin.ranges.IntProgression indexRange = new kotlin.ranges.IntRange(0, count - 1);
                            int last = indexRange.getLast();
                            int step = indexRange.getStep();
                            if (step > 0 && last >= 0 || step < 0 && last <= 0) {
                                int idx = 0;
                                while (true) {
                                    int itemOffset = offsets[idx];
                                    androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) visibleItems.get(idx);
                                    item.position(itemOffset, layoutWidth, layoutHeight);
                                    positionedItems.add(item);
                                    if (idx == last) {
                                        break;
                                    }
                                    idx += step;
                                }
                            }
                        } else {
                            // In the scrolling layout, items before the window stack upward from
                            // itemsOffset, each placed at the offset minus its size; visible items
                            // and items after follow downward. Example: itemsOffset -20 and sizes
                            // of 100 place visible items at -20, 80 and 180, and a before item at
                            // -120.
                            int beforeSize = itemsBefore.size();
                            int beforeOffset = itemsOffset;
                            for (int idx = 0; idx < beforeSize; idx++) {
                                androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) itemsBefore.get(idx);
                                beforeOffset -= item.getMainAxisSizeWithSpacings();
                                item.position(beforeOffset, layoutWidth, layoutHeight);
                                positionedItems.add(item);
                            }
                            int count = visibleItems.size();
                            for (int idx = 0; idx < count; idx++) {
                                androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) visibleItems.get(idx);
                                item.position(itemsOffset, layoutWidth, layoutHeight);
                                positionedItems.add(item);
                                itemsOffset += item.getMainAxisSizeWithSpacings();
                            }
                            int afterItemsSize = itemsAfter.size();
                            for (int idx = 0; idx < afterItemsSize; idx++) {
                                androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) itemsAfter.get(idx);
                                item.position(itemsOffset, layoutWidth, layoutHeight);
                                positionedItems.add(item);
                                itemsOffset += item.getMainAxisSizeWithSpacings();
                            }
                        }
                        // The animator receives the final positions, the key map and the measurer,
                        // both lookahead flags, the first item offset and the content end.
                        placementAnimator.b(layoutWidth, layoutHeight, positionedItems, measuredProvider.getKeyIndexMap(), measuredItems,
                                isLookingAhead, lookaheadActive, firstItemOffset, currentMainAxisOffset);
                        // Only a non-lookahead pass runs the animator's second step. When
                        // zeroOffset is false, that pass also constrains the size again and pushes
                        // any changed height into each positioned item.
                        if (!isLookingAhead) {
                            placementAnimator.a();
                            if (!zeroOffset) {
                                layoutWidth = LazyLayoutForms.constrainWidth(Math.max(layoutWidth, (int) 0L), contentConstraints);
                                int animatedHeight = LazyLayoutForms.constrainHeight(Math.max(layoutHeight, (int) 0L), contentConstraints);
                                if (animatedHeight != layoutHeight) {
                                    int positionedCount = positionedItems.size();
                                    for (int idx = 0; idx < positionedCount; idx++) {
                                        ((androidx.compose.foundation.lazy.LazyListMeasuredItem) positionedItems.get(idx)).updateMainAxisLayoutSize(animatedHeight);
                                    }
                                }
                                layoutHeight = animatedHeight;
                            }
                        }
                        // The first and last visible indices default to 0 when the deque is empty.
                        androidx.compose.foundation.lazy.LazyListMeasuredItem firstVisible = (androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.firstOrNull((List) visibleItems);
                        int firstVisibleItemIndex;
                        if (firstVisible != null) {
                            firstVisibleItemIndex = firstVisible.getIndex();
                        } else {
                            firstVisibleItemIndex = 0;
                        }
                        androidx.compose.foundation.lazy.LazyListMeasuredItem lastVisible = (androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.lastOrNull((List) visibleItems);
                        int lastVisibleItemIndex = lastVisible != null ? lastVisible.getIndex() : 0;
                        androidx.collection.IntList stickyIndices = androidx.collection.IntListKt.emptyIntList();
                        int stickyCount;
                        List stickingItems;
                        // Sticky headers are placed on top of the regular items.
                        if (stickyItemsPlacement != null && !positionedItems.isEmpty() && (stickyCount = stickyIndices.getSize()) != 0) {
                            androidx.collection.IntList candidates;
                            if (lastVisibleItemIndex - firstVisibleItemIndex >= 0 && stickyCount != 0) {
                                kotlin.ranges.IntRange stickyRange = kotlin.ranges.RangesKt.until(0, stickyCount);
                                int position = stickyRange.getFirst();
                                int rangeLast = stickyRange.getLast();
                                int headerIndex;
                                if (position <= rangeLast) {
                                    headerIndex = -1;
                                    for (; stickyIndices.get(position) <= firstVisibleItemIndex; position++) {
                                        headerIndex = stickyIndices.get(position);
                                        if (position == rangeLast) {
                                            break;
                                        }
                                    }
                                } else {
                                    headerIndex = -1;
                                }
                                if (headerIndex == -1) {
                                    candidates = androidx.collection.IntListKt.emptyIntList();
                                } else {
                                    androidx.collection.MutableIntList header = new androidx.collection.MutableIntList(1);
                                    header.add(headerIndex);
                                    candidates = header;
                                }
                            } else {
                                candidates = stickyIndices;
                            }
                            ArrayList stickyItems = new ArrayList<>();
                            int positionedCount = positionedItems.size();
                            ArrayList positionedStickyItems = new ArrayList<>(positionedCount);
                            int positionedSize = positionedItems.size();
                            for (int idx = 0; idx < positionedSize; idx++) {
                                Object candidate = positionedItems.get(idx);
                                int candidateIndex = ((androidx.compose.foundation.lazy.LazyListMeasuredItem) candidate).getIndex();
                                int[] stickyContent = stickyIndices.content;
                                int stickySize = stickyIndices.getSize();
                                for (int s = 0; s < stickySize; s++) {
                                    if (stickyContent[s] == candidateIndex) {
                                        positionedStickyItems.add(candidate);
                                        break;
                                    }
                                }
                            }
                            int[] candidateContent = candidates.content;
                            int candidateCount = candidates.getSize();
                            int candidateIdx = 0;
                            while (candidateIdx < candidateCount) {
                                int stickyIndex = candidateContent[candidateIdx];
                                int scanSize = positionedItems.size();
                                int scan = 0;
                                int foundAt = 0;
                                while (true) {
                                    if (scan >= scanSize) {
                                        foundAt = -1;
                                        break;
                                    }
                                    Object scanned = positionedItems.get(scan);
                                    scan++;
                                    if (((androidx.compose.foundation.lazy.LazyListMeasuredItem) scanned).getIndex() == stickyIndex) {
                                        break;
                                    }
                                    foundAt++;
                                }
                                androidx.compose.foundation.lazy.LazyListMeasuredItem stickyItem;
                                if (foundAt == -1) {
                                    stickyItem = measuredItems.a(stickyIndex, childConstraints);
                                } else {
                                    stickyItem = (androidx.compose.foundation.lazy.LazyListMeasuredItem) positionedItems.remove(foundAt);
                                }
                                int stickyItemSize = stickyItem.getMainAxisSizeWithSpacings();
                                int stickyCurrentOffset;
                                if (foundAt == -1) {
                                    stickyCurrentOffset = Integer.MIN_VALUE;
                                } else {
                                    stickyCurrentOffset = (int) (((Long) app.wrapper.LibraryMembers.call(androidx.compose.foundation.lazy.LazyListMeasuredItem.class, stickyItem, "getOffset-Bjo55l4", new Class[]{int.class}, 0)) & 0xffffffffL);
                                }
                                int stickyListSize = positionedStickyItems.size();
                                int search = 0;
                                Object nextCandidate;
                                while (true) {
                                    if (search >= stickyListSize) {
                                        nextCandidate = null;
                                        break;
                                    }
                                    nextCandidate = positionedStickyItems.get(search);
                                    if (((androidx.compose.foundation.lazy.LazyListMeasuredItem) nextCandidate).getIndex() != stickyIndex) {
                                        break;
                                    }
                                    search++;
                                }
                                androidx.compose.foundation.lazy.LazyListMeasuredItem nextStickyItem = (androidx.compose.foundation.lazy.LazyListMeasuredItem) nextCandidate;
                                int nextStickyOffset;
                                if (nextStickyItem != null) {
                                    nextStickyOffset = (int) (((Long) app.wrapper.LibraryMembers.call(androidx.compose.foundation.lazy.LazyListMeasuredItem.class, nextStickyItem, "getOffset-Bjo55l4", new Class[]{int.class}, 0)) & 0xffffffffL);
                                } else {
                                    nextStickyOffset = Integer.MIN_VALUE;
                                }
                                int savedOffset;
                                if (stickyCurrentOffset == Integer.MIN_VALUE) {
                                    savedOffset = startOffset;
                                } else {
                                    savedOffset = startOffset;
                                    startOffset = Math.max(savedOffset, stickyCurrentOffset);
                                }
                                if (nextStickyOffset != Integer.MIN_VALUE) {
                                    startOffset = Math.min(startOffset, nextStickyOffset - stickyItemSize);
                                }
                                stickyItem.setNonScrollableItem(true);
                                stickyItem.position(startOffset, layoutWidth, layoutHeight);
                                stickyItems.add(stickyItem);
                                candidateIdx++;
                                startOffset = savedOffset;
                            }
                            stickingItems = stickyItems;
                        } else {
                            stickingItems = visibleItemsInfo;
                        }
                        Integer firstIndexInWindow;
                        // Window bounds come from the positioned items when there are no extras,
                        // and from the visible deque otherwise, so extras never widen the window.
                        if (noExtraItems != 0) {
                            androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.firstOrNull(positionedItems);
                            if (item != null) {
                                firstIndexInWindow = item.getIndex();
                            } else {
                                firstIndexInWindow = null;
                            }
                        } else {
                            androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.firstOrNull((List) visibleItems);
                            if (item != null) {
                                firstIndexInWindow = item.getIndex();
                            } else {
                                firstIndexInWindow = null;
                            }
                        }
                        Integer lastIndexInWindow;
                        if (noExtraItems != 0) {
                            androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.lastOrNull(positionedItems);
                            if (item == null) {
                                lastIndexInWindow = null;
                            } else {
                                lastIndexInWindow = item.getIndex();
                            }
                        } else {
                            androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.lastOrNull((List) visibleItems);
                            if (item == null) {
                                lastIndexInWindow = null;
                            } else {
                                lastIndexInWindow = item.getIndex();
                            }
                        }
                        boolean canScrollForward;
                        // Forward scrolling is off only when every item has been measured and the
                        // content end fits in the available space.
                        if (nextIndex >= itemsCount && currentMainAxisOffset <= mainAxisAvailable) {
                            canScrollForward = false;
                        } else {
                            canScrollForward = true;
                        }
                        h1.LazyListPlacementBlock placement = new h1.LazyListPlacementBlock(placementScopeInvalidator, positionedItems, stickingItems, isLookingAhead);
                        // The reported size adds the paddings back and is constrained to the
                        // incoming constraints. Example: content width 300 and horizontal padding
                        // 32 give 332, which is then clamped to the min and max width.
                        androidx.compose.ui.layout.MeasureResult measureResult = measureScope.layout(LazyLayoutForms.constrainWidth(layoutWidth + totalHorizontalPadding, constraints),
                                LazyLayoutForms.constrainHeight(layoutHeight + totalVerticalPadding, constraints), emptyMap, placement);
                        int firstInWindow = firstIndexInWindow != null ? firstIndexInWindow.intValue() : 0;
                        int lastInWindow = lastIndexInWindow != null ? lastIndexInWindow.intValue() : 0;
                        // The visible item info starts from the sticking items, adds the
                        // positioned items whose index lies inside the window, and is sorted in
                        // place. With no positioned items it stays the shared empty list.
                        if (!positionedItems.isEmpty()) {
                            ArrayList windowItems = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) stickingItems);
                            visibleItemsInfo = windowItems;
                            int positionedCount = positionedItems.size();
                            for (int idx = 0; idx < positionedCount; idx++) {
                                androidx.compose.foundation.lazy.LazyListMeasuredItem item = (androidx.compose.foundation.lazy.LazyListMeasuredItem) positionedItems.get(idx);
                                int itemIndex = item.getIndex();
                                if (firstInWindow <= itemIndex && itemIndex <= lastInWindow) {
                                    windowItems.add(item);
                                }
                            }
                            kotlin.collections.CollectionsKt.sortWith(visibleItemsInfo, m_2.a);
                        }
                        androidx.compose.foundation.gestures.Orientation orientation = androidx.compose.foundation.gestures.Orientation.Vertical;
                        long itemConstraints = measuredItems.d;
                        // The result carries the first item and its offset, the scroll figures,
                        // the remeasure flag, the visible info, the start and max offsets, and the
                        // item count, padding and spacing.
                        result = (androidx.compose.foundation.lazy.LazyListMeasureResult) LazyLayoutForms.listMeasureResult(firstItem, firstItemOffset, canScrollForward, consumed, measureResult,
                                scrollBackAmount, remeasureNeeded, coroutineScope, measuredItemProvider, itemConstraints,
                                visibleItemsInfo, startOffset, maxOffset, itemsCount, orientation, afterPadding, spacing);
                    } else {
                        // For an empty list the size is the content constraints' minimum plus
                        // padding, and the animator gets an empty item list. The result reports no
                        // first item, zero consumed scroll, no forward scrolling, and offsets
                        // running from -beforePadding to the available space plus after padding.
                        int minWidth = LazyLayoutForms.minWidth(contentConstraints);
                        int minHeight = LazyLayoutForms.minHeight(contentConstraints);
                        placementAnimator.b(minWidth, minHeight, new ArrayList<>(), measuredProvider.getKeyIndexMap(), measuredItems,
                                isLookingAhead, lookaheadActive, 0, 0);
                        if (!isLookingAhead) {
                            placementAnimator.a();
                            if (!zeroOffset) {
                                minWidth = LazyLayoutForms.constrainWidth((int) 0L, contentConstraints);
                                minHeight = LazyLayoutForms.constrainHeight((int) 0L, contentConstraints);
                            }
                        }
                        n1_2 emptyPlacement = new n1_2(11);
                        androidx.compose.ui.layout.MeasureResult measureResult = measureScope.layout(LazyLayoutForms.constrainWidth(minWidth + totalHorizontalPadding, constraints),
                                LazyLayoutForms.constrainHeight(minHeight + totalVerticalPadding, constraints), emptyMap, (Function1) emptyPlacement);
                        androidx.compose.foundation.gestures.Orientation orientation = androidx.compose.foundation.gestures.Orientation.Vertical;
                        long itemConstraints = measuredItems.d;
                        result = (androidx.compose.foundation.lazy.LazyListMeasureResult) LazyLayoutForms.listMeasureResult(null, 0, false, 0.0F, measureResult, 0.0F, false, coroutineScope,
                                measuredItemProvider, itemConstraints, visibleItemsInfo, -beforePadding,
                                mainAxisAvailable + afterPadding, 0, orientation, afterPadding, spacing);
                    }
                    // The state takes the result of this pass, with a flag saying whether the pass
                    // was a lookahead.
                    state.applyMeasureResult$foundation_release(result, measureScope.isLookingAhead(), false);
                    return result;
                }
            case 2:
                {
                    // Kind 2 runs the captured composable with second as its receiver and a
                    // changed value of 0.
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) first;
                    x0_2 itemScope = (x0_2) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        content.invoke(itemScope, composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    // Kind 3 visits one slot: o is the slot index in the writer from second, and
                    // o2 is the value stored there. Values of any type not tested below are left
                    // alone.
                    h2.DeactivationRememberManager rememberManager = (h2.DeactivationRememberManager) first;
                    SlotWriter slotWriter = (SlotWriter) second;
                    int slot = (Integer) o;
                    // Anchors go to rememberManager.f. Reusable remembered values fall through with no action. For
                    // remembered holders and recompose scopes, D runs on the slot before the value's own callback.
                    if (o2 instanceof androidx.compose.runtime.Anchor) {
                        androidx.compose.runtime.Anchor anchor = (androidx.compose.runtime.Anchor) o2;
                        rememberManager.f.b(anchor);
                    } else if (!(o2 instanceof ReusableRememberObserver)) {
                        if (o2 instanceof androidx.compose.runtime.RememberObserverHolder) {
                            androidx.compose.runtime.v_2.D(slotWriter, slot, o2);
                            rememberManager.e((androidx.compose.runtime.RememberObserverHolder) o2);
                        } else if (o2 instanceof androidx.compose.runtime.RecomposeScopeImpl) {
                            androidx.compose.runtime.v_2.D(slotWriter, slot, o2);
                            ((androidx.compose.runtime.RecomposeScopeImpl) o2).release();
                        }
                    }
                    return unit;
                }
            case 4:
                {
                    // Kind 4 receives a coroutine scope and an activity. It passes the captured
                    // intent to the soft-token launcher only when the payload's topic matches
                    // SOFT_TOKEN and the activity's lifecycle is at least STARTED; otherwise it
                    // does nothing.
                    NotificationPayload notificationPayload = (NotificationPayload) first;
                    Intent intent = (Intent) second;
                    kotlinx.coroutines.CoroutineScope useScope = (kotlinx.coroutines.CoroutineScope) o;
                    ComponentActivity activity = (AppCompatActivity) o2;
                    int serviceFlag = FCMPushNotificationService.DEFAULT_CODE;
                    fs.k.f(useScope, "$this$safeUseScope");
                    fs.k.f(activity, "activity");
                    ScData scData = notificationPayload.getScdata();
                    if (fs.k.a(scData != null ? scData.getTopic() : null, NotificationTopic.SOFT_TOKEN.getValue())
                            && activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                        SoftTokenLauncher.instance.handleIntent(intent);
                    }
                    return unit;
                }
            case 5:
                {
                    // Kind 5 shows a PDF viewer for the URL string in first, hosted by the
                    // fragment in second.
                    String str = (String) first;
                    TncWebDialogFragment fragment = (TncWebDialogFragment) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        // The bitwise or makes both change checks run on every execution. The
                        // document state is rebuilt when either the URL or the fragment instance
                        // changes, and is otherwise taken from its slot.
                        boolean sourceChanged = composerImpl.changed(str) | composerImpl.changedInstance(fragment);
                        Object rememberedViewState = composerImpl.rememberedValue();
                        if (sourceChanged || rememberedViewState == empty) {
                            UrlSource contentRequest = new UrlSource(str);
                            Context requireContext = fragment.requireContext();
                            fs.k.e(requireContext, "requireContext(...)");
                            rememberedViewState = new PdfDocumentState(contentRequest, requireContext);
                            composerImpl.updateRememberedValue(rememberedViewState);
                        }
                        PdfDocumentState viewState = (PdfDocumentState) rememberedViewState;
                        // An overscroll effect is remembered by the library and passed to the
                        // viewer along with the callback.
                        androidx.compose.foundation.OverscrollEffect sheetState = androidx.compose.foundation.OverscrollKt.rememberOverscrollEffect(composerImpl, 0);
                        boolean fragmentChanged = composerImpl.changedInstance(fragment);
                        Object remembered = composerImpl.rememberedValue();
                        // The callback is rebuilt only for a new fragment instance or an empty
                        // slot.
                        if (fragmentChanged || remembered == empty) {
                            remembered = new TncCallback(fragment, 0);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        app.download3.PdfViewerKt.PdfViewer(viewState, sheetState, null, (Function1) remembered, false, composerImpl, 0, 20);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    // Kind 6 shows the media player for the captured Uri, using the request read
                    // from the fragment's value holder. It also passes a thunk bound to the
                    // fragment, which is rebuilt when the fragment instance changes.
                    Uri uri = (Uri) first;
                    MediaPlayerFragment mediaPlayerFragment = (MediaPlayerFragment) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        fs.k.c(uri);
                        MediaPlayRequest request = ((MediaPlayerFragmentArgs) mediaPlayerFragment.viewModel.getValue()).getRequest();
                        fs.k.e(request, "getRequest(...)");
                        boolean fragmentChanged = composerImpl.changedInstance(mediaPlayerFragment);
                        Object remembered = composerImpl.rememberedValue();
                        if (fragmentChanged || remembered == empty) {
                            remembered = new SwitchThunk(mediaPlayerFragment, 22);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        MediaPlayerScreen.ShowMediaPlayer(uri, request, (es.a_2) remembered, composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    // Kind 7 unboxes the changed int without using it and provides the theme color
                    // settings around the captured content with a fixed flag value.
                    ItemComparator settings = (ItemComparator) first;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) second;
                    Composer composer = (Composer) o;
                    ((Integer) o2).intValue();
                    AppTheme.ProvideThemeColor(settings, content, composer, androidx.compose.runtime.v_2.H(49));
                    return unit;
                }
            case 8:
                return composeContent(o, o2);
            case 9:
                {
                    // Kind 9 forwards a drag: o is the new value, and o2 is the second Float
                    // passed to dragTo.
                    androidx.compose.foundation.gestures.AnchoredDragScope dragScope = (androidx.compose.foundation.gestures.AnchoredDragScope) first;
                    fs.FloatRef lastValue = (fs.FloatRef) second;
                    float value = (Float) o;
                    dragScope.dragTo(value, (Float) o2);
                    // lastValue is updated only after dragScope.dragTo has run with the new value.
                    lastValue.a = value;
                    return unit;
                }
            case 10:
                {
                    // Kind 10 unboxes o2 but does not use it; only the absolute value in o drives
                    // the scroll.
                    fs.FloatRef previousValue = (fs.FloatRef) first;
                    androidx.compose.foundation.gestures.ScrollScope scrollScope = (androidx.compose.foundation.gestures.ScrollScope) second;
                    float value = (Float) o;
                    ((Float) o2).floatValue();
                    float last = previousValue.a;
                    // value is an absolute position and is turned into a delta from the last one.
                    // previousValue keeps last plus whatever scrollBy returns. Example: last 10, value 30
                    // asks for 20; a return of 15 stores 25, and the next call asks again from 25.
                    previousValue.a = scrollScope.scrollBy(value - last) + last;
                    return unit;
                }
            case 11:
                {
                    // Kind 11 builds a box scope from the packed constraints and wraps the
                    // captured content in a new kind-12 instance that holds that scope. It then
                    // measures the subcomposed children with the captured policy. Each pass
                    // creates a fresh scope and lambda, and the same constraints value is used for
                    // both scope and measure.
                    MeasurePolicy measurePolicy = (MeasurePolicy) first;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) second;
                    androidx.compose.ui.layout.SubcomposeMeasureScope scope = (androidx.compose.ui.layout.SubcomposeMeasureScope) o;
                    androidx.compose.ui.unit.Constraints constraints = (androidx.compose.ui.unit.Constraints) o2;
                    // The boxed constraints keep their packed value under this name.
                    long constraintsValue = (Long) app.wrapper.LibraryMembers.get(constraints, "value");
                    androidx.compose.foundation.layout.BoxWithConstraintsScope boxScope = LazyLayoutForms.boxScope(scope, constraintsValue);
                    v_2 contentLambda = new v_2(12, content, boxScope);
                    return LazyLayoutForms.measure(measurePolicy, scope, scope.subcompose(unit, (Function2) new androidx.compose.runtime.internal.ComposableLambdaImpl(-431986394, true, contentLambda)), constraintsValue);
                }
            case 12:
                {
                    // Kind 12 runs the content with the BoxWithConstraintsScope built by kind 11
                    // as its receiver, or skips when the composer allows.
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) first;
                    androidx.compose.foundation.layout.BoxWithConstraintsScope boxScope = (androidx.compose.foundation.layout.BoxWithConstraintsScope) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        content.invoke(boxScope, composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                return composeDebugInfo(o, o2);
            case 14:
                {
                    // Kind 14 provides typography's bodyLarge text style to the content.
                    // defaultCompose is false, so the ternary gives the same flag as the other
                    // kinds.
                    androidx.compose.material3.Typography typography = (androidx.compose.material3.Typography) first;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2 ? true : defaultCompose;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        androidx.compose.material3.TextKt.ProvideTextStyle(typography.getBodyLarge(), (Function2) h2.f_2.c(905505767, new z0_2(content, 4), composerImpl), composerImpl, 48);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    // Kind 15 hands the modifier of the overscroll effect in second to the
                    // captured container composable.
                    es.d_2 bottomSheetContainer = (es.d_2) first;
                    androidx.compose.foundation.OverscrollEffect sheetState = (androidx.compose.foundation.OverscrollEffect) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        bottomSheetContainer.c(sheetState.getEffectModifier(), composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    // Kind 16 provides the captured overscroll configuration through its
                    // composition local and composes function inside it.
                    androidx.compose.foundation.OverscrollConfiguration providedValue = (androidx.compose.foundation.OverscrollConfiguration) first;
                    Function2 function = (Function2) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2 ? true : defaultCompose;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        androidx.compose.runtime.v_2.a(androidx.compose.foundation.OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration().provides(providedValue), function, composerImpl, 8);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 17:
                return composeItem(o, o2);
            case 18:
                {
                    // Kind 18 runs content with the captured message list as its argument, or
                    // skips when the composer allows.
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) first;
                    ArrayList messages = (ArrayList) second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, changedBit)) {
                        content.invoke(messages, composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 19:
                return composeDelegate(o, o2);
            default:
                {
                    // Any kind not listed above ends here. It unboxes the changed int without
                    // using it and shows the QR scanner error dialog with the config and the
                    // dismiss callback.
                    QrScannerErrorConfig dialogModel = (QrScannerErrorConfig) first;
                    es.a_2 onDismiss = (es.a_2) second;
                    Composer composer = (Composer) o;
                    ((Integer) o2).intValue();
                    ErrorDialogs.showErrorDialog(dialogModel, onDismiss, composer, androidx.compose.runtime.v_2.H(1));
                    return unit;
                }
        }
    }

    /**
     * The restart form: changed is not stored (the kinds pass fixed flags), and the content or
     * callback becomes second.
     */
    public v_2(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
