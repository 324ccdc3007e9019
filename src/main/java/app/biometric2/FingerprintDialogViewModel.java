/*
 * Tracks the state of a fingerprint dialog and publishes it through state flows for the UI to
 * collect. Each updateState call pushes the new state, a ButtonPair of the message and an error
 * flag, an icon resource, and whether the change moves between FINGERPRINT and FINGERPRINT_ERROR.
 * currentState keeps the previous state, so the icon and the activity value come from the
 * transition and not from the new state alone. Each ReadOnly field refers to the same flow object
 * as its writable counterpart.
 */
package app.biometric2;

import static fingerprint.FingerprintState.FINGERPRINT;
import static fingerprint.FingerprintState.FINGERPRINT_AUTHENTICATED;
import static fingerprint.FingerprintState.NONE;

import androidx.biometric.R;
import androidx.lifecycle.ViewModel;

import app.bridge2.DelegatingHandler;

import kotlin.jvm.functions.Function1;

import core.ButtonPair;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import fingerprint.FingerprintState;

@SuppressWarnings({"MagicConstant", "SpellCheckingInspection", "ReassignedVariable"})
public final class FingerprintDialogViewModel extends ViewModel {
    public final MutableStateFlow errorMessageFlow = StateFlowKt.MutableStateFlow(false);
    public final DelegatingHandler errorMessageHolder = new DelegatingHandler(errorMessageFlow, 13);

    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(NONE);
    public FingerprintState currentState = NONE;
    public final MutableStateFlow stateFlowReadOnly = stateFlow;
    public boolean initialized = true;

    public final MutableStateFlow messageFlow = StateFlowKt.MutableStateFlow(new ButtonPair("", false));
    public final MutableStateFlow messageFlowReadOnly = messageFlow;

    // Drawable resource for the last state change, 0 if none
    public final MutableStateFlow iconFlow = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow iconFlowReadOnly = iconFlow;
    public final MutableStateFlow dialogActive = StateFlowKt.MutableStateFlow(false);

    public final MutableStateFlow dialogActiveReadOnly = dialogActive;

    public final Function1 errorCheck;

    public FingerprintDialogViewModel() {
        super();
        // The shared check returns 12 when no fingerprint hardware is detected, 11 when no
        // fingerprint is enrolled, and 0 otherwise.
        this.errorCheck = FingerprintErrorCheck.CHECK_FOR_ERRORS;
    }

    public final void updateState(FingerprintState newState, CharSequence message) {
        stateFlow.setValue(newState);
        MutableStateFlow mutableStateFlow = messageFlow;
        mutableStateFlow.setValue(new ButtonPair(message, newState == FingerprintState.FINGERPRINT_ERROR));

        int iconRes = R.drawable.fingerprint_dialog_fp_icon;
        Integer icon;
        // For example, NONE to FINGERPRINT gives the fingerprint icon and FINGERPRINT to
        // FINGERPRINT_ERROR gives the error icon. FINGERPRINT_ERROR to NONE matches no case and
        // gives 0.
        icon = currentState == NONE && newState == FINGERPRINT
                ? iconRes : currentState == FINGERPRINT && newState == FingerprintState.FINGERPRINT_ERROR
                ? R.drawable.fingerprint_dialog_error :
                currentState == FingerprintState.FINGERPRINT_ERROR && newState == FINGERPRINT
                ? iconRes :
                currentState == FINGERPRINT && newState == FINGERPRINT_AUTHENTICATED
                ? iconRes :
        0;

        mutableStateFlow = iconFlow;
        mutableStateFlow.setValue(icon);

        // Only the changes between FINGERPRINT and FINGERPRINT_ERROR count, not NONE -> FINGERPRINT
        boolean isDialogActive = currentState == FINGERPRINT && newState == FingerprintState.FINGERPRINT_ERROR
                || currentState == FingerprintState.FINGERPRINT_ERROR && newState == FINGERPRINT;
        mutableStateFlow = dialogActive;
        mutableStateFlow.setValue(isDialogActive);
        // Must come last, because the icon and activity checks above compare against the previous
        // state.
        currentState = newState;
    }
}
