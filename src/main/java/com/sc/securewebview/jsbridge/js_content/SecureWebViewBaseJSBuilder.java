/*
 * Builds, once in the constructor, a minified script string that embeds details about the app and
 * the device. App label, package name, version name and version code come from the PackageManager,
 * with a shared default kept for any value not read. Manufacturer, OS release, model and a device
 * label come from Build and Settings.Global. Most values pass through AckMapper.encode and are
 * spliced between fixed lookup fragments along with three blocks wrapped by
 * SecureWebViewBaseJSContentKt.import_. build() only places the stored script into a fixed format
 * template, so every call returns the same text.
 */
package com.sc.securewebview.jsbridge.js_content;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Arrays;

import lang.Checks;

import org.jetbrains.annotations.NotNull;

import script.ButtonClickListener;

import app.secure.StringLookup;

import strings.BundleFactory;

import text.AckMapper;

import kotlin.ResultKt;

public final class SecureWebViewBaseJSBuilder {
    private final String baseJs;

    @NotNull
    private String versionCode;
    /**
     * Fallback for the four app fields. It must stay declared above them, because field
     * initializers run in textual order and they copy it; placed lower, they would start as null.
     */
    private final String defaultValue = StringLookup.lookup(1534);

    @NotNull
    private String versionName = defaultValue;

    @NotNull
    private String packageName = defaultValue;

    @NotNull
    private String appName = defaultValue;

    @NotNull
    private final String overrideWindowClose = StringLookup.lookup(1536);

    public SecureWebViewBaseJSBuilder(@NotNull Context context) {
        String manufacturerChoice;
        String deviceLabel;
        Checks.checkParameter(context, StringLookup.lookup(1533));
        this.versionCode = defaultValue;
        // The assignments run in order, and the first one that throws skips the rest. For example,
        // a failing getPackageInfo leaves appName and packageName filled but versionName and
        // versionCode at defaultValue.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            this.appName = packageManager.getApplicationLabel(applicationInfo).toString();

            String packageName = context.getPackageName();
            Checks.checkValue(packageName, StringLookup.lookup(1535));
            this.packageName = packageName;

            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // PackageInfo.versionName can be null, so the shared default takes its place.
            this.versionName = versionName != null ? versionName : defaultValue;

            // The long version code is stored as its decimal text, for example 10203 becomes
            // "10203".
            this.versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (Throwable e) {
            // The caught Throwable does not stop construction; the script is still built from
            // whatever fields are set by now.
            ResultKt.createFailure(e);
        }
        String manufacturer = Build.MANUFACTURER;
        // Exactly one of two fixed lookup values is chosen, based on whether Build.MANUFACTURER
        // equals a fixed lookup string.
        if (Checks.areEqual(manufacturer, StringLookup.lookup(1537))) {
            manufacturerChoice = StringLookup.lookup(1538);
        } else {
            manufacturerChoice = StringLookup.lookup(1539);
        }
        String encodedChoice = AckMapper.encode(manufacturerChoice);
        String osVersion = Build.VERSION.RELEASE;
        Checks.checkValue(osVersion, StringLookup.lookup(1540));
        String encodedOsVersion = AckMapper.encode(osVersion);
        String model = Build.MODEL;
        Checks.checkValue(model, StringLookup.lookup(1541));
        String encodedModel = AckMapper.encode(model);
        Checks.checkValue(manufacturer, StringLookup.lookup(1542));
        String encodedManufacturer = AckMapper.encode(manufacturer);
        // The label is read from a Settings.Global key and falls back to Build.MODEL when that key
        // has no value.
        String string = Settings.Global.getString(context.getContentResolver(), StringLookup.lookup(1543));
        if (string != null) {
            deviceLabel = string;
        } else {
            Checks.checkValue(model, StringLookup.lookup(1541));
            deviceLabel = model;
        }
        String encodedDeviceLabel = AckMapper.encode(deviceLabel);
        String encodedAppName = AckMapper.encode(this.appName);
        String encodedPackageName = AckMapper.encode(this.packageName);
        String js1 = SecureWebViewBaseJSContentKt.import_(StringLookup.lookup(1544));
        String js2 = SecureWebViewBaseJSContentKt.import_(StringLookup.lookup(1545));
        // Three lookup fragments are joined and minified before being wrapped, so this block is
        // compressed once here and again with the whole script.
        String js3 = SecureWebViewBaseJSContentKt.import_(ButtonClickListener.minify(StringLookup.lookup(1546) + StringLookup.lookup(1547) + StringLookup.lookup(1548)));
        // The append order below sets the script layout: each value sits between two fixed
        // fragments, so reordering or dropping an append moves values into the wrong slots.
        // versionName and versionCode are appended without AckMapper encoding, unlike the other
        // values.
        StringBuilder sb = BundleFactory.buildPrefix(StringLookup.lookup(1551), encodedChoice, StringLookup.lookup(1549), encodedOsVersion, StringLookup.lookup(1550));
        sb.append(encodedModel);
        sb.append(StringLookup.lookup(1552));
        sb.append(encodedManufacturer);
        sb.append(StringLookup.lookup(1553));
        sb.append(encodedDeviceLabel);
        sb.append(StringLookup.lookup(1554));
        sb.append(this.versionName);
        sb.append(StringLookup.lookup(1555));
        sb.append(this.versionCode);
        sb.append(StringLookup.lookup(1556));
        sb.append(encodedAppName);
        sb.append(StringLookup.lookup(1557));
        sb.append(encodedPackageName);
        sb.append(StringLookup.lookup(1558));
        sb.append(js1);
        // The same separator fragment goes between js1 and js2 and between js2 and js3.
        sb.append(StringLookup.lookup(1559));
        sb.append(js2);
        sb.append(StringLookup.lookup(1559));
        sb.append(js3);
        sb.append(StringLookup.lookup(1560));
        String script = sb.toString();
        // The full script is minified once and kept, so build() does no lookups beyond its
        // template.
        this.baseJs = ButtonClickListener.minify(script);
    }

    /**
     * Passes the stored script as the single format argument; Arrays.copyOf only copies the
     * one-element argument array.
     */
    @NotNull
    public final String build() {
        Object[] args = {this.baseJs};
        return String.format(StringLookup.lookup(1561), Arrays.copyOf(args, args.length));
    }
}
