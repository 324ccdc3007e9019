/*
 * Handles page-container events from a BinderPager for a sharing-page fragment. Audio and video
 * URLs are parsed into Uris and passed to CoreDeviceUtil with the fragment's activity, and video
 * also passes its MIME type. Single and long taps are ignored.
 */
package com.belrazo.core.internal;

import android.net.Uri;
import android.view.MotionEvent;

import com.belrazo.binder.model.util.CoreDeviceUtil;
import com.belrazo.binder.ui.pager.BinderPager;
import com.belrazo.meetsdk.share.SharingPageFragment;

public final class SharingPageListener implements BinderPager.OnPageContainerListener
{
    public final SharingPageFragment fragment;

    public SharingPageListener(SharingPageFragment sharingPageFragment) {
        this.fragment = sharingPageFragment;
    }

    public void onLongTapConfirmed(MotionEvent e) {
    }

    public void onPlayAudio(String url) {
        CoreDeviceUtil.playAudio(this.fragment.getActivity(), Uri.parse(url));
    }

    public void onPlayVideo(String url, String mime) {
        CoreDeviceUtil.playVideo(this.fragment.getActivity(), Uri.parse(url), mime);
    }

    public void onSingleTapConfirmed(MotionEvent e) {
    }
}
