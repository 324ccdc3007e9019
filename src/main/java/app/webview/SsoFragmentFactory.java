/*
 * Supplies one of two objects for an SsoWebViewFragment, chosen by kind. Kind 0 builds a
 * ShareHandler bound to the fragment's activity and coroutine scope. Any other kind parses the
 * view model's share JSON into a CommonSsoWebViewConfig or yields null. Each invoke builds a new
 * object.
 */
package app.webview;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleScopes;

import com.google.gson.Gson;
import com.sc.next.android.model.CommonSsoWebViewConfig;
import com.sc.next.android.ui.SsoWebViewFragment;

import app.social.ShareHandler;

import fs.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ns.h_2;

import qr.m_2;

public final class SsoFragmentFactory implements es.a_2 {
    public final int kind;
    
    public final SsoWebViewFragment fragment;

    public SsoFragmentFactory(final SsoWebViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final SsoWebViewFragment fragment = this.fragment;
        // Only kind 0 needs the fragment to be attached; every other value takes the parsing
        // branch.
        switch (this.kind) {
            case 0: {
                final int defaultBackgroundColor = SsoWebViewFragment.defaultBackgroundColor;

                final FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.e(requireActivity, "requireActivity(...)");
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                // The handler starts the chooser it builds from this fragment, under the request code
                // it hands on.
                return new ShareHandler(requireActivity, LifecycleScopes.d(fragment), (Function2) (intent, requestCode) -> {
                    fragment.startActivityForResult((Intent) intent, (Integer) requestCode);
                    return Unit.INSTANCE;
                });
            }
            default: {
                final int defaultBackgroundColor = SsoWebViewFragment.defaultBackgroundColor;
                final String configJson = fragment.getViewModel().getShareJson();
                Intrinsics.c((Object)configJson);
                String o;
                // When h_2.X reports true for the JSON text, parsing is skipped and null is
                // returned.
                if (h_2.X((CharSequence)configJson)) {
                    o = null;
                }
                else {
                    o = configJson;
                }
                CommonSsoWebViewConfig config = null;
                if (o != null) {
                    Object parsed;
                    try {
                        final Gson gson = fragment.gson;
                        // Anything Gson throws, such as a syntax error for malformed text, is
                        // caught here and does not leave invoke.
                        parsed = gson.fromJson(o, CommonSsoWebViewConfig.class);
                    } catch (Throwable e) {
                        parsed = a.a_2.i(e);
                    }
                    // A failed parse yields no config.
                    if (!(parsed instanceof m_2)) {
                        // A parse result that is not an m_2 is cast to the config and returned, so
                        // callers must still handle a null config.
                        config = (CommonSsoWebViewConfig) parsed;
                    }
                }
                return config;
            }
        }
    }
}
