/*
 * Checked exception with no members beyond those of Exception.
 */
package app.biometric;

public final class BiometricException extends Exception {
}
