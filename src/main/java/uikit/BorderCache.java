package uikit;

import drawing.ImageDrawScope;
import graphics.BitmapImage;
import graphics.CanvasWrapper;
import graphics.ShapePath;

/** What a border node keeps between passes: its path, offscreen image, canvas and draw scope. */
public final class BorderCache {
    public ShapePath path;
    public BitmapImage image;
    public CanvasWrapper canvas;
    public ImageDrawScope drawScope;
}
