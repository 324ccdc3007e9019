/*
 * Shows HTML markup passed as the "bbcode" argument, or else the page at the "img_url" argument,
 * in a zoomable WebView under a close bar. The bar's right text button tears down the adaptive UI
 * of the host activity.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;

/**
 * Shows a BBCode or image preview in a WebView.
 */

public class BBCodePreviewFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener {
    /**
     * Looked up in onViewCreated, so it is null until the view exists.
     */
    public WebView webView;
    public BBCodePreviewFragment(){

    }
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new CloseBarConfiguration3();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the bar's right text button is handled; clicks from any other view are ignored.
        if (id == R.IdResources.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is the inherited root reference; it is inflated without attaching, and the
        // container adds it.
        mRootView = inflater.inflate(R.layout.fragment_bbcode_preview, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = (WebView) view.findViewById(R.IdResources.webView);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Runs before any content loads, so its settings apply to the first page as well.
        AndroidUtils.checkWebView(webView);
        String bbcode = null;
        if(getArguments() != null){
            bbcode = getArguments().getString("bbcode");
        }
        // The markup wins when it is present. The image URL is tried only when "bbcode" is null or
        // empty, and the WebView stays blank when both are missing.
        if(!TextUtils.isEmpty(bbcode)){
            webView.loadData(bbcode,"text/html","utf-8");
        }else{
            String imgUrl = null;
            if(getArguments() != null){
                imgUrl = getArguments().getString("img_url");
            }
            if(!TextUtils.isEmpty(imgUrl))
                webView.loadUrl(imgUrl);
        }
    }

}
