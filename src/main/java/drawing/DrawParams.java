package drawing;

import androidx.compose.ui.unit.LayoutDirection;

import graphics.CanvasWrapper;

/** What a draw scope draws with: density, layout direction, canvas and size (two floats packed). */
public final class DrawParams {
    public Object density;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public CanvasWrapper canvas;
    public long size;

    public long size() {
        return size;
    }
}
