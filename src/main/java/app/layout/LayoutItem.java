package app.layout;

/**
 * An item a layout lambda is handed: LambdaDispatcher kinds 7, 8 and 9 read its title, subtitle
 * and icon. Written for app.lambdas.LambdaDispatcher, which names it here.
 */
public final class LayoutItem {
    public final Object title;
    public final Object subtitle;
    public final Object icon;

    public LayoutItem(Object title, Object subtitle, Object icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
