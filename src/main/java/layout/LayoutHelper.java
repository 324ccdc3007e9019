package layout;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * Layout weights as the app's composables build them outside a row or column scope (foundation
 * keeps its scope instances internal to Kotlin; the weight element serves rows and columns alike).
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    /** The child takes all the space its siblings leave (weight 1, filled). */
    public static Modifier fillRemaining() {
        return weight(1.0F, true);
    }

    public static Modifier weight(float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }
}
