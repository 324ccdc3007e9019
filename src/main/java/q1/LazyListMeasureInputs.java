package q1;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement;
import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * The lazy list's measure policy inputs, as the list's measure pass (lazy-layout v_2 kind 1) reads
 * them: a the list state, b the content padding, c the item provider's supplier, d the vertical
 * arrangement, e the coroutine scope, f the sticky items placement (null: none), g the items'
 * horizontal alignment.
 */
public final class LazyListMeasureInputs {
    public final LazyListState a;
    public final PaddingValues b;
    public final Function0 c;
    public final Arrangement.Vertical d;
    public final CoroutineScope e;
    public final StickyItemsPlacement f;
    public final Alignment.Horizontal g;

    public LazyListMeasureInputs(LazyListState state, PaddingValues contentPadding, Function0 itemProvider, Arrangement.Vertical verticalArrangement,
            CoroutineScope coroutineScope, StickyItemsPlacement stickyItemsPlacement, Alignment.Horizontal horizontalAlignment) {
        this.a = state;
        this.b = contentPadding;
        this.c = itemProvider;
        this.d = verticalArrangement;
        this.e = coroutineScope;
        this.f = stickyItemsPlacement;
        this.g = horizontalAlignment;
    }
}
