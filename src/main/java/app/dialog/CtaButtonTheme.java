package app.dialog;

import androidx.compose.ui.text.font.FontWeight;

import app.ui.theme.ThemeColor;

/**
 * Colors and label weight of a call-to-action button: the icon color, the text color and the font
 * weight of its label.
 */
public final class CtaButtonTheme {
    public final ThemeColor iconColor;
    public final ThemeColor textColor;
    public final FontWeight fontWeight;

    public CtaButtonTheme(ThemeColor iconColor, ThemeColor textColor, FontWeight fontWeight) {
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.fontWeight = fontWeight;
    }
}
