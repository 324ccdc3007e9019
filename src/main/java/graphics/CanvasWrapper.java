package graphics;

import android.graphics.Canvas;

/** The Android canvas a draw scope draws on. */
public final class CanvasWrapper {
    public Canvas canvas;

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }
}
