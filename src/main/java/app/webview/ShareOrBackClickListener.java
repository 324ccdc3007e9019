/*
 * One click handler type for two buttons of an SsoWebViewFragment, chosen by action. Action 0
 * shares content using the fragment's parsed share config, and any other value triggers the
 * activity's back press.
 */
package app.webview;

import android.view.View;

import com.sc.next.android.model.CommonSsoWebViewConfig;
import com.sc.next.android.ui.SsoWebViewFragment;

import org.json.JSONArray;

import app.social.ShareHandler;
import ns.h_2;

public final class ShareOrBackClickListener implements View.OnClickListener {
    public final int action;
    public final SsoWebViewFragment fragment;

    public ShareOrBackClickListener(final SsoWebViewFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final SsoWebViewFragment fragment = this.fragment;
        // Only 0 is the share action; every other value, negatives included, falls through to the
        // back press.
        switch (this.action) {
            case 0: {
                final int default_BACKGROUND_COLOR = SsoWebViewFragment.defaultBackgroundColor;
                final CommonSsoWebViewConfig commonSsoWebViewConfig = (CommonSsoWebViewConfig)fragment.secondaryLazy.getValue();
                CommonSsoWebViewConfig.ShareJson shareJson;
                // The config comes from secondaryLazy and may be null; with no config or no share
                // data, the click does nothing.
                if (commonSsoWebViewConfig != null) {
                    shareJson = commonSsoWebViewConfig.getShareJson();
                }
                else {
                    shareJson = null;
                }
                if (shareJson != null) {
                    final String title = shareJson.getTitle();
                    String url;
                    // When h_2.X reports true for the title, the fragment's URL is passed as the
                    // last share argument in its place.
                    if (h_2.X((CharSequence)title)) {
                        url = fragment.getUrl();
                    }
                    else {
                        url = title;
                    }
                    ((ShareHandler)fragment.primaryLazy.getValue()).share(shareJson.getShareMessage(), "", new JSONArray(), shareJson.getShareURL(), url);
                    // The share call receives the config's message and share URL, plus an empty
                    // string and an empty JSON array.
                    return;
                }
                break;
            }
            default: {
                final int default_BACKGROUND_COLOR2 = SsoWebViewFragment.defaultBackgroundColor;
                // The press goes through the dispatcher, so registered back callbacks run before
                // the activity's default handling.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }

}
