/*
 * Scrolls the fragment's scroll view back to the top; ChatBindersCallback posts it after filling
 * the binder list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

public final class ScrollToTopRunnable implements Runnable {

    public final ChatBindersCallback owner;

    public ScrollToTopRunnable(final ChatBindersCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.scrollView.scrollTo(0, 0);
    }
}
