/*
 * Keeps a PagerTitleStrip in step with its ViewPager by observing the adapter's data set, adapter
 * swaps and page scroll events, and passing each on to the strip's text and position updates. It
 * stores the latest scroll state so that a page selection redraws the titles only while the pager
 * is idle; during a drag or settle, onPageScrolled moves the titles instead.
 */
package androidx.viewpager.widget;

import android.database.DataSetObserver;

public final class PagerTitleStripListener extends DataSetObserver implements ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {
    public int scrollState;
    public final PagerTitleStrip b;

    public PagerTitleStripListener(PagerTitleStrip pagerTitleStrip) {
        this.b = pagerTitleStrip;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnAdapterChangeListener
    public final void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        this.b.updateAdapter(oldAdapter, newAdapter);
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        PagerTitleStrip pagerTitleStrip = this.b;
        pagerTitleStrip.updateText(pagerTitleStrip.mPager.getCurrentItem(), pagerTitleStrip.mPager.getAdapter());
        float offset = pagerTitleStrip.mLastKnownPositionOffset;
        // The negated comparison catches NaN as well as negative offsets, so an unset or invalid
        // last offset falls back to 0.
        if (!(offset >= 0.0f)) {
            offset = 0.0f;
        }
        pagerTitleStrip.updateTextPositions(pagerTitleStrip.mPager.getCurrentItem(), offset, true);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Past halfway the next page is nearer the centre, so it is treated as current: position 2
        // at offset 0.7 becomes position 3.
        if (positionOffset > 0.5f) {
            position++;
        }
        this.b.updateTextPositions(position, positionOffset, false);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        // While scrolling, onPageScrolled already repositions the titles, so the full text refresh
        // here is skipped.
        if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            PagerTitleStrip pagerTitleStrip = this.b;
            pagerTitleStrip.updateText(pagerTitleStrip.mPager.getCurrentItem(), pagerTitleStrip.mPager.getAdapter());
            float offset = pagerTitleStrip.mLastKnownPositionOffset;
            pagerTitleStrip.updateTextPositions(pagerTitleStrip.mPager.getCurrentItem(), !(offset >= 0.0f) ? 0.0f : offset, true);
        }
    }
}
