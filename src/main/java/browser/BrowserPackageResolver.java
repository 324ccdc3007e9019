package browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Finds the browser to open links in: the default handler of web links when it offers Custom Tabs,
 * else the first web-link handler that does; null when none does.
 */
public final class BrowserPackageResolver {
    public static final String CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService";

    private BrowserPackageResolver() {
    }

    public static String resolve(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo preferred = pm.resolveActivity(view, 0);
        String preferredPackage = preferred != null && preferred.activityInfo != null ? preferred.activityInfo.packageName : null;
        if (preferredPackage != null && supportsCustomTabs(pm, preferredPackage)) {
            return preferredPackage;
        }
        List<ResolveInfo> handlers = pm.queryIntentActivities(view, 0);
        for (ResolveInfo info : handlers) {
            String pkg = info.activityInfo.packageName;
            if (supportsCustomTabs(pm, pkg)) {
                return pkg;
            }
        }
        return null;
    }

    private static boolean supportsCustomTabs(PackageManager pm, String pkg) {
        Intent service = new Intent(CUSTOM_TABS_SERVICE);
        service.setPackage(pkg);
        return pm.resolveService(service, 0) != null;
    }
}
