/*
 * Handles rich-text clicks for the terms and conditions link and ignores the clicked url itself.
 * If the config flags the terms as external, the configured terms URL opens in another app.
 * Otherwise the URL from the app-wide config loads in a WebView shown inside an AlertDialog. All
 * other click hooks do nothing or return false.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.AndroidUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;

public final class TermsLinkClickListener extends FlexibleRichTextView.OnViewClickListener {

    public final CustomerHomeFragment fragment;
    public final ConfigResponse.DataBean config;

    public TermsLinkClickListener(CustomerHomeFragment fragment, ConfigResponse.DataBean config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public final boolean onUrlClick(View view, String url) {
        // The flag comes from the config passed in at construction, while the in-app branch reads
        // MEPAppConfig's current config, so the two sources can differ.
        if (config.getIs_terms_and_condition_ext_url()) {
            Uri uri = Uri.parse(config.getTerms_and_conditions_url());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // EXTRA_APPLICATION_ID tags the intent with this package, letting a browser reuse one
            // window for this app's links.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, fragment.getContext().getPackageName());
            try {
                fragment.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.getContext(), "No app found to open this link", Toast.LENGTH_SHORT).show();
            }
        } else {
            String termsUrl;
            ConfigResponse.DataBean dataBean = MEPAppConfig.getConfigDataBean();
            // A missing config or an empty terms URL makes the click do nothing visible, though it
            // is still reported as handled.
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getTerms_and_conditions_url())) {

                View layoutView = fragment.getLayoutInflater().inflate(R.layout.layout_t_c_alert, null);
                WebView temp_t_c_WebView = layoutView.findViewById(R.id.webview);

                WebSettings webSettings = temp_t_c_WebView.getSettings();
                // No cache means each opening of the dialog fetches the page again.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setJavaScriptEnabled(true);
                AndroidUtils.checkWebView(temp_t_c_WebView);
                temp_t_c_WebView.setWebViewClient(new TermsWebViewClient(fragment));
                termsUrl = dataBean.getTerms_and_conditions_url();
                temp_t_c_WebView.loadUrl(termsUrl);
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setView(layoutView);
                // A null listener lets OK simply close the dialog.
                builder.setPositiveButton(R.string.OK, null);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

        // The click counts as consumed in both branches, including when nothing was shown.
        return true;
    }

    @Override
    public final void onQuoteButtonClick(View view, boolean hasPropQuote) {
    }

    @Override
    public final boolean onRootViewLongClick(View view) {
        return false;
    }

    @Override
    public final void onAttClick(Attachment att) {
    }

    @Override
    public final void onMxButtonClick(View view) {
    }

    @Override
    public final void onImgClick(ImageView imageView) {
    }

    @Override
    public final void onRootViewClick(View view) {
    }
}
