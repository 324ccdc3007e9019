/*
 * Compose lambda holding one BottomDialogConfig, with kind choosing what it draws. Kinds 0 and 1,
 * and any kind above 3, draw BottomDialog only when the composer does not skip. Kind 2 draws
 * BottomDialog and kind 3 draws ButtonColumn with no skip check, passing flags computed from
 * v_2.H(1).
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;

import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TncComposableContent implements Function2 {
    public final int kind;
    public final BottomDialogConfig content;

    public TncComposableContent(BottomDialogConfig bottomDialogConfig, int kind) {
        this.kind = kind;
        this.content = bottomDialogConfig;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        BottomDialogConfig bottomDialogConfig = this.content;
        switch (this.kind) {
            case 0: {
                Composer composerImpl = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // The body runs unless the low two bits of the changed flags equal 2 and the
                // composer allows skipping. For example, a value of 2 may skip, while 0 or 3
                // always runs. When skipped, skipToGroupEnd keeps the composer's group structure
                // consistent.
                boolean changed = (intValue & 3) != 2;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    BottomDialogKt2.BottomDialog(bottomDialogConfig, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composerImpl = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                boolean changed = (intValue & 3) != 2;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    BottomDialogKt2.BottomDialog(bottomDialogConfig, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Cases 2 and 3 never skip. The incoming value is only cast to Integer and
            // null-checked, and the flags passed down come from v_2.H(1) instead.
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = v_2.H(1);
                BottomDialogKt2.BottomDialog(bottomDialogConfig, composer, updatedFlags);
                break;
            }
            // Same as case 2, but draws only the dialog's ButtonColumn.
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = v_2.H(1);
                BottomDialogKt2.ButtonColumn(bottomDialogConfig, composer, updatedFlags);
                break;
            }
            default: {
                Composer composerImpl = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                boolean changed = (intValue & 3) != 2;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    BottomDialogKt2.BottomDialog(bottomDialogConfig, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The middle int is ignored; this overload sets the same two fields as the first constructor.
     */
    public TncComposableContent(BottomDialogConfig bottomDialogConfig, int unused, int kind) {
        this.kind = kind;
        this.content = bottomDialogConfig;
    }
}
