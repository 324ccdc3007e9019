package com.belrazo.binder.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the web screen needs nothing of the app's own start.
@Config(application = android.app.Application.class)
public class BaseWebActivityTest {

    private BaseWebActivity open(String url) {
        Intent intent = new Intent().putExtra("url", url);
        ActivityController<BaseWebActivity> controller = Robolectric.buildActivity(BaseWebActivity.class, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void showsTheUrlItWasStartedWithAndKeepsLinksInItsView() {
        BaseWebActivity activity = open("http://127.0.0.1/help.html");
        assertEquals("http://127.0.0.1/help.html", shadowOf(activity.webView).getLastLoadedUrl());

        boolean handled = shadowOf(activity.webView).getWebViewClient()
                .shouldOverrideUrlLoading(activity.webView, "http://127.0.0.1/next.html");
        assertTrue(handled);
        assertEquals("http://127.0.0.1/next.html", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
