/*
 * Packs a kind code and three captured objects into one two-argument function. This lets several
 * unrelated screens be handed around as composable content, or, for kind 5, as a float scroll
 * callback. invoke casts subject, callback and content to the types the chosen branch needs, so
 * each construction must pair a kind with matching objects or the casts throw ClassCastException.
 * Most branches forward to a single composable with a fixed changed value. Kinds 2 and 6 test the
 * changed flags themselves and may skip.
 */
package app.tnc.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.net.Uri;

import androidx.compose.foundation.lazy.layout.z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dialog.BottomDialogKt;
import app.mediaplayer.MediaPlayerScreen;
import app.qrscanner.ScanViewKt;
import app.ui.theme.AppTextStyles;
import app.ui.theme.AppTheme;

import com.sc.next.android.jshandler.UrlConfigParams;
import com.sc.next.android.jshandler.mediaplayer.model.MediaPlayRequest;


import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.material3.Typography;

import app.anim.BoundState;
import app.anim.ShapeSet;

public final class PageContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. The constructors store it without checking, so any value other
     * than 0 to 6 falls through to the default QR section.
     */
    public final int kind;
    public final Object subject;
    public final Object callback;
    public final Object content;

    /**
     * This constructor types the callback as a Function0, the type kind 0 casts it to.
     */
    public PageContentLambda(Object subject, kotlin.jvm.functions.Function0 callback, Object content, int i, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.callback = callback;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).getClass();
                // Kind 0: subject is the tab's UrlConfigParams, and callback and content are both
                // Function0 actions. The changed value is fixed at v_2.H(49).
                TncDialogKt.rejectConfirmDialog(
                        (UrlConfigParams) this.subject,
                        (kotlin.jvm.functions.Function0) this.callback,
                        (kotlin.jvm.functions.Function0) this.content,
                        (Composer) composerArg,
                        androidx.compose.runtime.v_2.H(49)
                );
                break;
            case 1:
                ((Integer) changedArg).getClass();
                // Kind 1: subject is the media Uri, content is the MediaPlayRequest, and callback
                // is an es.a_2.
                MediaPlayerScreen.ShowMediaPlayer(
                        (Uri) this.subject,
                        (MediaPlayRequest) this.content,
                        (es.a_2) this.callback,
                        (Composer) composerArg,
                        androidx.compose.runtime.v_2.H(1)
                );
                break;
            case 2:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                Composer composerImpl = composer;
                // Same skip test as the other content functions: the body runs unless the low two
                // changed bits equal 2 and skipping is allowed.
                boolean isValid = composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1);
                if (isValid) {
                    composerImpl.startReplaceGroup(-1558760035);
                    composerImpl.endReplaceGroup();
                    // The theme's text styles (AppTextStyles holds them under the Material 3
                    // names); the slots it has no style for keep the defaults.
                    Typography defaults = new Typography();
                    Typography typography = new Typography(
                            defaults.getDisplayLarge(),
                            defaults.getDisplayMedium(),
                            defaults.getDisplaySmall(),
                            AppTextStyles.largeTitle,
                            defaults.getHeadlineMedium(),
                            defaults.getHeadlineSmall(),
                            AppTextStyles.titleLarge,
                            AppTextStyles.titleMedium,
                            AppTextStyles.titleSmall,
                            AppTextStyles.bodyLarge,
                            AppTextStyles.bodyMedium,
                            AppTextStyles.bodySmall,
                            AppTextStyles.labelLarge,
                            AppTextStyles.labelMedium,
                            AppTextStyles.labelSmall
                    );
                    composerImpl.startReplaceGroup(-1558740963);
                    composerImpl.endReplaceGroup();
                    // Here subject must be a BoundState, callback a ShapeSet and content a
                    // ComposableLambdaImpl. The content is wrapped in z0_2 with 3, then in
                    // h2.f_2.c under a fixed key, and passed on with 3072.
                    x1.j_2.d((BoundState) this.subject, typography, (ShapeSet) this.callback, h2.f_2.c(-1062215853, new z0_2((androidx.compose.runtime.internal.ComposableLambdaImpl) this.content, 3), composerImpl), composerImpl, 3072);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return qr.b0_2.a;
            case 3:
                ((Integer) changedArg).getClass();
                // Kind 3: subject must be DialogProperties and callback an Action. In this call
                // the changed value comes first, ahead of the Composer.
                BottomDialogKt.ShowOverlay(androidx.compose.runtime.v_2.H(385), (Composer) composerArg, (app.functions.Action) this.callback, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.content, (androidx.compose.ui.window.DialogProperties) this.subject);
                break;
            case 4:
                ((Integer) changedArg).getClass();
                // Kind 4: subject must be a Modifier. It uses the same fixed v_2.H(385) as kind 3.
                BottomDialogKt.DialogButton((Modifier) this.subject, (app.functions.Action) this.callback, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.content, (Composer) composerArg, androidx.compose.runtime.v_2.H(385));
                break;
            case 5:
                // Kind 5 is not composable: both arguments are Floats, and only the first is used.
                float f = ((Float) composerArg).floatValue();
                ((Float) changedArg).getClass();
                // Example: consumed.a is 0 and f is 10. If scrollBy returns 6, consumed.a becomes
                // 6, and a following call with f 15 asks for 9.
                fs.FloatRef consumed = (fs.FloatRef) this.subject;
                k1.ScrollController scrollLogic = (k1.ScrollController) this.callback;
                // f is a running total. Only the part not yet applied (f - consumed.a) is sent on,
                // so repeated calls do not apply the same distance twice; consumed.a grows by what
                // the scrollable reports back, which may be less than requested.
                consumed.a += scrollLogic.scrollBy(f - consumed.a);
                break;
            case 6:
                State colorState = (MutableState) this.subject;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                Composer composerImpl2 = composer2;
                // Same skip test as kind 2.
                boolean isValid2 = composerImpl2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1);
                if (isValid2) {
                    // Kind 6: subject is a color state, read here during composition. callback
                    // supplies the PaddingValues and content the inner lambda for ButtonContent,
                    // keyed by a fixed number and passed with 56.
                    androidx.compose.runtime.v_2.a(x1.ContentColors.a(((u2.BoxedColor) colorState.getValue()).a),
                            h2.f_2.c(-869936862, new x1.ButtonContent((PaddingValues) this.callback, (androidx.compose.runtime.internal.ComposableLambdaImpl) this.content, 0), composerImpl2), composerImpl2, 56);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return qr.b0_2.a;
            default:
                ((Integer) changedArg).getClass();
                // The default branch covers every other kind. subject is the Modifier, content the
                // String and callback an es.a_2.
                ScanViewKt.MyQrSection(
                        (Modifier) this.subject,
                        (String) this.content,
                        (es.a_2) this.callback,
                        (Composer) composerArg,
                        androidx.compose.runtime.v_2.H(1)
                );
                break;
        }
        return qr.b0_2.a;
    }

    /**
     * Takes content before an es.a_2 callback, which matches the casts in kind 1 and the default
     * branch.
     */
    public PageContentLambda(Object subject, Object content, es.a_2 callback, int i, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.content = content;
        this.callback = callback;
    }

    /**
     * Accepts any three objects. Whether their types fit is decided only when invoke casts them
     * for the stored kind.
     */
    public PageContentLambda(Object subject, Object callback, Object content, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.callback = callback;
        this.content = content;
    }
}
