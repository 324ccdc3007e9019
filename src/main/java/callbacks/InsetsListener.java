package callbacks;

import android.view.View;
import gesture.ComposableRunner;
import gesture.InsetsSnapshot;

/**
 * The inset listener of the activity content view.
 */
public final class InsetsListener implements ComposableRunner {
    public final Object owner;
    public final int kind;

    public InsetsListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Hands the insets on unchanged, so the content view's children still get them. */
    @Override
    public InsetsSnapshot applyWindowInsets(View view, InsetsSnapshot insets) {
        return insets;
    }
}
