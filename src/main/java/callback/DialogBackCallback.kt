package callback

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment

/**
 * The back-press block of a secure dialog (app.dialog2.SecureDialogFragment adds it to its dialog's
 * back dispatcher, which then takes every back press): kind 1 closes the dialog at that level.
 * Written for SecureDialogFragment, which names it here.
 */
class DialogBackCallback(
    val dialogLevel: Int,
    val kind: Int,
    val fragment: DialogFragment
) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        if (kind == 1 && fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
