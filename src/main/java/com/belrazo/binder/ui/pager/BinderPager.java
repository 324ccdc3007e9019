/*
 * A ViewPager of binder pages and files. It decides when a drag becomes a page swipe, loads its
 * data through a CorePagerPresenter, and forwards taps and media requests from the event bus to a
 * listener. Attaching initializes the presenter from a CorePagerVO tag and registers on the bus.
 * Detaching cleans up and drops the presenter, after which reload does nothing. Touch interception
 * depends on the primary PageFragment's editing and scaled state, the type of the current page and
 * how near the touch is to the screen edges.
 */
package com.belrazo.binder.ui.pager;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.eventbus.CoreBusProvider;
import com.belrazo.binder.ui.eventbus.CoreEvent;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Map;

public class BinderPager extends ViewPager implements CorePagerView {
    public static final int DEFAULT_FLAG = MeasureSpec.UNSPECIFIED;
    protected CorePagerPresenter mPresenter;
    public OnCorePagerListener corePagerListener;
    public OnPageContainerListener pageContainerListener;

    /**
     * True after the one-argument setCurrentItem. Cleared at each intercepted ACTION_DOWN, so the
     * swipe that follows counts as a user change.
     */
    public boolean pageChangedByCode = true;

    /**
     * Where the current gesture started, in view coordinates. Used to measure the horizontal drag
     * and reset to 0,0 on ACTION_UP.
     */
    public final Point touchDownPoint = new Point();

    public boolean pageSwitchEnabled = true;
    // width of the edge area in dp, converted to px in init()
    public int edgeMargin = 25;
    /**
     * X position in px beyond which a touch counts as the right edge. Set in init.
     */
    public int rightEdgeLimit = 0;

    public BinderPager(Context context) {
        super(context);

        init(context);
    }

    public BinderPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void init(Context context) {
        Log.d("BinderPager", "init(context) ");
        // edgeMargin starts in dp and is overwritten in px, so init must run only once per
        // instance. At density 3, 25 dp becomes 75 px.
        edgeMargin = dip2px(context, edgeMargin);
        // The screen width goes to dp and back to px, then the margin is subtracted. A 1080 px
        // screen at 480 dpi gives 360 dp, then 1080 px, and a limit of 1080 - 75 = 1005.
        rightEdgeLimit = dip2px(context, getScreenWidthInDp(context)) - edgeMargin;

        initPresenter();
    }

    public void initPresenter() {
        mPresenter = new CorePagerPresenterImpl();
    }

    public int getScreenDensity(Context context) {
        if (context == null)
            return 0;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.densityDpi;
    }

    public int getScreenWidthInDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // densityDpi / 160 is the dp scale, so pixels divided by it give the width in dp,
        // truncated.
        return (int) (dm.widthPixels / (getScreenDensity(context) / (float) 160));
    }

    public int dip2px(Context context, float dip) {
        float f = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 25 dp at 2.625
        // gives 65.625 + 0.5, which is 66.
        return (int) (dip * f + 0.5F);
    }

    public void setOnCorePagerListener(OnCorePagerListener listener) {
        corePagerListener = listener;
    }

    public void setOnPageContainerListener(OnPageContainerListener listener) {
        pageContainerListener = listener;
    }

    @Override
    public void jumpTo(EntityBase page) {
        Log.d("BinderPager", "jumpTo page=" + page);
        CorePagerAdapter adapter = (CorePagerAdapter) getAdapter();
        if (adapter != null) {
            int position = adapter.getPagePosition(page);
            // An unknown page, at position -1, falls back to the first page.
            if (position == -1)
                position = 0;
            // This boolean is the changedByCode flag of the overload below, not ViewPager's
            // smooth-scroll flag.
            setCurrentItem(position, true);
            // From here, only position 0, including the fallback, is reported to the listener.
            if (position == 0 && corePagerListener != null) {
                corePagerListener.notifyPageSelected(0);
            }
        }
    }

    public boolean isTouchPageCenter(MotionEvent event) {
        CorePagerAdapter adapter = (CorePagerAdapter) getAdapter();
        if (adapter != null) {
            PageFragment fragment = (PageFragment) adapter.getPrimaryItem();
            if (fragment != null) {
                // The primary fragment decides what counts as the center. With no adapter or
                // fragment the answer is false.
                return fragment.isInCenter((int) event.getX(), (int) event.getY());
            }
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no primary fragment nothing is intercepted, so the children get every event.
        if (getPrimaryFragment() == null)
            return false;

        // Interception only happens when switching is enabled and the primary fragment is neither
        // being edited nor scaled. Otherwise false lets the page handle the gesture.
        if (pageSwitchEnabled && !getPrimaryFragment().isEditing() && !getPrimaryFragment().isScaled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                resetPageChangedByCodeFlag();

                touchDownPoint.x = (int) event.getX();
                touchDownPoint.y = (int) event.getY();

                // With a 75 px margin and a limit of 1005, a down at x = 40 or x = 1020 is claimed
                // at once unless the current page is a web page.
                if (touchDownPoint.x < edgeMargin || touchDownPoint.x > rightEdgeLimit) {
                    // a touch in the edge area is intercepted, except on web pages
                    CorePagerAdapter adapter = (CorePagerAdapter) getAdapter();
                    int currentIndex = getCurrentItem();
                    if (adapter != null) {
                        EntityBase item = adapter.getPage(currentIndex);
                        if (item != null && isWebPage(item)) {
                            return false;
                        }
                    }
                    return true;
                }
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchDownPoint.x = 0;
                touchDownPoint.y = 0;
            }

            // A single-pointer move on a swipeable page is decided here by horizontal distance
            // only. With a slop of 24, a move from x 100 to 130 gives 30 and is intercepted.
            if (event.getAction() == MotionEvent.ACTION_MOVE && isSwipable()) {
                if (event.getPointerCount() == 1) {
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    Point p = new Point((int) event.getX(), (int) event.getY());
                    int dx = Math.abs(p.x - touchDownPoint.x);
                    return dx >= touchSlop;
                }
            }
            // All other cases go to ViewPager's own logic. IllegalArgumentException and
            // ArrayIndexOutOfBoundsException are printed and count as no interception.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Web and map pages never swipe by drag. Other pages swipe unless the primary fragment is
     * scaled, and with no adapter swiping is allowed.
     */
    public boolean isSwipable() {
        CorePagerAdapter adapter = (CorePagerAdapter) getAdapter();
        int currentIndex = getCurrentItem();
        if (adapter != null) {
            EntityBase item = adapter.getPage(currentIndex);
            if (isWebPage(item)) {
                return false;
            }
            if (isMapPage(item)) {
                return false;
            }
            PageFragment fragment = (PageFragment) adapter.getPrimaryItem();
            if (fragment != null) {
                return !fragment.isScaled();
            }
        }
        return true;
    }

    public boolean isWebPage(EntityBase item) {
        if (item instanceof BinderPage) {
            BinderPage page = (BinderPage) item;
            int pageType = page.getType();
            // Types 20 and 60 are the two types WebPagePresenterImpl acts on.
            if (pageType == 20 || pageType == 60) {
                return true;
            }
        }
        return false;
    }

    public boolean isMapPage(EntityBase item) {
        if (item instanceof BinderPage) {
            BinderPage page = (BinderPage) item;
            int pageType = page.getType();
            if (pageType == 90) {
                return true;
            }
        }
        return false;
    }

    public boolean isUnknownPage(EntityBase item) {
        // Every BinderFile counts, whatever its content.
        if (item instanceof BinderFile) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Loading comes before bus registration. The CorePagerVO tag must already be set for the
        // presenter to be initialized.
        loadData();
        registerCoreBusEvent();
    }

    @Override
    public void onDetachedFromWindow() {
        // cleanup runs before onViewDestroy, then the presenter is dropped. Only init creates one,
        // so after a reattach this pager no longer loads or reloads.
        if (mPresenter != null) {
            mPresenter.cleanup();
            mPresenter.onViewDestroy();
            mPresenter = null;
        }

        unregisterCoreBusEvent();

        super.onDetachedFromWindow();
    }

    public void registerCoreBusEvent() {
        CoreBusProvider.getInstance().d(this);
    }

    public void unregisterCoreBusEvent() {
        CoreBusProvider.getInstance().f(this);
    }

    @Subscribe
    public void onSubscribeEvent(CoreEvent event) {
        // Ids 501 and 504 carry a MotionEvent, 502 a Map with "url" and "fileName" strings, and
        // 503 a String. Each is forwarded only when a listener is set, and other ids are ignored.
        switch (event.getId()) {
            case 501:
                if (pageContainerListener != null) {
                    pageContainerListener.onSingleTapConfirmed((MotionEvent) event.obj);
                }
                break;
            case 502:
                if (pageContainerListener != null) {
                    Map obj = (Map) event.obj;
                    pageContainerListener.onPlayVideo((String) obj.get("url"), (String) obj.get("fileName"));
                }
                break;
            case 503:
                if (pageContainerListener != null) {
                    pageContainerListener.onPlayAudio((String) event.obj);
                }
                break;
            case 504:
                if (pageContainerListener != null) {
                    pageContainerListener.onLongTapConfirmed((MotionEvent) event.obj);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getAdapter() != null && getAdapter().getCount() == 0) {
            ev.getAction();
        }
        try {
            // An IllegalArgumentException from ViewPager is printed, and the event is still
            // reported as handled.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return true;
    }

    public void setPageSwitchEnabled(boolean pageSwitchEnabled) {
        this.pageSwitchEnabled = pageSwitchEnabled;
    }

    public void dimBackground(boolean dim) {
        // Requires a primary fragment to exist.
        getPrimaryFragment().dimBackground(dim);
    }

    public void disableAutoReload() {
        if (mPresenter != null) {
            mPresenter.disableAutoReload();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    public PageFragment getPrimaryFragment() {
        Log.d("BinderPager", "getPrimaryFragment ");
        CorePagerAdapter adapter = (CorePagerAdapter) getAdapter();
        if (adapter != null) {
            return (PageFragment) adapter.getPrimaryItem();
        }
        return null;
    }

    @Override
    public void setCurrentItem(int item) {
        Log.d("BinderPager", "setCurrentItem position=" + item);
        super.setCurrentItem(item);
        // The flag is set after the switch here but before it in the two-argument overload. A page
        // callback that runs inside super.setCurrentItem sees the old value here and the new one
        // there.
        pageChangedByCode = true;
    }

    @Override
    public void setCurrentItem(int item, boolean changedByCode) {
        Log.d("BinderPager", "setCurrentItem position=" + item + " changedByCode=" + changedByCode);
        pageChangedByCode = changedByCode;
        super.setCurrentItem(item);
    }

    public boolean isPageChangedByCode() {
        return pageChangedByCode;
    }

    public void resetPageChangedByCodeFlag() {
        pageChangedByCode = false;
    }

    @Override
    public void setListItems(List<EntityBase> pages) {
        Log.d("BinderPager", "setListItems pages=" + pages);
        CorePagerAdapter adapter = (CorePagerAdapter) getAdapter();
        if (adapter != null) {
            adapter.reload(pages);
        }
    }

    public void notifyDataSetInvalid() {
        // Reloads without asking the callback to check the selected page.
        reload(false);
    }

    /**
     * CorePagerView events processing
     */

    @Override
    public <T> void notifyItemsCreated(final List<T> items) {
        // Creations, updates and order changes reload with checkSelected false. Deletions pass
        // true.
        reload(false);
    }

    @Override
    public <T> void notifyItemsUpdated(final List<T> items) {
        if (items != null && !items.isEmpty()) {
            T page = items.get(0);
            if (corePagerListener != null) {
                // Only the first item is checked, and only a BinderFile is reported as a file
                // update before the reload.
                if (page instanceof BinderFile) {
                    corePagerListener.notifyFileUpdated((BinderFile) page);
                }
            }
        }
        reload(false);
    }

    @Override
    public void notifyItemsOrderUpdated() {
        reload(false);
    }

    @Override
    public <T> void notifyItemsDeleted(final List<T> items) {
        reload(true);
    }

    public void loadData() {
        if (mPresenter != null) {
            Object tag = getTag();
            // A tag that is not a CorePagerVO skips initialize, but onViewCreate still runs.
            if (tag instanceof CorePagerVO) {
                mPresenter.initialize((CorePagerVO) tag);
            }
            mPresenter.onViewCreate(this);
        }
    }

    public void reload(boolean checkSelected) {
        if (mPresenter != null) {
            CorePagerAdapter adapter = (CorePagerAdapter) getAdapter();
            int currentIndex = getCurrentItem();
            // The page at the current index is taken before reloading and passed to the callback
            // with the flag. An adapter must be set.
            EntityBase curr = adapter.getPage(currentIndex);
            mPresenter.reload(new PagerSelectionCallback(this, checkSelected, curr));
        }
    }

    /**
     * Receives the bus events that onSubscribeEvent forwards.
     */
    public interface OnPageContainerListener {
        public void onSingleTapConfirmed(MotionEvent event);

        public void onLongTapConfirmed(MotionEvent e);

        public void onPlayVideo(String link, String list);

        public void onPlayAudio(String batchId);
    }
}

// end of file
