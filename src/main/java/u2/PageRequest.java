package u2;

import androidx.compose.foundation.pager.PagerState;

/** A request about a pager, naming its state. */
public final class PageRequest {
    public final PagerState pagerState;

    public PageRequest(PagerState pagerState) {
        this.pagerState = pagerState;
    }
}
