package com.belrazo.binder.model.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.text.StringChecks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoreDeviceUtil {
    /**
     * Tries this app's own player first through a package-scoped action. If nothing here handles
     * it, offers a chooser of other apps' VIEW handlers. fileName is a name used only for the ".mov"
     * check; mimeType is the MIME type. Returns false for a null uri or when no handler exists.
     */
    public static boolean openMedia(Context context, Uri uri, String fileName, String mimeType) {
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent("com.belrazo.binder.player.action.VIEW_LIST");
        intent.setPackage(context.getPackageName());
        if (uri.getScheme() == null || uri.getScheme().startsWith("file")) {
            // File uris and plain paths are rewrapped through this app's FileProvider authority.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".mxfileprovider", new File(uri.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, mimeType);
        // Unlike addFlags, this replaces every flag set before it and leaves only
        // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        // MATCH_DEFAULT_ONLY matches the DEFAULT category added above.
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            intent.putExtra("uri_0", uri.toString());
            context.startActivity(intent);
            return true;
        }
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        // A ".mov" file, judged by the uri path or else the name, is sent as video/quicktime so
        // handlers registered for that type are found.
        if ("video/*".equals(mimeType) && (uri.getPath().toLowerCase().endsWith(".mov") || (!StringChecks.isEmpty(fileName) && fileName.endsWith(".mov")))) {
            viewIntent.setDataAndType(uri, "video/quicktime");
        } else {
            viewIntent.setDataAndType(uri, mimeType);
        }
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ((context.getPackageName() + ".mxfileprovider").equals(uri.getAuthority())) {
            // Outside apps can read this app's provider uri.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        ArrayList arrayList = new ArrayList();
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(viewIntent, 0);
        if (queryIntentActivities == null || queryIntentActivities.isEmpty()) {
            return false;
        }
        int i = 0;
        while (i < queryIntentActivities.size()) {
            ResolveInfo resolveInfo = queryIntentActivities.get(i);
            Intent handlerIntent = (Intent) viewIntent.clone();
            // Packages whose name contains "com.belrazo" are left out, so only outside apps are
            // offered.
            if (!TextUtils.isEmpty(resolveInfo.activityInfo.packageName) && !resolveInfo.activityInfo.packageName.contains("com.belrazo")) {
                handlerIntent.setPackage(resolveInfo.activityInfo.packageName);
                arrayList.add(handlerIntent);
            }
            i++;
        }
        if (arrayList.isEmpty()) {
            return false;
        }
        // The first kept handler becomes the chooser target and the rest are shown as initial
        // intents.
        Intent createChooser = Intent.createChooser((Intent) arrayList.remove(0), null);
        createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[0]));
        context.startActivity(createChooser);
        return true;
    }

    public static boolean playAudio(Context context, Uri uri) {
        return openMedia(context, uri, null, "audio/*");
    }

    public static boolean playVideo(Context context, Uri uri, String fileName) {
        if (uri == null) {
            return false;
        }
        return openMedia(context, uri, fileName, "video/*");
    }

    public static boolean playVideo(Context context, String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return false;
        }
        return openMedia(context, Uri.parse(uriString), null, "video/*");
    }
}
