package font;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Text emphasis the terms dialog's button labels take over their base style.
 */
public final class TextColors {
    /** The weight of an emphasised label. */
    public static final FontWeight emphasis = FontWeight.Companion.getSemiBold();

    private TextColors() {
    }
}
