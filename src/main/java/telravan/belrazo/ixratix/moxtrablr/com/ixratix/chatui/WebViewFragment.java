/*
 * Shows a web page in a WebView, given a destination URL and optional POST fields through the
 * arguments. onCreate reads both. onViewCreated enables JavaScript, DOM storage and pinch zoom and
 * attaches page, chrome and download handlers. It then either posts the fields form-encoded or
 * loads the URL with a bearer-token header. onActivityResult returns files chosen for a page's
 * file input through filePathCallback, and onDestroy tears the WebView down.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.util.AndroidUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import app.text.StringChecks;

public class WebViewFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * Set while a page waits for a file; onActivityResult answers it once and clears it.
     */
    public ValueCallback filePathCallback = null;

    public String destinationUrl;
    public Map postData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only the file-chooser request is handled here; every other request code goes to the
        // superclass.
        if(requestCode == WebChromeHandler.REQUEST_FILE_CHOOSER){
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri[] results = null;
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[ clipData.getItemCount() ];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[ i ] = clipData.getItemAt(i).getUri();
                    }
                }
                // A data string replaces any clip-data results, so a single URI wins over a
                // multi-select list.
                if (dataString != null)
                    results = new Uri[]{ Uri.parse(dataString) };
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            } else {
                // Passing null on cancel tells the WebView no file was chosen, so the page's file
                // input can be used again.
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }

            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the URL argument is absent, nothing is loaded and only the progress bar is shown.
        destinationUrl = (String) getArguments().get("destination_url");

        postData = (Map) getArguments().getSerializable("extra_posturl_data");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_web, container, false);
    }

    @Override
    public void onDestroy() {
        // History is cleared before destroy, and the field is nulled so later code sees no view.
        if(this.webView != null) {
            this.webView.clearHistory();
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.pb_loading);

        AndroidUtils.checkWebView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);

        webView.setWebViewClient(new WebPageClient(this));

        webView.setWebChromeClient(new WebChromeHandler(this));

        webView.setDownloadListener(new WebDownloadListener(this));

        if(!TextUtils.isEmpty(destinationUrl))
            if(postData != null){

                StringBuffer postBody = new StringBuffer();

                String key;
                String value;

                // flag records whether a pair has been written, so "&" goes only between pairs;
                // {a=1, b="x y"} gives "a=1&b=x+y" in the map's key order.
                int flag = DEFAULT_VALUE;

                for(Iterator er = postData.keySet().iterator(); er.hasNext();){

                    key = (String) er.next();

                    value = (String) postData.get(key);

                    // Pairs with an empty key or an empty value are dropped.
                    if(StringChecks.isEmpty(key)) continue;

                    if(StringChecks.isEmpty(value)) continue;

                    if(flag != DEFAULT_VALUE){
                        postBody.append("&");
                    }

                    try {

                        // Only the value is URL-encoded; the key is appended as it is.
                        postBody.append(key + "=" + URLEncoder.encode(value, "UTF-8"));

                    } catch (UnsupportedEncodingException e) {

                        e.printStackTrace();

                    }

                    if(flag == DEFAULT_VALUE)
                        flag = 1;
                }

                // If every pair was dropped, the body is empty and nothing is posted.
                if(postBody.length() > DEFAULT_VALUE)
                    webView.postUrl(destinationUrl, postBody.toString().getBytes());

            } else {

                // The GET path sends the stored token as an Authorization header; the POST path
                // sends no extra headers.
                webView.loadUrl(destinationUrl, new HashMap<String, String>(){{
                    put("Authorization", "Bearer " + PreferenceManager.getToken(getContext()));
                }});
            }

        // Shown on every path, even when nothing was loaded.
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

    }
}
