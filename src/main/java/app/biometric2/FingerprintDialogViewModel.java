package app.biometric2;

import static fingerprint.FingerprintState.FINGERPRINT;
import static fingerprint.FingerprintState.FINGERPRINT_AUTHENTICATED;
import static fingerprint.FingerprintState.NONE;

import androidx.biometric.R;
import androidx.lifecycle.b1_2;

import app.bridge2.DelegatingHandler;

import kotlin.jvm.functions.Function1;

import core.ButtonPair;

import flow.FlowFactory;
import flow.StateCell;

import fingerprint.FingerprintState;

@SuppressWarnings({"MagicConstant", "SpellCheckingInspection", "ReassignedVariable"})
public final class FingerprintDialogViewModel extends b1_2 {
    public final StateCell errorMessageFlow = FlowFactory.create(false);
    public final DelegatingHandler errorMessageHolder = new DelegatingHandler(errorMessageFlow, 13);

    public final StateCell stateFlow = FlowFactory.create(NONE);
    // The state before the current updateState call. The icon and dialog rules read it, and it is
    // replaced at the end.
    public FingerprintState currentState = NONE;
    public final StateCell stateFlowReadOnly = stateFlow;
    public boolean initialized = true;

    public final StateCell messageFlow = FlowFactory.create(new ButtonPair("", false));
    public final StateCell messageFlowReadOnly = messageFlow;

    // Drawable resource for the last state change, 0 if none
    public final StateCell iconFlow = FlowFactory.create(0);
    public final StateCell iconFlowReadOnly = iconFlow;
    public final StateCell dialogActive = FlowFactory.create(false);

    public final StateCell dialogActiveReadOnly = dialogActive;

    public final Function1 errorCheck;

    public FingerprintDialogViewModel() {
        super();
        // All instances share the one static error check.
        this.errorCheck = FingerprintErrorCheck.CHECK_FOR_ERRORS;
    }

    public final void updateState(FingerprintState newState, CharSequence message) {
        stateFlow.update(null, newState);
        StateCell mutableStateFlow = messageFlow;
        // The message is flagged as an error only for FINGERPRINT_ERROR.
        mutableStateFlow.update(null, new ButtonPair(message, newState == FingerprintState.FINGERPRINT_ERROR));

        int iconRes = R.drawable.fingerprint_dialog_fp_icon;
        Integer icon;
        // NONE or FINGERPRINT_ERROR to FINGERPRINT, and FINGERPRINT to FINGERPRINT_AUTHENTICATED,
        // show the fingerprint icon. FINGERPRINT to FINGERPRINT_ERROR shows the error icon. Every
        // other pair, including a repeated state, gives 0.
        icon = currentState == NONE && newState == FINGERPRINT
                ? iconRes : currentState == FINGERPRINT && newState == FingerprintState.FINGERPRINT_ERROR
                ? R.drawable.fingerprint_dialog_error :
                currentState == FingerprintState.FINGERPRINT_ERROR && newState == FINGERPRINT
                ? iconRes :
                currentState == FINGERPRINT && newState == FINGERPRINT_AUTHENTICATED
                ? iconRes :
        0;

        mutableStateFlow = iconFlow;
        // 0 is published too, so each call replaces the previous icon.
        mutableStateFlow.update(null, icon);

        // Only the changes between FINGERPRINT and FINGERPRINT_ERROR count, not NONE -> FINGERPRINT
        boolean isDialogActive = currentState == FINGERPRINT && newState == FingerprintState.FINGERPRINT_ERROR
                || currentState == FingerprintState.FINGERPRINT_ERROR && newState == FINGERPRINT;
        mutableStateFlow = dialogActive;
        mutableStateFlow.update(null, isDialogActive);
        // Must stay last, because the icon and dialog rules above need the previous state.
        currentState = newState;
    }
}
