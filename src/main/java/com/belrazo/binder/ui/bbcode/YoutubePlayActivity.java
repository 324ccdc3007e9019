package com.belrazo.binder.ui.bbcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.belrazo.binder.internal.YoutubeWebChromeClient;

/**
 * Plays a YouTube video of a chat message in a web view; YoutubeWebChromeClient takes the video
 * full screen and back, keeping its state in the fields below.
 */
public class YoutubePlayActivity extends AppCompatActivity {
    public View loadingView;
    public View customView;
    public View placeholderView;
    public int savedUiVisibility;
    public int savedOrientation;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public WebView webView;
    /** The activity's embedded players; one starting to play stops the others. */
    public final ArrayList<YoutubePlayerView> playerViews = new ArrayList<>();

    public static void open(Context context, String videoUrl) {
        Intent intent = new Intent(context, YoutubePlayActivity.class);
        intent.putExtra("video_url", videoUrl);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new YoutubeWebChromeClient(this));
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Covers the page while the video is shown full screen.
        placeholderView = new View(this);
        placeholderView.setBackgroundColor(0xFF000000);
        placeholderView.setVisibility(View.GONE);
        root.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        String videoUrl = getIntent().getStringExtra("video_url");
        if (videoUrl != null) {
            webView.loadUrl(videoUrl);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
