/*
 * Lets a WebView's video play full screen inside the hosting activity. onShowCustomView saves the
 * window's system UI flags, the requested orientation and the WebView's callback on the activity,
 * adds the video view over the decor view and forces immersive landscape, and onHideCustomView
 * undoes each step from those saved values. A show request while a video view is already up hides
 * it instead. It also supplies a blank poster and a loading view that is inflated once.
 */
package com.belrazo.binder.internal;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.bbcode.YoutubePlayActivity;

public final class YoutubeWebChromeClient extends WebChromeClient {
    public final YoutubePlayActivity activity;

    public YoutubeWebChromeClient(YoutubePlayActivity youtubePlayActivity) {
        this.activity = youtubePlayActivity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // The poster is a fully transparent 50 by 50 bitmap, so no poster image is drawn.
        return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated on first use and cached on the activity, so later calls return the same view.
        if (this.activity.loadingView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
            this.activity.loadingView = layoutInflater.inflate(R.layout.video_layout_loading, null);
        }
        return this.activity.loadingView;
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout) this.activity.getWindow().getDecorView()).removeView(this.activity.customView);
        // Clearing customView lets the next onShowCustomView add a view instead of hiding.
        this.activity.customView = null;
        if (this.activity.placeholderView != null) {
            this.activity.placeholderView.setVisibility(View.GONE);
        }
        // Restores the flags and orientation captured in onShowCustomView.
        this.activity.getWindow().getDecorView().setSystemUiVisibility(this.activity.savedUiVisibility);
        YoutubePlayActivity youtubePlayActivity = this.activity;
        youtubePlayActivity.setRequestedOrientation(youtubePlayActivity.savedOrientation);
        if (this.activity.customViewCallback != null) {
            // The WebView is told the video view is gone, and the callback is dropped so it is
            // called only once.
            this.activity.customViewCallback.onCustomViewHidden();
            this.activity.customViewCallback = null;
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // Acts as a toggle: a show while a view is up hides the current one, and the new view is
        // not added.
        if (this.activity.customView != null) {
            onHideCustomView();
            return;
        }
        this.activity.customView = view;
        // System UI flags and orientation are saved before they are changed below, so hiding can
        // restore them.
        this.activity.savedUiVisibility = this.activity.getWindow().getDecorView().getSystemUiVisibility();
        this.activity.savedOrientation = this.activity.getRequestedOrientation();
        this.activity.customViewCallback = customViewCallback;
        ((FrameLayout) this.activity.getWindow().getDecorView()).addView(this.activity.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (this.activity.placeholderView != null) {
            this.activity.placeholderView.setVisibility(View.VISIBLE);
        }
        // The immersive and fullscreen flags hide the status and navigation bars, while the layout
        // flags keep the content from resizing as those bars appear or disappear.
        this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
