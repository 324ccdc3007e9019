/*
 * Hands a stored Boolean result to the callback wrapped by a TwoFactorCallback, which posts this
 * runnable to the UI thread.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

public final class CompletionRunnable implements Runnable {
    final private TwoFactorCallback owner;
    final private Boolean result;
    public CompletionRunnable(TwoFactorCallback owner, Boolean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        owner.callback.onCompleted(result);
    }
}
