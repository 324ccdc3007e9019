/*
 * Wraps the fragment's list refresh as a Runnable so the references callback can post it to the UI
 * thread.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.forceread;

public final class RefreshRunnable implements Runnable {
    public final ReferencesCallback owner;

    public RefreshRunnable(ReferencesCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.refreshDocList();
    }
}
