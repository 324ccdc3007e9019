package com.belrazo.binder.ui.app;

import com.belrazo.binder.internal.BaseWebActivity;

/**
 * The web browser screen Navigator registers by default (WEB_BROWSER_ACTIVITY); an app may
 * register its own in its place.
 */
public class DefaultWebBrowserActivity extends BaseWebActivity {
}
