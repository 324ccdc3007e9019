/*
 * Hosts a web-app page chosen from intent extras. handleIntent runs from onCreate on a fresh start
 * and from onNewIntent, and it checks the url, title and type extras. It then picks or creates the
 * fragment for that type and binds it to a new WebAppPresenter built from the extras and a
 * WebAppManager. The three fragment fields are reused across intents, so a later intent of the
 * same type re-targets the existing fragment. Back listeners either finish the activity or return
 * from the sorted fragment to the app fragment.
 */
package com.belrazo.binder.ui.webapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BoolStringsHolder;
import com.belrazo.binder.internal.WebAppNewUrlFragment;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.core.webapp.WebAppManager;
import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.util.Log;

public class WebAppActivity extends MXActivity {
	private static final String TAG = "WebAppActivity";
	public WebAppFragment embeddedFragment;
	public WebAppNewUrlFragment appFragment;
	public WebAppFragment sortedAppFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webapp);

		Log.d(TAG, "onCreate(savedInstanceState={}, intent={})...", savedInstanceState, getIntent());
		// On restore handleIntent is skipped, so only the listeners of fragment fields that are
		// already set get reattached.
		if (savedInstanceState == null) {
			handleIntent(getIntent());
		} else {
			if (embeddedFragment != null) {
				embeddedFragment.backListener = backListener;
			}
			if(appFragment != null) {
				appFragment.backListener = backListener;
			}
			// This runs after the assignment above, so appFragment ends up with
			// fragmentBackListener.
			if(appFragment != null) {
				appFragment.backListener = fragmentBackListener;
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent...");
		super.onNewIntent(intent);

		handleIntent(intent);
	}

	/**
	 * A missing url or title, or an unknown type, logs an error and finishes the activity without
	 * touching any fragment.
	 */
	public void handleIntent(Intent intent) {
		if (intent == null) {
			Log.e(TAG, "handleIntent failed: no intent!");
			finish();
			return;
		}

		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		String from = intent.getStringExtra("from");
		// An intent without a type extra defaults to 10, the embedded-app path.
		int type = intent.getIntExtra("type", 10);

		if (TextUtils.isEmpty(url)) {
			Log.e(TAG, "handleIntent failed: invalid url({})", url);
			finish();
			return;
		}

		if (TextUtils.isEmpty(title)) {
			Log.e(TAG, "handleIntent failed: invalid title({})", title);
			finish();
			return;
		}

		WebAppFragment fragment;
		WebAppManager webAppManager;

		FragmentManager fragmentManager = getSupportFragmentManager();
		boolean embedded = true;
		// Type 10 shows an embedded app; types 20 and 30 use the sorted subscription app manager.
		switch (type) {
			case 20:
				embedded = true;
				// The listener is only set when the fragment is first created; a reused fragment
				// keeps the one it already had.
				if (appFragment == null) {
					appFragment = new WebAppNewUrlFragment();
					fragment = appFragment;
					fragment.backListener = backListener;
				} else {
					fragment = appFragment;
				}
				webAppManager = WebAppManagerFactory.getInstance().getSortedSubscriptionAppManager();
				break;

			case 30:
				embedded = true;
				if (sortedAppFragment == null) {
					sortedAppFragment = new WebAppFragment();
					fragment = sortedAppFragment;
					fragment.backListener = fragmentBackListener;
				} else {
					fragment = sortedAppFragment;
				}
				webAppManager = WebAppManagerFactory.getInstance().getSortedSubscriptionAppManager();
				break;

			case 10:
				embedded = true;
				if (embeddedFragment == null) {
					embeddedFragment = new WebAppFragment();
					fragment = embeddedFragment;
					fragment.backListener = backListener;
				} else {
					fragment = embeddedFragment;
				}
				webAppManager = WebAppManagerFactory.getInstance().getEmbeddedAppManager();
				break;

			default:
				// Example: type 40 lands here, so the activity closes.
				Log.e(TAG, "handleIntent failed: invalid type({})", type);
				finish();
				return;
		}

		Log.d(TAG, "handleIntent(url={}, title={}, from={})...", url, title, from);
		BoolStringsHolder data = new BoolStringsHolder(embedded, url, title, from);

		WebAppPresenter presenter = new WebAppPresenter(data, webAppManager);
		// The bridge is set before setPresenter so that setupWebView can register it under the
		// JavaScript name the page calls.
		presenter.postMessageListener = new WebAppJsBridge(fragment);
		fragment.setPresenter(presenter);

		// This is the fragment currently in the container, or null on the first intent.
		WebAppFragment toFragment = (WebAppFragment) fragmentManager.findFragmentById(R.id.webapp_content);

		a_2 fragmentTransaction = new a_2(fragmentManager);
		if (!fragment.isAdded()) {
			fragmentTransaction.doAddOp(R.id.webapp_content, fragment, null, 1);
		}
		// A fragment already shown keeps its view, so onViewCreated will not run again; openUrl is
		// called directly to load the new presenter's data.
		if (toFragment == fragment) {
			fragment.openUrl(fragment.presenter.getViewData().title,
					fragment.presenter.getViewData().subtitle,
					fragment.presenter.getViewData().detail);
		}
		// On the first intent the container is empty, so only the add is committed.
		if (toFragment != null) {
			for (Object other : fragmentManager.getFragments()) {
				if (other != fragment && other instanceof WebAppFragment) {
					fragmentTransaction.n((WebAppFragment) other);
				}
			}
			fragmentTransaction.p(fragment);
		}
		fragmentTransaction.k();
	}

	/**
	 * Field initializers run before onCreate, so both listeners exist when onCreate and
	 * handleIntent assign them.
	 */
	public final ActivityBackListener backListener = new ActivityBackListener(this);

	public final FragmentBackListener fragmentBackListener = new FragmentBackListener(this);

}
