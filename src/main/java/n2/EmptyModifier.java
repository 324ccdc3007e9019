package n2;

import androidx.compose.ui.Modifier;

/**
 * Modifier's companion, the empty modifier chain, under the short name the app's composables start
 * their modifiers from.
 */
public final class EmptyModifier {
    public static final Modifier a = Modifier.Companion;

    private EmptyModifier() {
    }
}
