package app.biometric2;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import kotlin.jvm.functions.Function1;

import auth.FingerprintCompat;

import kotlin.jvm.internal.FunctionReferenceImpl;

@SuppressWarnings("SpellCheckingInspection")
public final class FingerprintErrorCheck extends FunctionReferenceImpl implements Function1 {
    // Reference to checkForFingerprintPreAuthenticationErrors, taking a FingerprintCompat and returning an error code
    public static final FingerprintErrorCheck CHECK_FOR_ERRORS = new FingerprintErrorCheck(
      1, LazyFactory.class,
      "checkForFingerprintPreAuthenticationErrors",
      "checkForFingerprintPreAuthenticationErrors(Landroidx/biometric/internal/FingerprintManagerCompat;)I",
      1);

    /**
     * Checks whether fingerprint authentication can start.
     *
     * @return {@code 12} if no fingerprint hardware is detected, {@code 11} if no fingerprint is
     * enrolled, or {@code 0} if there are no errors.
     */
    @Override public Object invoke(Object fingerprint) {
        // fingerprint must be a FingerprintCompat; anything else throws ClassCastException.
        FingerprintCompat compat = (FingerprintCompat) fingerprint;
        Context context = compat.context;
        // A null manager counts as missing hardware. Hardware is checked first, so a device
        // without it reports 12 whether or not fingerprints are enrolled.
        FingerprintManager manager = FingerprintCompat.getFingerprintManager(context);
        int errorCode;
        if (manager != null && manager.isHardwareDetected()) {
            // The manager is looked up again; a null result here reports 11.
            FingerprintManager enrolledManager = FingerprintCompat.getFingerprintManager(context);
            errorCode = enrolledManager != null && enrolledManager.hasEnrolledFingerprints() ? 0 : 11;
        } else {
            errorCode = 12;
        }
        // The code is boxed to an Integer to fit Function1.
        return errorCode;
    }

    /**
     * @param arity       the arity of the function
     * @param owner       the owner of the function
     * @param name        the name of the function
     * @param signature   the signature of the function
     * @param flags       the flags of the reference
     */
    public FingerprintErrorCheck(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
