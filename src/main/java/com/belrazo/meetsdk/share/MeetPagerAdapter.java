/*
 * Turns each pager position into a fragment for a shared binder. It looks up the entity at that
 * position through the base adapter and wraps it in a LivePageFragment. The page control given to
 * the constructor is kept in the base class's mPageControl field.
 */
package com.belrazo.meetsdk.share;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.pager.CorePagerAdapter;
import com.belrazo.util.Log;

public class MeetPagerAdapter extends CorePagerAdapter {
    private static final String TAG = "MeetPagerAdapter";
    public MeetPagerAdapter(FragmentManager fm, IPageControl pageControl) {
        super(fm);
        mPageControl = pageControl;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "getItem position=" + position);
        EntityBase entity = getPage(position);
        // Returns a plain empty Fragment instead of null, so the pager still gets a fragment for a
        // position that has no page.
        if(entity == null) {
            Log.e(TAG, "getItem fail to get Page!");
            return new Fragment();
        }

        if(entity instanceof BinderPage){
            ((BinderPage)entity).isScreenShare();
        }


        // The position is stored in the fragment's arguments along with the page.
        return LivePageFragment.newInstance(entity, position);
    }
}
