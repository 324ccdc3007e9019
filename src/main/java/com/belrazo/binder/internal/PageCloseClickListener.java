package com.belrazo.binder.internal;

import android.view.View;

public final class PageCloseClickListener implements View.OnClickListener {
    public final FadeAnimationHost host;

    public PageCloseClickListener(FadeAnimationHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.owner.pageListener.onPageCloseClick(v);
    }
}
