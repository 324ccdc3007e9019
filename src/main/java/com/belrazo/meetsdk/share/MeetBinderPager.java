/*
 * Pager that plugs the meeting presenter into the base pager and subscribes itself to the core
 * event bus. initPresenter supplies MeetPagerPresenterImpl. The register and unregister hooks add
 * or remove this instance on the CoreBusProvider singleton, so they are expected to be called in
 * pairs.
 */
package com.belrazo.meetsdk.share;

import android.content.Context;
import android.util.AttributeSet;

import com.belrazo.binder.ui.eventbus.CoreBusProvider;
import com.belrazo.binder.ui.eventbus.CoreEvent;
import com.belrazo.binder.ui.pager.BinderPager;
import com.belrazo.meetsdk.fileshare.MeetPagerPresenterImpl;

import org.greenrobot.eventbus.Subscribe;

public class MeetBinderPager extends BinderPager {
    public MeetBinderPager(Context context) {
        super(context);
    }

    public MeetBinderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initPresenter() {
        mPresenter = new MeetPagerPresenterImpl();
    }

    @Override
    @Subscribe
    public void onSubscribeEvent(CoreEvent event) {
        super.onSubscribeEvent(event);
    }

    @Override
    public void registerCoreBusEvent() {
        CoreBusProvider.getInstance().register(this);
    }

    @Override
    public void unregisterCoreBusEvent() {
        CoreBusProvider.getInstance().unregister(this);
    }
}
