/*
 * Draws two overlay pieces of the QR scanner screen as Compose functions. The first is a result
 * banner that passes its label and active flag to ScannerFrameContent inside a BoxWithConstraints.
 * The second is a footer with a translated "powered by" line above a logo image. Both follow the
 * runtime's restart-group protocol: open a group, build dirty bits from the parameters that
 * changed, run or skip the body, then register a restart object that holds the same arguments. The
 * footer finds the logo by resource name, caches the id per Context, and emits nothing when the id
 * is 0.
 */
package app.qrscanner;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;

import app.settings2.I18nHolder;

import app.mediaplayer.MediaPlayerLambda;

import app.layout.m0_2;

import app.ui.sheet.ScreenContent;

import app.ui.theme.AppTheme;
import app.ui.theme.WhiteColor;
import app.ui.theme.TextSize;
import app.ui.theme.TextStyles;

import app.anim.h2_2;

public abstract class QrScannerContentKt {
    /**
     * The modifier is never compared here, so its change bits come only from the caller's changed
     * value. Only isActive and label are checked against the previous composition.
     */
    public static final void resultBanner(Modifier modifier, final boolean isActive, final String label, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1624624166);
        // isActive uses bits 16/32 and label uses bits 128/256, with the higher bit meaning
        // "changed". For example, an unchanged flag and a new label give 16 | 256 = 272, plus
        // whatever the caller set.
        int dirty = (composerImpl.changed(isActive) ? 32 : 16) | changed | (composerImpl.changed(label) ? 256 : 128);
        // 0x93 keeps bit 0 and the low "unchanged" bit of each of the three slots. The result
        // equals 146 (128 + 16 + 2) only when every slot is known unchanged and bit 0 is clear,
        // and only then is the body skipped.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The content lambda is wrapped under a fixed key, so the runtime matches the same
            // lambda instance across recompositions and only its captured label and flag vary.
            BoxWithConstraintsKt.BoxWithConstraints(modifier, null, false, (kotlin.jvm.functions.Function3) h2.f_2.c(-759523568, new ScannerFrameContent(label, isActive), composerImpl), composerImpl, 3078, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body read state that could invalidate
        // it, so no restart object is needed then.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart object carries the same modifier, flag, label and change bits, so a
            // later recomposition reruns this function with identical inputs.
            scope.updateScope(new MediaPlayerLambda(modifier, isActive, label, changed, 4));
        }
    }

    public static final void poweredByFooter(Modifier modifier, Composer composer, final int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(682848616);
        // Only the modifier is tracked: 4 when it changed, 2 when it did not. With bit 0 clear and
        // 2 set, (dirty & 3) == 2 and the body is skipped.
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // A new Context (for example after a configuration change) forces a fresh lookup.
            // Otherwise the remembered id is reused and getIdentifier runs once per composition
            // slot.
            boolean contextChanged = composerImpl.changed(context);
            Object logoRes = composerImpl.rememberedValue();
            // Empty is the runtime's marker for a slot that has never been written, so the first
            // composition always does the lookup.
            if (contextChanged || logoRes == Composer.Companion.getEmpty()) {
                // The logo is looked up by name and may be absent (id 0).
                logoRes = Integer.valueOf(context.getResources().getIdentifier("ic_qr_scanner_logo", "drawable", context.getPackageName()));
                composerImpl.updateRememberedValue(logoRes);
            }
            int intValue = ((Number) logoRes).intValue();
            // An id of 0 means the drawable name did not resolve, and the whole footer, text
            // included, is left out.
            if (intValue != 0) {
                // The two branches use different replace-group keys, so switching between "logo
                // found" and "logo missing" replaces the group instead of reusing mismatched
                // slots.
                composerImpl.startReplaceGroup(1778283689);
                // Moved down by (float) 313 / 2 + 32 = 156.5 + 32 = 188.5 (not integer-divided): below the frame.
                Modifier sizedModifier = m0_2.e(modifier, (float) 313 / 2 + 32);
                Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                // The column stacks the text and the logo from the top and centers each
                // horizontally. 48 is passed through as the change flags for the policy call.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composerImpl, 48);
                int compositeKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, sizedModifier);
                m3.g_2.d2.getClass();
                m3.x_2 nodeFactory = m3.f_2.b;
                composerImpl.startReusableNode();
                // A node is created only while the composer is inserting new content. On
                // recomposition the existing node is reused and only its properties are updated
                // below.
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                // These four calls write the measure policy, composition locals, key hash and
                // materialized modifier onto the node before its children are emitted.
                androidx.compose.runtime.v_2.E(composerImpl, measurePolicy, m3.f_2.e);
                androidx.compose.runtime.v_2.E(composerImpl, localMap, m3.f_2.d);
                androidx.compose.runtime.v_2.r(composerImpl, compositeKeyHash, m3.f_2.f);
                androidx.compose.runtime.v_2.A(composerImpl, m3.f_2.g);
                androidx.compose.runtime.v_2.E(composerImpl, materialized, m3.f_2.c);
                // The text comes from the global translation manager by key, so the caption
                // follows the app language rather than any string resource.
                String poweredByText = I18nHolder.manager.translate("qr.scanner.scanview.poweredBy");
                FontFamily fontFamily = AppTheme.typography;
                FontWeight fontWeight = FontWeight.Companion.getMedium();
                long fontSize = TextSize.XXS.size;
                TextStyle style = TextStyles.create(fontSize, fontWeight, fontFamily, 0L, 0L, 16777177);
                // The white color is resolved through the composer on each composition, so it
                // follows whatever the theme currently provides.
                h2_2.b(poweredByText, null, WhiteColor.instance.resolve(composerImpl), 0L, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 65530);
                Modifier logoModifier = m0_2.l(Modifier.Companion, 0.0f, 4, 0.0f, 0.0f, 13);
                // The content description is null, so accessibility services get no label for the
                // logo image.
                ImageKt.Image(PainterResources_androidKt.painterResource(intValue, composerImpl, 0), null, logoModifier, null, null, 0.0f, null, composerImpl, 440, 120);
                // endNode closes the column node opened by startReusableNode. It must come before
                // endReplaceGroup so that node and group nesting stay balanced.
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            } else {
                // This empty group keeps the slot table shape the same in both branches when the
                // logo is missing.
                composerImpl.startReplaceGroup(1779038074);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenContent(modifier, changed, 2));
        }
    }
}
