package h1;

import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The lazy list's placement block (the layout its measure pass, lazy-layout v_2 kind 1, returns):
 * places the positioned items, then the sticking items over them, and reads the placement
 * invalidator so the list state can ask for a new placement.
 */
public final class LazyListPlacementBlock implements Function1 {
    private final MutableState placementScopeInvalidator;
    private final List positionedItems;
    private final List stickingItems;
    private final boolean isLookingAhead;

    public LazyListPlacementBlock(MutableState placementScopeInvalidator, List positionedItems, List stickingItems, boolean isLookingAhead) {
        this.placementScopeInvalidator = placementScopeInvalidator;
        this.positionedItems = positionedItems;
        this.stickingItems = stickingItems;
        this.isLookingAhead = isLookingAhead;
    }

    @Override
    public Object invoke(Object scope) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
        for (int i = 0; i < positionedItems.size(); i++) {
            ((LazyListMeasuredItem) positionedItems.get(i)).place(placementScope, isLookingAhead);
        }
        for (int i = 0; i < stickingItems.size(); i++) {
            ((LazyListMeasuredItem) stickingItems.get(i)).place(placementScope, isLookingAhead);
        }
        placementScopeInvalidator.getValue();
        return Unit.INSTANCE;
    }
}
