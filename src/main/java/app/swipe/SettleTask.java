package app.swipe;

/**
 * The step a swiped list item posts while its drag helper settles (app.view.DeferredTask kind 21):
 * the layout, the position reached, the runnable that is this step and whether it is posted.
 */
public final class SettleTask {
    public final Object layout;
    public Runnable runnable;
    public int x;
    public int y;
    public boolean posted;

    public SettleTask(Object layout) {
        this.layout = layout;
    }
}
