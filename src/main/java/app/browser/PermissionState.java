package app.browser;

/**
 * Whether a permission is granted.
 */
public final class PermissionState {
    public final String permission;
    public final boolean granted;

    public PermissionState(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }
}
