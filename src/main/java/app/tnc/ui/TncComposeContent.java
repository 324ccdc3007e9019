/*
 * Builds the Compose content for the tabbed terms dialog in two nested stages. Mode 0 wraps the
 * app theme around a fresh instance of this class in mode 1. Mode 1 reads the fragment's params
 * and tab state, remembers three TncCallback2 instances for dismiss, accept and close, and passes
 * them to the terms screen. Both modes hand the skip decision to the composer, which skips the
 * body when it reports nothing changed.
 */
package app.tnc.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.ui.theme.AppTheme;
import com.sc.next.android.jshandler.TnCParams;
import com.sc.next.android.ui.compose.utils.FragmentInsetsComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TncComposeContent implements Function2 {
    public final int mode;
    public final TncTabsDialogFragment fragment;
    public final FragmentInsetsComposeView view;

    public TncComposeContent(TncTabsDialogFragment tncDialogFragment, FragmentInsetsComposeView composeView, int i) {
        this.mode = i;
        this.fragment = tncDialogFragment;
        this.view = composeView;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        int $changedx = (Integer) changedArg;

        switch (this.mode) {
            case 0: {
                Composer composerImpl = $composer;
                // The first argument is false only when the two low bits of the changed mask equal
                // 2. For example, a mask of 6 gives 6 & 3 = 2, which lets the composer skip to the
                // group end.
                if (composerImpl.shouldExecute(($changedx & 3) != 2, $changedx & 1)) {
                    // The nested mode-1 instance shares this fragment and view, so the theme wraps
                    // exactly the screen built below.
                    AppTheme.ComposeTheme(h2.f_2.c(-943673288,
                            new TncComposeContent(this.fragment, this.view, 1), composerImpl), composerImpl, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composerImpl = $composer;
                if (composerImpl.shouldExecute(($changedx & 3) != 2, $changedx & 1)) {
                    TncTabsDialogFragment tncDialogFragment = this.fragment;
                    TnCParams tncParams = tncDialogFragment.tncParams;
                    TncViewModel tncViewModel = tncDialogFragment.tabState;
                    Context context = this.view.getContext();

                    // Each of the three remember blocks builds a new callback only when the
                    // fragment instance differs from the last composition or the slot is still
                    // empty, so recompositions reuse the same function objects. Remembered slots
                    // are read in order, so these blocks must keep this sequence.
                    boolean changed = composerImpl.changedInstance(tncDialogFragment);
                    Object it = composerImpl.rememberedValue();
                    Object composerEmpty = Composer.Companion.getEmpty();
                    if (changed || it == composerEmpty) {
                        it = new TncCallback2(tncDialogFragment, 0);
                        composerImpl.updateRememberedValue(it);
                    }
                    Function0 onDismiss = (Function0) it;

                    changed = composerImpl.changedInstance(tncDialogFragment);
                    it = composerImpl.rememberedValue();
                    if (changed || it == composerEmpty) {
                        it = new TncCallback2(tncDialogFragment, 1);
                        composerImpl.updateRememberedValue(it);
                    }
                    Function0 onAccept = (Function0) it;

                    changed = composerImpl.changedInstance(tncDialogFragment);
                    it = composerImpl.rememberedValue();
                    if (changed || it == composerEmpty) {
                        it = new TncCallback2(tncDialogFragment, 2);
                        composerImpl.updateRememberedValue(it);
                    }
                    // The close callback is passed straight from the slot read just above.
                    TncDialogKt.tncScreen(tncParams, onDismiss, tncViewModel, context, onAccept, (Function0) it, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
