package app.browser;

/**
 * An event for a page: each one carries one of its fields.
 */
public final class PagesCallback {
    private PermissionState permissionState;
    private LoadChatDetailsTask chatDetailsTask;
    private CheckPermissionContinuation permissionContinuation;

    public void setPermissionState(PermissionState state) {
        this.permissionState = state;
    }

    public PermissionState getPermissionState() {
        return permissionState;
    }

    public void setChatDetailsTask(LoadChatDetailsTask task) {
        this.chatDetailsTask = task;
    }

    public LoadChatDetailsTask getChatDetailsTask() {
        return chatDetailsTask;
    }

    public void setPermissionContinuation(CheckPermissionContinuation continuation) {
        this.permissionContinuation = continuation;
    }

    public CheckPermissionContinuation getPermissionContinuation() {
        return permissionContinuation;
    }
}
