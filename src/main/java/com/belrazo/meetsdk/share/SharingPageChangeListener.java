/*
 * Connects a ViewPager to a SharingPageFragment. Each selected position is resolved to a page
 * through the fragment's adapter and handed to whatever listener the fragment holds at that
 * moment. Scroll offsets and scroll-state changes are ignored.
 */
package com.belrazo.meetsdk.share;

import androidx.viewpager.widget.ViewPager;

import com.belrazo.binder.model.entity.BinderPage;

/**
 * Forwards page selection changes to the fragment's sharing listener.
 */
public final class SharingPageChangeListener implements ViewPager.OnPageChangeListener {

    public final SharingPageFragment sharingFragment;

    public SharingPageChangeListener(SharingPageFragment sharingFragment){
        this.sharingFragment = sharingFragment;
    }
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public final void onPageSelected(int position) {
        // The cast fails if the adapter returns an entity that is not a BinderPage; a null entity
        // passes through as null.
        BinderPage currentPage = (BinderPage) sharingFragment.mPagerAdapter.getPage(position);
        // The listener is read on every selection, so one that is set later, or cleared in
        // onDestroyView, is taken into account.
        OnSharingViewEventListener listener = sharingFragment.sharingListener;
        if (listener != null) {
            listener.onPageSelected(currentPage);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // do nothing
    }
}
