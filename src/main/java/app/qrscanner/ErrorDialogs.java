/*
 * Draws the QR scanner error dialog as a full-size box that holds a BottomDialog, with title,
 * message and buttons taken from the error config. Button texts map to the keys PRIMARY and
 * SECONDARY, and a second map turns the clicked key into the config's callback. The remembered
 * click handler calls onDismissError first and then that callback. The function takes part in
 * Compose skipping and restart, registering itself to be called again with the same arguments.
 */
package app.qrscanner;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogKt2;

import com.sc.next.android.R;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Composable error dialog built from a {@link QrScannerErrorConfig}.
 */
public abstract class ErrorDialogs {

    public static final void showErrorDialog(QrScannerErrorConfig config, es.a_2 onDismissError, Composer composer, int changedFlags) {
        fs.k.f(config, "config");
        fs.k.f(onDismissError, "onDismissError");
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(130555811);
        // Builds the dirty bits: 4 when config changed and 2 when not, 32 when onDismissError
        // changed and 16 when not, all OR-ed with the caller's flags.
        int dirty = (composerImpl.changed(config) ? 4 : 2) | changedFlags | (composerImpl.changedInstance(onDismissError) ? 32 : 16);
        // Masking with 19 keeps the flags 1, 2 and 16. A result of 18 (2 | 16, with flag 1 clear)
        // means neither parameter changed, and only then is false passed as the first argument,
        // which lets shouldExecute skip the body.
        if (composerImpl.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            // button text -> button key; the secondary button only when its text is not blank
            Map buttonTexts = new LinkedHashMap();
            String secondaryText = config.secondaryButtonText;
            if (ns.h_2.X(secondaryText)) {
                secondaryText = null;
            }
            if (secondaryText != null) {
                buttonTexts.put(secondaryText, "SECONDARY");
            }
            // Because this is a LinkedHashMap, the secondary text, put first, comes before the
            // primary one. If both texts are equal, the primary put overwrites the value with
            // PRIMARY and only one button remains.
            buttonTexts.put(config.primaryButtonText, "PRIMARY");
            Map buttons = buttonTexts;
            // button key -> click callback
            Map map = MapsKt.mapOf(new Pair[]{
                    new Pair("PRIMARY", config.onPrimaryButtonClick),
                    new Pair("SECONDARY", config.onSecondaryButtonClick)});
            Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compoundKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composerImpl, fillModifier);
            m3.g_2.d2.getClass();
            m3.x_2 nodeFactory = m3.f_2.b;
            composerImpl.startReusableNode();
            // The box node is created while the composer is inserting and reused on recomposition.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            androidx.compose.runtime.v_2.E(composerImpl, measurePolicy, m3.f_2.e);
            androidx.compose.runtime.v_2.E(composerImpl, localMap, m3.f_2.d);
            androidx.compose.runtime.v_2.r(composerImpl, compoundKeyHash, m3.f_2.f);
            androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
            androidx.compose.runtime.v_2.E(composerImpl, modifier, m3.f_2.c);
            int iconRes = R.drawable.ic_illustration_notification;
            String title = config.title;
            String message = config.message;
            Integer icon = iconRes;
            // The 0x70 mask isolates the onDismissError bits, where 32 means changed. The click
            // handler is rebuilt when that callback changed or the key map no longer equals the
            // remembered one; otherwise the old lambda is reused.
            boolean changed = (dirty & 0x70) == 32 | composerImpl.changed(map);
            Object remembered = composerImpl.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) key -> {
                    // The dialog closes, then the clicked button's callback runs.
                    onDismissError.invoke();
                    Function0 onClick = (Function0) map.get(key);
                    // If the key has no entry or its callback is null, the click only dismisses.
                    if (onClick != null) {
                        onClick.invoke();
                    }
                    return Unit.INSTANCE;
                };
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 onButtonClick = (Function1) remembered;
            BottomDialogKt2.BottomDialog(new BottomDialogConfig(title, message, icon, buttons, onButtonClick, null, null, 420), composerImpl, 0);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // On restart the function is called again with the same config and callback, and flag
            // 1 is added to the forwarded flags.
            scope.updateScope((restartComposer, force) -> {
                showErrorDialog(config, onDismissError, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            });
        }
    }

}
