package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webfilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.WebViewFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactSelectListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.listener.StatusCallback;

/**
 * The contacts filter page (BlankFilterActivity, "extra_contacts_filter_view"). The page reports
 * the filters the user picked through the "filterBridge" object; "apply" (onCancel) returns them to
 * the contacts list as "filter_count" and "filter_strings" (none when nothing is picked: the list
 * is not narrowed), "clear all" (onSuccess) drops them and loads the page afresh.
 */
public class WebFilterFragment extends WebViewFragment implements StatusCallback {

    /** The picks the page reported, kept with the shared web view's page (cleared when it is loaded afresh). */
    public static final ArrayList<String> filterStrings = new ArrayList<>();

    public WebFilterFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The page is the contacts' shared web view (ContactSelectListener.getSharedWebView), kept across
        // openings with the picks made on it: it takes the place of the layout's own (from an earlier
        // opening's screen, if still there). Only the first opening carries the page's address and loads it.
        WebView own = view.findViewById(R.id.webview);
        WebView shared = ContactSelectListener.getSharedWebView();
        if (shared.getParent() != null) {
            ((ViewGroup) shared.getParent()).removeView(shared);
        }
        ViewGroup parent = (ViewGroup) own.getParent();
        shared.setId(R.id.webview);
        parent.addView(shared, parent.indexOfChild(own), own.getLayoutParams());
        parent.removeView(own);
        own.destroy();
        if (!TextUtils.isEmpty(destinationUrl)) {
            synchronized (filterStrings) {
                filterStrings.clear();
            }
        }
        super.onViewCreated(view, savedInstanceState);
        if (webView != null) {
            webView.addJavascriptInterface(new FilterBridge(), "filterBridge");
        }
    }

    @Override
    public void onDestroyView() {
        // The shared web view outlives this screen: not destroyed with it.
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onSuccess() {
        synchronized (filterStrings) {
            filterStrings.clear();
        }
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onCancel() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ArrayList<String> selected;
        synchronized (filterStrings) {
            selected = new ArrayList<>(filterStrings);
        }
        Intent result = new Intent();
        result.putExtra("filter_count", selected.size());
        result.putStringArrayListExtra("filter_strings", selected.isEmpty() ? null : selected);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * Called by the page (on a web view thread) with a JSON array of the selected filters.
     */
    public final class FilterBridge {
        @JavascriptInterface
        public void setFilters(String json) {
            ArrayList<String> parsed = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    parsed.add(array.getString(i));
                }
            } catch (JSONException e) {
                return;
            }
            synchronized (filterStrings) {
                filterStrings.clear();
                filterStrings.addAll(parsed);
            }
        }
    }
}
