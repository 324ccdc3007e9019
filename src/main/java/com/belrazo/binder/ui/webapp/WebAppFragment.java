/*
 * Shows one web page in a WebView under an action bar. setPresenter must be called before the view
 * is created, because onViewCreated configures the WebView and immediately calls openUrl with the
 * presenter's view data. openUrl sets up the action bar, lets WebAppViewHelper install the user
 * agent, cookies and JavaScript interfaces, and then loads the page. WebAppViewClient keeps http
 * and https links inside the WebView and hands other schemes to an activity. Back taps on the
 * action bar go to backListener.
 */
package com.belrazo.binder.ui.webapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.WebAppProgressClient;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.util.Log;

public class WebAppFragment extends MXFragment implements WebAppContract.View {
	private static final String TAG = "WebAppFragment";

	public final ActionBarClickListener actionBarClickListener = new ActionBarClickListener(this);
	public final WebAppViewClient webViewClient = new WebAppViewClient();
	public final WebAppProgressClient chromeClient = new WebAppProgressClient(this);

	public WebAppContract.Presenter presenter;
	public WebView webView;
	public ActionBarView actionBar;

	public ActionBarBackListener backListener;

	public static final int MIXED_CONTENT_ALWAYS_ALLOW = 0x0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The instance, including presenter and backListener, survives configuration changes; only
		// the view is rebuilt.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_webapp, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		actionBar = view.findViewById(R.id.webapp_action_bar);
		actionBar.setOnClickListener(actionBarClickListener);

		webView = view.findViewById(R.id.webapp_webview);
		AndroidUtils.checkWebView(webView);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);

		// Enable Javascript
		webView.getSettings().setJavaScriptEnabled(true);

		// Block http subresources on https pages
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		openUrl(presenter.getViewData().title,
				presenter.getViewData().subtitle,
				presenter.getViewData().detail);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView's processing while the fragment is not in the foreground.
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The null check covers a fragment whose view was never created, and clearing the field
		// keeps the destroyed WebView from being reused.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * The first argument is loaded as the URL and the second is shown as the action-bar title.
	 * Example: openNewUrl passes detail "", which is not null, so the left chevron appears with
	 * empty text.
	 */
	public void openUrl(String title, String subtitle, String detail) {
		actionBar.setTitle(subtitle);
		if (detail == null) {
			actionBar.hideLeftButton();
		} else {
			actionBar.setLeftChevronButton(0, null);
			actionBar.leftTextButton.setText(detail);
		}
		actionBar.rightFlipper.setVisibility(View.INVISIBLE);

		try {
			// Setup runs before loadUrl so that cookies, user agent and JavaScript interfaces are
			// in place for the request. If setup fails, the exception is printed and the page is
			// not loaded.
			WebAppViewHelper.setupWebView(getContext(), webView, presenter);
			webView.loadUrl(title);
			Log.d(TAG, "openUrl: load url({})", title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class WebAppViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView handle the load itself.
			if (url == null) {
				return false;
			}

			// Web links stay inside this WebView.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
				return true;
			}

			// Other schemes go to whatever activity handles ACTION_VIEW. If none can, the
			// exception is caught and returning false leaves the load to the WebView.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Log.d(TAG, "shouldOverrideUrlLoading: unable to handle " + url);
				return false;
			}
		}
	}

	@Override
	public void setPresenter(WebAppContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void openNewUrl(String url, String title) {
		openUrl(url, title, "");
	}

	public interface ActionBarBackListener{
		void onBackPressed();
	}
}
