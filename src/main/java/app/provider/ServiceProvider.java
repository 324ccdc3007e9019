package app.provider;

import kotlin.jvm.functions.Function0;

import app.ui.theme2.TextSelectionTheme;

/**
 * Supplies the value behind one lazy or composition-local default; the index picks which.
 * Written for app.locator.ServiceLocator (1) and app.ui.theme2 (18, 19), whose callers name it here.
 */
public final class ServiceProvider implements Function0 {
    public final int index;

    public ServiceProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 1:
                // ServiceLocator.module: the WeChat share module. None is registered in this build,
                // so the sharing callers report that WeChat sharing is not supported.
                return null;
            case 18:
            case 19:
                // The default text selection colors of the theme.
                return TextSelectionTheme.SelectionColors;
            default:
                throw new IllegalStateException("No value provided for index " + this.index);
        }
    }
}
