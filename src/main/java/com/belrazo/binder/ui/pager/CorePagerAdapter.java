/*
 * Gives a fragment-state pager one PageFragment per entity in an in-memory page list, and tracks
 * which fragment is currently in front. reload replaces the list and asks the pager to refresh.
 * getItemPosition then keeps a live fragment only when its page still sits at the index it was
 * created for, so moved or removed pages get rebuilt. setPrimaryItem moves the visible and primary
 * flags from the old fragment to the new one, passes the page control on and fires the single
 * change listener. getPagePosition and getPageNumber search the list while holding the list's own
 * lock.
 */
package com.belrazo.binder.ui.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CorePagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "CorePagerAdapter";

    //------external dependency-----------------
    protected IPageControl mPageControl;

    //------model data--------------------------
    protected final List<EntityBase> mPagesList = new ArrayList<>();

    /**
     * Written only by setPrimaryItem; null until the pager first picks a primary item.
     */
    public Fragment primaryFragment;
    public OnPrimaryItemChangedListener primaryItemChangedListener;

    public interface OnPrimaryItemChangedListener {
        void onPrimaryItemChanged();
    }

    public CorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mPagesList == null ? 0 : mPagesList.size();
    }

    @Override
    public Fragment getItem(int index) {
        // getPage yields null for a negative index or one at or past the list size.
        EntityBase page = getPage(index);
        if (page == null) {
            Log.e(TAG, "getItem(), no page at {}", index);
            // return dummy fragment
            return new Fragment();
        }

        PageFragment fragment = PageFragment.newInstance(page, index);
        // setPrimaryItem hands the control over again, so a control set after this fragment was
        // built still reaches it once it is shown.
        fragment.setPageControl(mPageControl);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {

        // -2: position none
        if (mPagesList == null) {
            return -2;
        }

        if (!(object instanceof PageFragment)) {
            return -2;
        }
        PageFragment pageFragment = (PageFragment) object;
        EntityBase page = pageFragment.getPage();
        if (page == null) {
            return -2;
        }

        // indexOf matches by equals. Example: a fragment built at position 3 for page P, and after
        // reload P is at index 2, gives -2, so the pager destroys it and calls getItem(2) again.
        int index = mPagesList.indexOf(page);
        int position = pageFragment.getPagePosition();
        // same page at the same position means not changed (-1: position unchanged)
        if (index != -1 && position == index) {
            return -1;
        }

        return -2;
    }

    public OnPrimaryItemChangedListener getOnPrimaryItemChangedListener() {
        return primaryItemChangedListener;
    }

    public EntityBase getPage(int index) {
        if (mPagesList != null && mPagesList.size() > index && index >= 0) {
            return mPagesList.get(index);
        }

        return null;
    }

    /**
     * Returns the 1-based number of a page within its own file, counted from where the file's
     * first page sits in the list. Example: first page at index 4 and the target at index 6 gives
     * i = 4, 5, 6, so the count reaches 3 and breaks. If the target is never found, the count runs
     * to the end of the list. A null argument gives -1. A non-page, a page with no file, or a
     * first page missing from the list leaves 0, which the max raises to 1.
     */
    public int getPageNumber(EntityBase binderObject) {
        if (binderObject == null) {
            return -1;
        }
        int pageNumber = 0;
        if (binderObject instanceof BinderPage) {
            BinderPage binderPage = (BinderPage) binderObject;
            BinderFile binderFile = binderPage.getFile();
            if (binderFile != null) {
                BinderPage firstPage = binderFile.getFirstPage();
                // getPagePosition locks the same list again inside this block; Java monitors are
                // reentrant, so the nested lock does not block.
                synchronized (mPagesList) {
                    int firstPagePosition = getPagePosition(firstPage);
                    if (firstPagePosition != -1) {
                        for (int i = firstPagePosition; i < mPagesList.size(); i++) {
                            pageNumber++;
                            EntityBase binderElement = mPagesList.get(i);
                            if (binderElement != null && binderElement.equals(binderObject)) {
                                break;
                            }
                        }
                    }
                }

            }
        }
        return Math.max(pageNumber, 1);
    }

    /**
     * Returns the first index whose element equals the page, or -1 for null or no match; null
     * elements are skipped.
     */
    public int getPagePosition(EntityBase page) {
        Log.d(TAG, "getPagePosition page=" + page);
        if (page == null) {
            return -1;
        }

        synchronized (mPagesList) {
            if (mPagesList != null) {
                for (int i = 0; i < mPagesList.size(); i++) {
                    EntityBase entityBase = mPagesList.get(i);
                    if (entityBase != null && entityBase.equals(page)) {
                        return i;
                    }
                }
            }

            return -1;
        }
    }

    public List<EntityBase> getPages() {
        // Hands out the adapter's own list, so changes made through it reach the pager only after
        // a later notifyDataSetChanged.
        return mPagesList;
    }

    public Fragment getPrimaryItem() {
        return primaryFragment;
    }

    public void reload(List<EntityBase> allPages) {
        Log.d(TAG, "reload allPages=" + allPages);
        // A null list leaves the current pages in place, while an empty list clears the pager.
        if (allPages == null) {
            Log.e(TAG, "reload(), no pages");
            return;
        }

        mPagesList.clear();
        // The entries are copied into the adapter's own list, so the caller's list is not kept.
        mPagesList.addAll(allPages);
        // Makes the pager call getItemPosition for each live fragment and getItem for positions
        // that need a new one.
        super.notifyDataSetChanged();
    }

    public void setOnPrimaryItemChangedListener(OnPrimaryItemChangedListener listener) {
        primaryItemChangedListener = listener;
    }

    public void setPageControl(IPageControl pageControl) {
        mPageControl = pageControl;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != null) {
            Fragment newOne = (Fragment) object;

            // The pager calls this repeatedly for the same object, so the hand-over runs only when
            // the primary fragment actually changes.
            if (newOne != primaryFragment) {
                if (primaryFragment instanceof PageFragment)
                    ((PageFragment) primaryFragment).setPrimary(false);
                if (primaryFragment != null)
                    primaryFragment.setUserVisibleHint(false);

                newOne.setUserVisibleHint(true);
                primaryFragment = newOne;
                if (primaryFragment instanceof PageFragment) {
                    PageFragment pageFragment = (PageFragment) primaryFragment;
                    pageFragment.setPageControl(mPageControl);
                    // mPageControl must be set through setPageControl before a web or location
                    // page becomes primary, since showActionPanel is called on it directly.
                    if (pageFragment.isWebPage() || pageFragment.isLocationPage()) {
                        mPageControl.showActionPanel();
                    }
                    ((PageFragment) primaryFragment).setPrimary(true);
                }
                // The new fragment is stored before the listener runs, so getPrimaryItem inside
                // the callback returns it.
                if (primaryItemChangedListener != null) {
                    primaryItemChangedListener.onPrimaryItemChanged();
                }
            }
        }
    }
}
