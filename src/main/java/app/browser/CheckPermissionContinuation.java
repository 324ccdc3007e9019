package app.browser;

/**
 * Goes on once a permission was checked.
 */
public interface CheckPermissionContinuation {
    void onChecked(boolean granted);
}
