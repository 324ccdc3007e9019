package gesture;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * Shows and hides system bars through the window insets controller (API 30 and up).
 */
public class WindowController {
    public View view;
    public WindowInsetsController controller;
    public final int kind;

    public WindowController(View view, int kind) {
        this.view = view;
        this.kind = kind;
        if (view != null) {
            this.controller = view.getWindowInsetsController();
        }
    }

    public void show(int types) {
        if (controller != null) {
            controller.show(types);
        }
    }

    public void hide(int types) {
        if (controller != null) {
            controller.hide(types);
        }
    }
}
