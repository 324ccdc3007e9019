/*
 * Describes a ViewPager to accessibility services. Events and node info report the pager as
 * scrollable only when its adapter has more than one page, and scroll events also carry the
 * current page index. Forward and backward scroll actions become one-page moves through
 * setCurrentItem. The same canScrollHorizontally checks decide both which actions are advertised
 * and whether a requested action is carried out.
 */
package androidx.viewpager.widget;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ViewPagerAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final ViewPager b;

    public ViewPagerAccessibilityDelegate(ViewPager viewPager) {
        this.b = viewPager;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        boolean scrollable;
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName(ViewPager.class.getName());
        ViewPager viewPager = this.b;
        PagerAdapter pagerAdapter = viewPager.mAdapter;
        // A null adapter, or one with 0 or 1 pages, leaves nothing to scroll between, so the pager
        // is reported as not scrollable.
        if (pagerAdapter == null || pagerAdapter.getCount() <= 1) {
            scrollable = false;
        } else {
            scrollable = true;
        }
        accessibilityEvent.setScrollable(scrollable);
        // Only scroll events get an item range. The from and to indexes are both the current page,
        // which marks the single page in view.
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            PagerAdapter pagerAdapter2 = viewPager.mAdapter;
            if (pagerAdapter2 != null) {
                accessibilityEvent.setItemCount(pagerAdapter2.getCount());
                accessibilityEvent.setFromIndex(viewPager.mCurItem);
                accessibilityEvent.setToIndex(viewPager.mCurItem);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        boolean scrollable;
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setClassName(ViewPager.class.getName());
        ViewPager viewPager = this.b;
        PagerAdapter pagerAdapter = viewPager.mAdapter;
        if (pagerAdapter == null || pagerAdapter.getCount() <= 1) {
            scrollable = false;
        } else {
            scrollable = true;
        }
        info.setScrollable(scrollable);
        // Direction 1 tests for a following page and -1 for a previous one, so at the first page
        // only forward is offered.
        if (viewPager.canScrollHorizontally(1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (viewPager.canScrollHorizontally(-1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        // The base delegate gets the first chance, and if it handles the action the pager is not
        // moved.
        if (super.performAccessibilityAction(view, action, arguments)) {
            return true;
        }
        ViewPager viewPager = this.b;
        if (action != AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD) {
            // Any other action, or backward at the first page, returns false so the caller knows
            // nothing was done.
            if (action != AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD || !viewPager.canScrollHorizontally(-1)) {
                return false;
            }
            viewPager.setCurrentItem(viewPager.mCurItem - 1);
            return true;
        } else if (!viewPager.canScrollHorizontally(1)) {
            return false;
        } else {
            // Moves exactly one page, for example from index 2 to 3. The scroll check is repeated
            // here because the pager may have changed since the node info was built.
            viewPager.setCurrentItem(viewPager.mCurItem + 1);
            return true;
        }
    }
}
