package legacy;

import android.view.View;

/**
 * Shows and hides system bars through the view flags older platforms use.
 */
public class LegacyWindowController {
    public final View view;
    public final int kind;

    public LegacyWindowController(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void hideStatusBar() {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void showStatusBar() {
        view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
