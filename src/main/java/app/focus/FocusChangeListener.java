/*
 * Callback told about a focus move, given the previous node and the current node.
 */
package app.focus;

public interface FocusChangeListener {
    void onFocusChanged(PermissionRequestCoroutine previous, PermissionRequestCoroutine current);
}
