package app.ui.theme;

import com.sc.next.android.R;

/**
 * Icons the bottom dialogs show above their title.
 */
public enum DialogIcon {
    Alarm(R.drawable.ic_alarm),
    WarningCircleBlue(R.drawable.ic_warning_circle_blue);

    public final Integer iconRes;

    DialogIcon(int iconRes) {
        this.iconRes = iconRes;
    }
}
