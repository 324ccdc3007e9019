package confirm;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A fragment that asks for confirmation in its prompt dialog and runs onConfirmed on "YES". */
public class ConfirmDialogFragment extends DialogFragment {
    public Dialog promptDialog;
    public Function0<Unit> onConfirmed;

    public ConfirmDialogFragment() {
        this.onConfirmed = () -> Unit.INSTANCE;
    }

    public ConfirmDialogFragment(Function0<Unit> onConfirmed) {
        this.onConfirmed = onConfirmed;
    }
}
