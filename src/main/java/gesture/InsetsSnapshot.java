package gesture;

import android.graphics.Insets;
import android.view.WindowInsets;
import bounds.InsetValues;

/**
 * The window insets a view was given.
 */
public class InsetsSnapshot {
    public static final class Impl {
        private final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The insets of the given types (WindowInsets.Type bits). */
        public InsetValues getInsets(int typeMask) {
            if (insets == null) {
                return new InsetValues(0, 0, 0, 0);
            }
            Insets i = insets.getInsets(typeMask);
            return new InsetValues(i.left, i.top, i.right, i.bottom);
        }
    }

    public final WindowInsets insets;
    public final Impl impl;

    public InsetsSnapshot(WindowInsets insets) {
        this.insets = insets;
        this.impl = new Impl(insets);
    }
}
