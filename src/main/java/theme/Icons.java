package theme;

import com.sc.next.android.R;

/**
 * The app's icon set: each entry names the drawable its composables paint.
 */
public enum Icons {
    Alarm(R.drawable.ic_alarm),
    CheckCircleSolidGreen(R.drawable.tnc_check_circle_solid_green);

    public final int resourceId;

    Icons(int resourceId) {
        this.resourceId = resourceId;
    }
}
