package app.ui.theme;

/**
 * One screen-width bucket of ThemeColor (compact, medium, expanded, large); AppTheme picks one by
 * screen width and provides it to content, which tells them apart by identity.
 */
public final class ItemComparator {
}
