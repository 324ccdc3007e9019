/*
 * Builds the bottom dialog in Jetpack Compose with three composables. ShowBottomDialog remembers a
 * coroutine scope and a saveable AnchoredDraggableState, makes selection and dismiss callbacks
 * from both, and passes a DialogLambda to ShowOverlay. ShowOverlay shows that content with fixed
 * DialogProperties. DialogButton draws one full-width action button whose colors follow its
 * pressed state. Each opens a restart group and runs its body only when Compose does not skip it.
 * On closing, each hands a lambda holding its arguments to updateScope so the runtime can call it
 * again on recomposition.
 */
package app.dialog;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.layout.v0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.runtime.w_2;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;
import app.anim.NoOpLambda;
import app.click.ClickAction;
import app.locals.LocalProvider;
import app.check.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlinx.coroutines.CoroutineScope;
import app.functions.Action;
import app.graphics.ColorUtil;
import compose.interaction.InteractionSourceImpl;
import layout.FillModifier;
import layout.LayoutModifiers;
import layout.SizeModifiers;
import app.restore.RestoreLambda;
import app.supplier.PressStateCollector;
import app.tnc.ui.PageContentLambda;
import app.ui.sheet.AnimateToStateAction;
import app.ui.theme.BlackColor;
import app.ui.theme.BlueColor;
import app.ui.theme.WhiteColor;

import com.sc.next.android.pushNotification.PushComposableLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class BottomDialogKt {
    /**
     * Full-width modifier with 10 units of padding on both axes, built once when the class loads.
     */
    public static final Modifier contentModifier;

    static {
        FillModifier fillWidth = SizeModifiers.fillWidthModifier;
        float padding = 10;
        contentModifier = LayoutModifiers.paddingSymmetric(fillWidth, padding, padding);
    }

    public static final void ShowOverlay(int i, Composer composer, Action action, ComposableLambda contentBuilder, DialogProperties config) {
        Composer c = composer;
        c.startRestartGroup(572659049);
        // OR-ing in 0x36 means bits 2, 4, 16 and 32 are always set in dirty.
        int dirty = i | 0x36;
        DialogProperties options;
        // Of the tested mask 0x93, the forced 0x36 always supplies 2 and 16, so only bits 1 and
        // 128 of i decide. Example: i = 384 from ShowBottomDialog has 128 set and 1 clear, so
        // dirty & 0x93 is 146. The changed test is then false, and the body runs only when the
        // composer is not skipping.
        if (c.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // 4 & 1 and 4 & 2 are both 0, so neither back press nor a tap outside dismisses the
            // window. The secure policy is inherited, and the last two flags are true.
            boolean dismissOnBackPress = (4 & 1) != 0;
            boolean dismissOnClickOutside = (4 & 2) != 0;
            SecureFlagPolicy securePolicy = SecureFlagPolicy.Inherit;
            options = new DialogProperties(dismissOnBackPress, dismissOnClickOutside, securePolicy, true, true);
            // Remembered slots are read in call order, so these remember blocks must keep the same
            // order and count on every composition.
            Object cachedAction = c.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedAction == empty) {
                cachedAction = new NoOpLambda(13);
                c.updateRememberedValue(cachedAction);
            }
            // Here the incoming action argument is replaced by the remembered NoOpLambda(13),
            // which is created once on first composition.
            action = (Action) cachedAction;
            MutableState contentState = v_2.C(contentBuilder, c);
            Object cachedDismiss = c.rememberedValue();
            if (cachedDismiss == empty) {
                // Wraps the remembered action in a ClickAction, also created only once.
                cachedDismiss = new ClickAction(1, action);
                c.updateRememberedValue(cachedDismiss);
            }
            com.bumptech.glide.f_2.a(432, c, (Action) cachedDismiss,
                    h2.f_2.c(-1644354304, new w_2(contentState, 10), c), options);
        } else {
            c.skipToGroupEnd();
            // When the body is skipped, the caller's properties are kept so the restart lambda
            // reuses them.
            options = config;
        }
        Action dismissAction = action;
        // endRestartGroup returns null when the group has no restartable scope. Otherwise the
        // lambda re-enters this function with the same arguments.
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PageContentLambda(options, dismissAction, contentBuilder, i, 3));
        }
    }

    public static final void ShowBottomDialog(Nitro6BottomDialogConfig config, Composer composer, int i) {
        Intrinsics.checkParameter(config, "config");
        Composer c = composer;
        c.startRestartGroup(1996414376);
        // Bit 4 marks config as changed, bit 2 as unchanged. Example: with i = 0, an unchanged
        // config gives dirty 2, dirty & 3 equals 2, and the body may be skipped. A changed config
        // gives 4, dirty & 3 is 0, and the body runs.
        int dirty = (c.changedInstance(config) ? 4 : 2) | i;
        if (c.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Object cachedScope = c.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedScope == empty) {
                // The coroutine scope is made on first composition and reused afterwards; both
                // callbacks below capture it.
                cachedScope = v_2.l(c);
                c.updateRememberedValue(cachedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) cachedScope;
            Object[] inputs = new Object[0];
            v0_2 save = new v0_2(7);
            RestoreLambda restore = new RestoreLambda(20);
            Saver saver = SaverKt.Saver(save, restore);
            Object cachedInit = c.rememberedValue();
            if (cachedInit == empty) {
                cachedInit = new LocalProvider(12);
                c.updateRememberedValue(cachedInit);
            }
            // With no inputs, the state is restored through the saver when saved state exists.
            // Otherwise it is built by the remembered LocalProvider(12) initializer.
            AnchoredDraggableState dialogState = (AnchoredDraggableState) RememberSaveableKt.rememberSaveable(inputs, saver, null, (kotlin.jvm.functions.Function0<Object>) cachedInit, c, 384, 4);
            // The non-short-circuit | makes both changed calls run every time, which keeps the
            // slot reads aligned. The callback is rebuilt when the scope or the draggable state
            // changes.
            boolean selectChanged = c.changedInstance(coroutineScope) | c.changed(dialogState);
            Object cachedSelect = c.rememberedValue();
            if (selectChanged || cachedSelect == empty) {
                cachedSelect = new androidx.compose.foundation.lazy.layout.d_2(21, coroutineScope, dialogState);
                c.updateRememberedValue(cachedSelect);
            }
            Function1 onSelect = (Function1) cachedSelect;
            boolean dismissChanged = c.changedInstance(coroutineScope) | c.changed(dialogState);
            Object cachedDismiss = c.rememberedValue();
            if (dismissChanged || cachedDismiss == empty) {
                // Dismissal is an AnimateToStateAction over the same scope and state, rebuilt
                // under the same condition as onSelect.
                cachedDismiss = new AnimateToStateAction(coroutineScope, dialogState, 2);
                c.updateRememberedValue(cachedDismiss);
            }
            es.a_2 onDismiss = (es.a_2) cachedDismiss;
            // Passes flags 384 and null for the action and the properties. ShowOverlay sets its
            // own properties and action whenever its body runs.
            ShowOverlay(384, c, null,
                    h2.f_2.c(-607569862, new DialogLambda(dialogState, config, onSelect, onDismiss), c), null);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // Recomposition restarts with the same config and flags.
            scope.updateScope(new PushComposableLambda(config, i));
        }
    }

    public static final void DialogButton(Modifier modifier, Action action, ComposableLambda content, Composer composer, int i) {
        Composer c = composer;
        c.startRestartGroup(473227504);
        // 6 is always set; a changed action adds 32, an unchanged one adds 16.
        int dirty = i | 6 | (c.changedInstance(action) ? 32 : 16);
        Modifier buttonModifier;
        // Example: with i = 0 and an unchanged action, dirty & 0x93 is 2 | 16 = 18, not 146, so
        // the body runs. Only an unchanged action plus caller bit 128 with bit 1 clear reaches 146
        // and allows skipping.
        if (c.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object cachedSource = c.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedSource == empty) {
                // The interaction source, the pressed flag and the collector are each remembered
                // once, and they must keep this order.
                cachedSource = new InteractionSourceImpl();
                c.updateRememberedValue(cachedSource);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) cachedSource;
            Object cachedPressed = c.rememberedValue();
            if (cachedPressed == empty) {
                cachedPressed = v_2.x(Boolean.FALSE);
                c.updateRememberedValue(cachedPressed);
            }
            State pressed = (MutableState) cachedPressed;
            Object cachedCollector = c.rememberedValue();
            if (cachedCollector == empty) {
                cachedCollector = new PressStateCollector(interactionSource, pressed, null, 1);
                c.updateRememberedValue(cachedCollector);
            }
            v_2.d(c, interactionSource, (Function2) cachedCollector);
            DialogButtonState buttonState;
            // Colors swap while the button is pressed
            if ((Boolean) pressed.getValue()) {
                // Pressed gives white text on blue; released gives black text on white. Separate
                // replace groups keep the slots of the two branches apart.
                c.startReplaceGroup(-494890985);
                buttonState = new DialogButtonState(WhiteColor.instance.resolve(c), BlueColor.instance.resolve(c));
                c.endReplaceGroup();
            } else {
                c.startReplaceGroup(-494886120);
                buttonState = new DialogButtonState(BlackColor.instance.resolve(c), WhiteColor.instance.resolve(c));
                c.endReplaceGroup();
            }
            Modifier base = Modifier.Companion;
            // The button is set to full width first, then to a fixed height of 65.
            Modifier sizedModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 65);
            PaddingValues defaultPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // The button's content color is always black. The label takes buttonState.textColor
            // through DialogButtonLabel instead, and the two later colors are transparent.
            long contentColor = BlackColor.instance.resolve(c);
            long transparent = ColorUtil.TRANSPARENT;
            long containerColor = buttonState.backgroundColor;
            buttonModifier = base;
            ButtonColors colors = ContentSupport.buttonColors(containerColor, contentColor, transparent, transparent, c, 0);
            RoundedCornerShape defaultShape = RoundedCornerShapeKt.getCircleShape();
            CornerSize zero = CornerSizeKt.CornerSize(0);
            // All four corners have zero size. dirty >> 3 & 0xe moves bits 4 to 6 down to bits 1
            // to 3, so 32 becomes 4 and 16 becomes 2.
            // Enabled, elevation, border and content padding are left at Material 3's defaults.
            ButtonKt.Button((kotlin.jvm.functions.Function0) action, sizedModifier, true, new RoundedCornerShape(zero, zero, zero, zero), colors, null, null, null,
                    interactionSource, (kotlin.jvm.functions.Function3) h2.f_2.c(-239349267, new DialogButtonLabel(content, buttonState.textColor, 0), c), c,
                    dirty >> 3 & 0xe | 0x36000c00, 4 | 32 | 64 | 128);
        } else {
            c.skipToGroupEnd();
            // On skip, the caller's modifier is forwarded to the restart lambda.
            buttonModifier = modifier;
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PageContentLambda(buttonModifier, action, content, i, 4));
        }
    }
}
