/*
 * Two-outcome callback contract: success or cancel, neither carrying data.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.listener;

public interface StatusCallback {
    public void onSuccess();
    public void onCancel();
}
