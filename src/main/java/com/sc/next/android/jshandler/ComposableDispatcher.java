/*
 * One Function3 whose kind, fixed at construction, picks the body invoke runs. Kind 0 turns TnC
 * parameters and two actions into a dialog fragment. Kinds 1 and 2 run the same Compose restart
 * step for an AnimationState through AnimationHost.render, and any other kind does the same for
 * AnimatedSurface with no state. The composable kinds take the Composer and the changed bit mask
 * as the second and third arguments and return Unit.
 */
package com.sc.next.android.jshandler;

import androidx.compose.runtime.Composer;

import anim.AnimatedSurface;
import anim.AnimationHost;
import anim.AnimationState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import fs.Intrinsics;
import app.secure.StringLookup;
import app.tnc.ui.TncTabsDialogFragment;
import app.tnc.ui.TncWebDialogFragment;

public final class ComposableDispatcher implements Function3 {
    public final int kind;

    public ComposableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        switch(kind) {
            case 0: {
        TnCParams params = (TnCParams) object;
        Function0 primaryAction = (Function0) object2;
        Function0 secondaryAction = (Function0) object3;
        Intrinsics.f(params, StringLookup.get(401));
        Intrinsics.f(primaryAction, StringLookup.get(402));

        // More than one config gets the tabbed dialog; one or none gets the single web dialog, and
        // both receive the same params and actions.
        if (params.getConfigs().size() > 1) {
            return new TncTabsDialogFragment(params, primaryAction, secondaryAction);
        }

        return new TncWebDialogFragment(params, primaryAction, secondaryAction);
            } case 1: {
        AnimationState animationState = (AnimationState) object;
        Composer composer = (Composer) object2;
        int changed = (Integer) object3;
        // When bits 2 and 4 (mask 6) are clear, nothing is yet known about the state argument, so
        // the composer is asked and the answer is added as 4 if it changed or 2 if not. Example:
        // changed 16 with an unchanged state becomes 18, 18 & 0x13 is 18, so shouldRender is false
        // and is handed to shouldExecute with force 0. Changed 0 becomes 2, and 2 & 0x13 is 2, so
        // shouldRender is true.
        if ((changed & 6) == 0) {
            changed |= composer.changed(animationState) ? 4 : 2;
        }
        boolean shouldRender = (changed & 0x13) != 18;
        int force = changed & 1;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldRender, force)) {
            // Only the bits under mask 0xE of the computed flags are forwarded as render's own
            // changed value.
            AnimationHost.render(animationState, null, null, composerImpl, changed & 0xE);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
            } case 2: {

                AnimationState animationState = (AnimationState) object;
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                if ((changed & 6) == 0) {
                    changed |= composer.changed(animationState) ? 4 : 2;
                }
                boolean shouldRender = (changed & 0x13) != 18;
                int force = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldRender, force)) {
                    AnimationHost.render(animationState, null, null, composerImpl, changed & 0xE);
                } else {
                    composerImpl.skipToGroupEnd();

                }

                return Unit.INSTANCE;
            } default: {
                // The default kind takes no first argument; any non-null value is rejected with
                // ClassCastException.
                if (object != null) {
                    throw new ClassCastException();
                }
                Composer composer = (Composer) object2;
                int changed = (Integer) object3;
                if ((changed & 6) == 0) {
                    // Bit 8 selects changedInstance over changed for comparing the null argument.
                    changed |= ((changed & 8) == 0 ? composer.changed(null)
                            : composer.changedInstance(null)) ? 4 : 2;
                }
                boolean shouldRender = (changed & 0x13) != 18;
                int force = changed & 1;
                Composer composerImpl = composer;
                if (composerImpl.shouldExecute(shouldRender, force)) {
                    AnimatedSurface.render(null, null, 0L, 0L, 0L, 0.0F, composerImpl, changed & 0xE);
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
