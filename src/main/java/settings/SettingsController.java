package settings;

/**
 * The settings screen's controller: its settings (a NotificationRepository, whose state flow it
 * follows) and the latest notification state and market localization its collectors
 * (SettingsCollector kinds 0 and 1, launched by androidx.lifecycle.r_2 body 10 in the view's scope)
 * handed it.
 */
public final class SettingsController {
    public final SettingsHolder settingsHolder;
    public volatile Object notificationState;
    public volatile Object localization;

    public SettingsController(SettingsHolder settingsHolder) {
        this.settingsHolder = settingsHolder;
    }
}
