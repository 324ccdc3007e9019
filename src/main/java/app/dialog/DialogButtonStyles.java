package app.dialog;

import androidx.compose.ui.text.font.FontWeight;

import app.ui.theme.BlueColor;
import app.ui.theme.ThemeColor;
import app.ui.theme.WhiteColor;

/**
 * Looks of a bottom-dialog button: the primary one is white on a blue background, the secondary
 * ones are blue text with no background of their own (DialogButton then uses the fallback).
 */
public enum DialogButtonStyles {
    PrimaryBlueBg(BlueColor.instance, WhiteColor.instance, WhiteColor.instance, FontWeight.Companion.getSemiBold()),
    SecondaryBlueText(null, BlueColor.instance, BlueColor.instance, FontWeight.Companion.getNormal());

    public final ThemeColor background;
    public final ThemeColor iconColor;
    public final ThemeColor textColor;
    public final FontWeight fontWeight;

    DialogButtonStyles(ThemeColor background, ThemeColor iconColor, ThemeColor textColor, FontWeight fontWeight) {
        this.background = background;
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.fontWeight = fontWeight;
    }
}
