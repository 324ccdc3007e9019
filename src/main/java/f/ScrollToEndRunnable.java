package f;

import android.view.View;
import android.widget.ScrollView;

/**
 * Runnables told apart by kind. Kind 27 (the survey screen, when the soft keyboard shows: y0_2 kind
 * 21) scrolls the ScrollView to its end, so the answer being typed stays in sight. Other kinds show
 * no work yet and do nothing.
 */
public final class ScrollToEndRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScrollToEndRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ((ScrollView) target).fullScroll(View.FOCUS_DOWN);
        }
    }
}
