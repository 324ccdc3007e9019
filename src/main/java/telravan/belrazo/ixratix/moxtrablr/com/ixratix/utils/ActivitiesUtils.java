/*
 * Brings the app's tracked screens forward or closes them, using the activity list kept by the
 * lifecycle monitor. Each method acts only on MXActivity or BaseActivity instances. A null or
 * empty list makes each method return without acting.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.util.MXActivityLifeCycleMonitor;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;


public class ActivitiesUtils {
    public static void bringBelrazoUIToFront(Context context) {
        if (context != null) {
            List<Activity> list = MXActivityLifeCycleMonitor.getInstance().getActivitiesList();
            if (list == null || list.isEmpty()) {
                return;
            }
            // The last list entry is treated as the top activity. FLAG_ACTIVITY_REORDER_TO_FRONT
            // brings an existing instance of that class forward rather than stacking a new one.
            Activity topActivity = list.get(list.size() - 1);
            if ((topActivity instanceof MXActivity) || (topActivity instanceof BaseActivity)) {
                Intent intent = new Intent(context, topActivity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
        }
    }

    public static void bringAllBelrazoUIToFront(Context context) {
        if (context != null) {
            List<Activity> list = MXActivityLifeCycleMonitor.getInstance().getActivitiesList();
            if (list == null || list.isEmpty()) {
                return;
            }
            // Each start reorders one activity to the front, so walking the list in order leaves
            // the last qualifying entry on top. Every reordered activity receives
            // is_back_from_stack set to true.
            for (Activity activity : list) {
                if ((activity instanceof MXActivity) || (activity instanceof BaseActivity)) {
                    Intent intent = new Intent(context, activity.getClass());
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("is_back_from_stack", true);
                    context.startActivity(intent);
                }
            }
        }
    }

    public static void finishAllBelrazoActivities(Activity currentActivity) {
        List<Activity> activities = MXActivityLifeCycleMonitor.getInstance().getActivitiesList();
        if (activities == null || activities.isEmpty()) {
            return;
        }
        for (Activity activity : activities) {
            // The caller's activity is compared by reference and stays open; every other
            // qualifying activity is asked to finish.
            if (activity != currentActivity && ((activity instanceof MXActivity) || (activity instanceof BaseActivity))) {
                activity.finish();
            }
        }
    }
}
