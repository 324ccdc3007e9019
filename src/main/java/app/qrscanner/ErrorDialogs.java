package app.qrscanner;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogKt2;

import com.sc.next.android.R;

import java.util.Map;

import k3.f0_2;

import kotlin.jvm.functions.Function1;

import app.layout.c1_2;

/**
 * Composable error dialog built from a {@link QrScannerErrorConfig}.
 */
public abstract class ErrorDialogs {

    /**
     * Draws the error dialog in a full-size box aligned by n2.b_2.a. Any button click goes through
     * a remembered callback that also receives onDismissError.
     */
    public static final void showErrorDialog(QrScannerErrorConfig config, es.a_2 onDismissError, Composer composer, int i) {
        fs.k.f(config, "config");
        fs.k.f(onDismissError, "onDismissError");
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(130555811);
        // Change bits for the arguments: 4 or 2 for config, 32 or 16 for onDismissError. They are
        // merged with the caller's flags.
        int i2 = (composerImpl.changed(config) ? 4 : 2) | i | (composerImpl.changedInstance(onDismissError) ? 32 : 16);
        if (composerImpl.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            // button text -> button key; the secondary button only when its text is not blank
            sr.e_2 buttonTexts = new sr.e_2();
            String str = config.secondaryButtonText;
            if (ns.h_2.X(str)) {
                str = null;
            }
            if (str != null) {
                buttonTexts.put(str, "SECONDARY");
            }
            buttonTexts.put(config.primaryButtonText, "PRIMARY");
            // Maps each shown button text to "PRIMARY" or "SECONDARY". The dialog reports that key
            // back when a button is clicked.
            sr.e_2 buttons = buttonTexts.b();
            // button key -> click callback
            Map map = rr.x_2.L(new qr.k[]{
                    new qr.k("PRIMARY", config.onPrimaryButtonClick),
                    new qr.k("SECONDARY", config.onSecondaryButtonClick)});
            o1.y_2 fillModifier = c1_2.c;
            f0_2 measurePolicy = o1.j_2.d(n2.b_2.a, false);
            int compoundKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier modifier = v9.a_2.A(composerImpl, fillModifier);
            m3.g_2.d2.getClass();
            m3.x_2 nodeFactory = m3.f_2.b;
            composerImpl.startReusableNode();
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
            // The illustration icon is fixed and does not depend on the config.
            int i4 = R.drawable.ic_illustration_notification;
            String str2 = config.title;
            String str3 = config.message;
            Integer icon = i4;
            // The click handler is rebuilt only when onDismissError changed (bits 0x70 equal to
            // 32) or the callback map changed. Otherwise the remembered one is reused.
            boolean changed = (i2 & 0x70) == 32 | composerImpl.changed(map);
            Object remembered = composerImpl.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new pp.n_2(17, onDismissError, map);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 onButtonClick = (Function1) remembered;
            BottomDialogKt2.BottomDialog(new BottomDialogConfig(str2, str3, icon, buttons, onButtonClick, null, null, 420), composerImpl, 0);
            composerImpl.endNode();
        } else {
            com.sc.next.android.R();
        }
        ScopeUpdateScope r = composerImpl.endRestartGroup();
        if (r != null) {
            r.updateScope(new androidx.compose.foundation.lazy.layout.v_2(config, onDismissError, i, 20));
        }
    }

}
