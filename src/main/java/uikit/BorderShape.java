package uikit;

import androidx.compose.ui.unit.LayoutDirection;

import geometry.Bounds;
import graphics.Outline;
import graphics.RectOutline;

/** A shape that gives its outline for a size (two floats packed), a layout direction and a density. */
public interface BorderShape {
    BorderShape RECTANGLE = (size, layoutDirection, density) ->
            new RectOutline(new Bounds(0f, 0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size)));

    Outline createOutline(long size, LayoutDirection layoutDirection, Object density);
}
