/*
 * Supplies the pages of TagEditFragment's ViewPager, one BubblePreviewFragment for each
 * IndexedFlagHolder in items. Each page gets the holder's index, the holder's checked flag and the
 * owner's isVoice flag as arguments. After the owner rewrites every checked flag and calls
 * notifyDataSetChanged, getItemPosition returns pages whose side no longer matches so they are
 * rebuilt. setPrimaryItem records the page currently shown.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belrazo.binder.internal.IndexedFlagHolder;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class BubblePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Raw list of IndexedFlagHolder entries, filled by the owner after construction; while it is
     * null the pager has no pages.
     */
    public ArrayList items = null;
    public final TagEditFragment owner;

    /**
     * Last page reported by setPrimaryItem; the owner casts it to BubblePreviewFragment to read
     * the selected index.
     */
    public Fragment currentFragment;

    public BubblePagerAdapter(TagEditFragment tagEditFragment, FragmentManager fm) {
        super(fm);
        this.owner = tagEditFragment;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The argument keys written here must match the ones BubblePreviewFragment reads in
        // onViewCreated; checked becomes the left flag, and the owner's isVoice travels under
        // FRAGMENT_TYPE.
        IndexedFlagHolder holder = (IndexedFlagHolder)items.get(position);
        int index = holder.index;
        boolean isLeft = holder.checked;
        boolean isVoice = owner.isVoice;
        Log.d(TagEditFragment.TAG, "newInstance mIndex=" + index + " mIsLeft=" + isLeft);
        Fragment fragment = new TagEditFragment.BubblePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUBBLE_TYPE_IS_LEFT", isLeft);
        bundle.putInt("BUBBLE_TYPE_INDEX", index);
        bundle.putBoolean("FRAGMENT_TYPE", isVoice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: position none (recreate page), -1: position unchanged
        if (items == null) {
            return -2;
        }
        TagEditFragment.BubblePreviewFragment fragment = (TagEditFragment.BubblePreviewFragment) object;
        // Looks the holder up by the page's own index. A page built with isLeft true whose holder
        // was switched to false is recreated, while matching pages are kept.
        if (fragment.isLeft != ((IndexedFlagHolder)items.get(fragment.index)).checked) {
            return -2;
        }
        return -1;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
    }
}
