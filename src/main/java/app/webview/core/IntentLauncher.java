package app.webview.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import browser.BrowserPackageResolver;

import app.support3.ExecutorHolder;

import app.device.NotificationIdCache;

import app.check.Intrinsics;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.text.StringUtils2;

/**
 * Utility to dispatch URIs to external apps or browsers.
 * Supports customizable URI transformation before output.
 */
public abstract class IntentLauncher {

    /** Pipeline of transformations to apply on a Uri before dispatching */
    public static final ArrayList<Function1<Uri, Uri>> uriTransformers;

    static {
        // Initialize the static URI transformer queue
        uriTransformers = new ArrayList<>();
    }

    /**
     * Launches the given [uri] intent after preparing it.
     * If a target package is set, it starts the prepared intent directly.
     * Otherwise, it re-applies the transformations and starts the intent with the prepared options.
     */
    public static void launch(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");

        // The constructor arguments are taken as given. The produced holder supplies the intent
        // and options that prepareIntent fills.
        ExecutorHolder holder = new ExecutorHolder(5, (byte) 0);
        NotificationIdCache intentBundle = holder.create();
        IntentLauncher.prepareIntent(context, uri, intentBundle);

        Intent intent = (Intent) intentBundle.intent;
        Bundle options = (Bundle) intentBundle.options;
        String pkg = intent.getPackage();

        // An empty package here means prepareIntent's resolver call returned nothing, so no
        // package was set on the intent.
        if (pkg == null || StringUtils2.isEmpty(pkg)) {
            // No target package, apply transformations and launch with the prepared options
            for (Function1<Uri, Uri> transformer : uriTransformers) {
                // The data set by prepareIntent is replaced with this result. With no transformers
                // the URI is unchanged.
                uri = transformer.invoke(uri);
            }
            // This overwrites the data prepareIntent already set on the same intent.
            intent.setData(uri);
            context.startActivity(intent, options);
        } else {
            // Target package found, launch directly
            context.startActivity(intent);
        }
    }

    /**
     * Prepares an [Intent] with the given [uri] after applying all registered transformations.
     * Also sets the target package if available.
     */
    public static void prepareIntent(Context context, Uri uri, NotificationIdCache bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");

        Intent intent = (Intent) bundle.intent;
        String pkg = BrowserPackageResolver.resolve(context);
        // Null and empty both leave the intent without a package, which sends launch down its
        // options branch.
        if (pkg != null && !StringUtils2.isEmpty(pkg)) {
            intent.setPackage(pkg);
        }

        // Apply all URI transformations before setting data
        for (Function1<Uri, Uri> transformer : uriTransformers) {
            // Order matters: each transformer sees the output of the one before it. An empty list
            // leaves the URI as given.
            uri = transformer.invoke(uri);
        }

        intent.setData(uri);
    }
}
