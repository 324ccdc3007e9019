package app.support;

/**
 * The callback type of the support adapter (app.support2.CallbackAdapter); nothing calls through
 * it, so it declares no member.
 */
public interface SupportCallback {
}
