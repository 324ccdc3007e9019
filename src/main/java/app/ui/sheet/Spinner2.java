/*
 * Composes a loading spinner. It fills in defaults for an omitted modifier or colour, and on API
 * 29 and below it registers a callback built from the current View. It then draws a surface in the
 * chosen colour whose content is ScreenContent's spinner column. After the body, it gives the
 * restart scope a SpinnerContentWrapper so Compose can call it again with the same arguments.
 */
package app.ui.sheet;

import androidx.compose.runtime.ScopeUpdateScope;
import android.os.Build;
import android.view.View;

import androidx.compose.foundation.lazy.layout.w_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import animation.n1_2;

import kotlin.jvm.functions.Function1;

import app.layout.c1_2;

import t3.SemanticsModifiers;

public abstract class Spinner2 {
    /**
     * Bit 1 of flags marks the modifier as omitted and bit 2 marks the colour as omitted, while
     * modifiers carries the caller's changed bits.
     */
    public static final void LoadingSpinner(Modifier modifier, long color, Composer composer, int modifiers, int flags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(785629368);
        int modifierDefault = flags & 1;
        int dirty;
        Modifier modifier2;
        // With an omitted modifier the bits are set to 6 without asking the composer. Otherwise
        // the composer is asked only when the caller left those bits unset, and it records 4 if
        // the modifier changed or 2 if it did not.
        if (modifierDefault != 0) {
            dirty = modifiers | 6;
            modifier2 = modifier;
        } else if ((modifiers & 6) == 0) {
            modifier2 = modifier;
            dirty = modifiers | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            modifier2 = modifier;
            dirty = modifiers;
        }
        int dirtyAll = dirty | 0x1b0;

        if (composerImpl.shouldExecute((dirtyAll & 147) != 146, dirtyAll & 1)) {

            // Defaults are applied only inside the executing branch, and modifier2 and color keep
            // these values for the restart wrapper below.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if ((flags & 2) != 0) {
                // An omitted colour becomes the fixed value ColorKt.Color(4294967295L).
                color = ColorKt.Color(4294967295L);
            }

            Object empty = Composer.Companion.getEmpty();

            // At API 29 and below, the current View is read and a callback from w_2(view, 21) is
            // passed to v_2.c; the callback is rebuilt when the View instance changes. Above 29,
            // an empty group with its own key is opened instead.
            if (Build.VERSION.SDK_INT <= 29) {
                composerImpl.startReplaceGroup(1408053169);
                View view = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
                boolean viewChanged = composerImpl.changedInstance(view);
                Object viewCallback = composerImpl.rememberedValue();
                if (viewChanged || viewCallback == empty) {
                    viewCallback = new w_2(view, 21);
                    composerImpl.updateRememberedValue(viewCallback);
                }
                androidx.compose.runtime.v_2.c(view, (Function1) viewCallback, composerImpl);
                composerImpl.endReplaceGroup();

            } else {
                composerImpl.startReplaceGroup(1408292458);
                composerImpl.endReplaceGroup();

            }

            Modifier backgroundModifier = c1_2.c;
            // The layer block n1_2(8) is remembered once and applied to c1_2.c through
            // SemanticsModifiers.a.
            Object layerBlock = composerImpl.rememberedValue();

            if (layerBlock == empty) {
                layerBlock = new n1_2(8);

                composerImpl.updateRememberedValue(layerBlock);
            }

            x1.j_2.g(
                    SemanticsModifiers.a(backgroundModifier, (Function1) layerBlock),
                    null,
                    color,
                    0L,
                    0.0f,
                    h2.f_2.c(1497213436, new ScreenContent(modifier2), composerImpl), composerImpl, 1573248, 58);
        } else {
            composerImpl.skipToGroupEnd();
        }

        // endRestartGroup may return null, and then no replay is registered. Otherwise the wrapper
        // replays this call with the resolved modifier and colour and the original flag values.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new SpinnerContentWrapper(modifier2, color, modifiers, flags));
        }
    }
}
