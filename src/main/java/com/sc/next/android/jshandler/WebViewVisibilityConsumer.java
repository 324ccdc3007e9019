/*
 * Event-bus consumer that sends the core web view fragment back to its navigation destination
 * after a possible restart of its activity. Kind 0 lets the first event argument suppress the
 * restart; kind 1 never skips it.
 */
package com.sc.next.android.jshandler;

import com.sc.next.android.R;
import com.sc.next.android.ui.SCCoreWebViewFragment;

import java.util.List;
import java.util.function.Consumer;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import fs.Intrinsics;
import app.secure.StringLookup;

public final class WebViewVisibilityConsumer implements Consumer {
    public final int kind;
    public final SCCoreWebViewFragment fragment;

    public WebViewVisibilityConsumer(CoreWebViewBridgeHandler handler, SCCoreWebViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object object) {
        switch(kind) {
            case 0: {
        Intrinsics.f((List) object, StringLookup.get(1404));
        // Only a first element that is a String equal to the looked-up value skips the restart. An
        // empty list gives null, which never matches, so the activity is restarted.
        Object value = CollectionsKt.firstOrNull((List) object);
        SCCoreWebViewFragment coreFragment = fragment;
        CoreWebViewBridgeHandler.restartActivity(coreFragment, Intrinsics.areEqual(value instanceof String ? (String)value : null, StringLookup.get(1405)));
        // Back to the core web view's destination (kept on the stack, no state saved).
        NavHostFragment.findNavController(coreFragment).popBackStack(R.Ids.sc_core_webview, false, false);

        return;
            } default: {
        Intrinsics.f((List) object, StringLookup.get(1403));
        // In both kinds the restart is requested before the back-stack pop.
        CoreWebViewBridgeHandler.restartActivity(fragment, false);

        NavHostFragment.findNavController(fragment).popBackStack(R.Ids.sc_core_webview, false, false);

        return;
            }
        }
    }
}
