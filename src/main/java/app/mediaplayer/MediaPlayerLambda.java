/*
 * One Function2 used as a recomposition block for several composables: each constructor stores up
 * to two arguments, a boolean and a selector, and invoke casts the two arguments back to the types
 * the selected composable expects and calls it with the Composer it receives. MediaPlayerScreen
 * registers it for MediaPlayerControls with selector 0 and for BindLifecycle with selector 1;
 * selectors 2 and 3 reach CloseButton and PermissionDialogs.DeniedDialog, and any other value
 * reaches QrScannerContentKt.resultBanner.
 */
package app.mediaplayer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.media3.exoplayer.ExoPlayer;

import app.anim.CloseButtonKt;

import app.qrscanner.PermissionDialogs;
import app.qrscanner.QrScannerContentKt;

import functions.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaPlayerLambda implements Function2 {

    public final boolean flag;

    /**
     * Despite the name, this picks the switch branch in invoke rather than counting parameters;
     * three constructors fix it at 1, 2 or 3, the other takes it from the caller.
     */
    public final int arity;

    /**
     * Holds the action, lifecycle or String depending on arity, and is cast in invoke to the type
     * that branch needs.
     */
    public final Object second;


    public final Object first;

    public MediaPlayerLambda(Action action, Modifier modifier, boolean flag, int changedFlags) {

        this.flag = flag;
        this.arity = 2;
        this.second = action;
        this.first = modifier;
    }

    public MediaPlayerLambda(boolean flag, es.a_2 action, Function1 function1, int changedFlags) {

        this.flag = flag;
        this.arity = 3;
        this.second = action;
        this.first = function1;
    }

    /**
     * General form whose arity comes from the caller; MediaPlayerControls passes 0 here with the
     * player as first and the close action as second.
     */
    public MediaPlayerLambda(Object first, boolean flag, Object second, int changedFlags, int arity) {

        this.arity = arity;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }


    public MediaPlayerLambda(ExoPlayer exoPlayer, Lifecycle lifecycle, boolean flag, int changedFlags) {
        this.arity = 1;
        this.first = exoPlayer;
        this.second = lifecycle;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier;
        Action action;
        // flag is forwarded as each target's boolean argument, whatever it means there.
        // composerArg is the Composer and changedArg is ignored.
        switch (this.arity) {
            // Branch 0 reruns MediaPlayerControls with the player, buffering flag and close action
            // captured by its restart scope.
            case 0:
                ExoPlayer exoPlayer = (ExoPlayer) this.first;
                es.a_2 closeAction = (es.a_2) this.second;
                Composer composer = (Composer) composerArg;
                MediaPlayerScreen.MediaPlayerControls(exoPlayer, this.flag, closeAction, composer, v_2.H(1));
                return Unit.INSTANCE;
            // Branch 1 reruns BindLifecycle; here flag carries the request's loop value.
            case 1:
                MediaPlayerScreen.BindLifecycle((ExoPlayer) this.first, (Lifecycle) this.second, this.flag, (Composer) composerArg, v_2.H(1));
                return Unit.INSTANCE;
            case 2:
                action = (Action) this.second;
                modifier = (Modifier) this.first;
                Composer composer2 = (Composer) composerArg;
                CloseButtonKt.CloseButton(action, modifier, this.flag, composer2, v_2.H(24577));
                return Unit.INSTANCE;
            case 3:
                es.a_2 onClose = (es.a_2) this.second;
                Function1 function1 = (Function1) this.first;
                Composer composer3 = (Composer) composerArg;
                PermissionDialogs.DeniedDialog(this.flag, onClose, function1, composer3, v_2.H(1));
                return Unit.INSTANCE;
            // Any arity outside 0 to 3 lands here; second must be a String and first a Modifier,
            // or the casts throw ClassCastException.
            default:
                modifier = (Modifier) this.first;
                QrScannerContentKt.resultBanner(modifier, this.flag, (String) this.second, (Composer) composerArg, v_2.H(7));
                return Unit.INSTANCE;
        }
    }
}
