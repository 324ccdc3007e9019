package k3;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Places measured children: Compose's placement scope with the density that turns dp into pixels. */
public final class PlacementScope {
    public final Placeable.PlacementScope scope;
    public final Density density;

    public PlacementScope(Placeable.PlacementScope scope, Density density) {
        this.scope = scope;
        this.density = density;
    }

    /** dp to whole pixels. */
    public int toPx(float dp) {
        return Math.round(dp * density.getDensity());
    }

    /** At (x, y), mirrored in right-to-left layouts. */
    public static void placeRelative(PlacementScope s, Placeable placeable, int x, int y) {
        s.scope.placeRelative(placeable, x, y, 0f);
    }

    /** At (x, y) whatever the layout direction. */
    public static void place(PlacementScope s, Placeable placeable, int x, int y) {
        s.scope.place(placeable, x, y, 0f);
    }

    public static void placeAt(PlacementScope s, Placeable placeable, int x, int y) {
        s.scope.place(placeable, x, y, 0f);
    }

    /** Mirrored in right-to-left layouts, on its own layer when a layer block is given. */
    public static void placeWithDefaults(PlacementScope s, Placeable placeable, int x, int y, Object layerBlock,
            int defaults) {
        if (layerBlock != null) {
            s.scope.placeRelativeWithLayer(placeable, x, y, 0f, (Function1<? super GraphicsLayerScope, Unit>) layerBlock);
            return;
        }
        s.scope.placeRelative(placeable, x, y, 0f);
    }
}
