package com.sc.securewebview.jsbridge.whitelist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import app.secure.StringLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The secure web view's URL checker as SecureWebView builds it (on the application context, its
 * allow lists read from res/xml/config.xml): a page the lists don't name is not loaded natively,
 * and media links are told apart by the path alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlCheckerImplTest {
    private final UrlCheckerImpl checker = new UrlCheckerImpl(RuntimeEnvironment.getApplication());

    @Test
    public void pageNoListNamesIsNotWhitelisted() {
        assertFalse(checker.isInWhiteList("https://127.0.0.1:8080/app/index.html"));
        // no exit link is known, so any other URL may be opened
        assertTrue(checker.isValidUrl(Uri.parse("https://127.0.0.1:8080/app/index.html"), null));
    }

    @Test
    public void leadingWildcardEntryAllowsItsHosts() {
        System.setProperty("shield.lookup.1644", "https://*.example.com");
        try {
            UrlCheckerImpl wildcard = new UrlCheckerImpl(RuntimeEnvironment.getApplication());
            assertTrue(wildcard.isInWhiteList("https://pages.example.com/app/index.html"));
        } finally {
            System.clearProperty("shield.lookup.1644");
        }
    }

    @Test
    public void mediaLinkIsToldByItsPathOnly() {
        String suffix = StringLookup.lookup(1643);
        assertTrue(checker.checkLinkIsMedia("https://127.0.0.1:8080/clip" + suffix + "?t=1#x"));
        assertFalse(checker.checkLinkIsMedia("https://127.0.0.1:8080/clip?f=" + suffix));
        assertFalse(checker.checkLinkIsMedia(""));
    }
}
