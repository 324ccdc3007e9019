/*
 * Static helpers for the UI layer: toasts that can be limited to when the app is in the
 * foreground, unit and density conversions, screen and network queries, soft keyboard control, and
 * opening or closing screens hosted by MXStackActivity. Most navigation methods are chains of
 * overloads that fill in defaults and end in one method that builds and starts the Intent, so
 * changes to extras or flags belong in that final overload. Two static fields hold process-wide
 * state: the latest single long toast and the back-press exit flag. Pushing, popping and checking
 * fragments act only when the given activity is an MXStackActivity and do nothing otherwise.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BBCodePreviewFragment;
import com.belrazo.binder.internal.MeetFloatManager;
import com.belrazo.binder.internal.HideKeyboardRunnable;
import com.belrazo.binder.internal.ShowKeyboardRunnable2;
import com.belrazo.binder.model.util.CoreDeviceUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.StackFragment;
import com.belrazo.binder.ui.player.PlayerActivity;
import com.belrazo.util.Log;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class provides the information for current device, such as hardware specification, screen
 * resolution and etc.
 */
public class UIDevice
{
    public final static String PREF_TIMELINE_COACHMARK_SHOWN      = "pref_timeline_coachmark_shown";
    public final static String PREF_CONVERSATION_COACHMARK_SHOWN  = "pref_conversatiion_coachmark_shown";
    public final static String PREF_LIVEMEET_COACHMARK_SHOWN      = "pref_livemeet_coachmark_shown";
    public final static String EXTRA_ADAPTIVE_CLOSE_ACTIVITY        = "@close_parent_activity";

    /**
     * Holds the last toast shown by showSingleLongToast so the next call can cancel it first.
     * Every caller in the process shares it, and it is not cleared after cancelling.
     */
    public static Toast singleLongToast;
    /**
     * Process-wide back-press flag. It starts true and changes only through setExitOnBackPressed;
     * isExitOnBackPressed reads it.
     */
    public static boolean exitOnBackPressed                         = true;

    /**
     * When visuableOnly is true the toast always shows. When it is false the toast shows only if
     * Foreground reports the app in the foreground, so background callers stay silent.
     */
    public static void showShortToast(Context context, CharSequence msg, boolean visuableOnly)
    {
        if (visuableOnly || Foreground.get(context).isForeground()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same foreground check as the text variant, with the message taken from a string
     * resource.
     */
    public static void showShortToast(Context context, int resId, boolean visuableOnly)
    {
        if (visuableOnly || Foreground.get(context).isForeground()) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows whether or not the app is in the foreground, unlike the overloads that take
     * visuableOnly.
     */
    public static void showShortToast(Context context, CharSequence msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, int resId)
    {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Places the toast at screen center with zero offsets instead of the default position.
     */
    public static void showToastMessageCenter(Context context, String msg)
    {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastMessageCenter(Context context, int resId)
    {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(Context context, int resId)
    {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Cancelling the previous toast first keeps at most one toast from this method on screen, so
     * rapid calls replace each other rather than queue.
     */
    public static void showSingleLongToast(Context context, int resId)
    {
        cancelSingleLongToast();

        singleLongToast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        singleLongToast.show();
    }

    /**
     * Does nothing before the first showSingleLongToast call, since the field starts null.
     */
    public static void cancelSingleLongToast()
    {
        if (singleLongToast != null) {
            singleLongToast.cancel();
        }
    }

    public static void showLongToast(Context context, int resId, boolean visuableOnly)
    {
        if (visuableOnly || Foreground.get(context).isForeground()) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLongToast(Context context, CharSequence msg, boolean visuableOnly)
    {
        if (visuableOnly || Foreground.get(context).isForeground()) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLongToast(Context context, CharSequence msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Show toast message.
     */
    public static void showToastMessage(Context context, String msg)
    {
        // Forwards to the short toast that has no foreground check, so this also shows while the
        // app is in the background.
        showShortToast(context, msg);
    }

    /**
     * Reads versionName from this app's own package and returns an empty string if the package
     * lookup throws NameNotFoundException.
     */
    public static String getLocalVersion(Context context)
    {
        PackageInfo info = null;
        String verName = "";
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (NameNotFoundException e) {
            return "";
        }

        System.out.println("verCode0===verName" + verName);
        return verName;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding. For example, 100 px at density 3.0 gives 33.33 +
     * 0.5, which truncates to 33 dp.
     */
    public static int px2dip(Context context, float pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }

    /**
     * Both checks are case-insensitive substring tests, so a manufacturer containing "amazon" or a
     * model containing "kfapwi" is enough.
     */
    public static boolean isKindle()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (manufacturer.toLowerCase().indexOf("amazon") != -1) {
            return true;
        }
        if (model.toLowerCase().indexOf("kfapwi") != -1) {
            return true;
        }

        return false;
    }

    /**
     * Returns null when the connectivity service is unavailable, and also when no network is
     * active.
     */
    public static NetworkInfo getNetworkInfo(Context context)
    {
        final ConnectivityManager manager = (ConnectivityManager)context.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Scans every network from getAllNetworkInfo and returns true at the first one in the
     * CONNECTED state. A missing service or a null list gives false.
     */
    public static boolean isConnectingToInternet(Context context)
    {
        final ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(
            Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            final NetworkInfo[] infos = connectivity.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts from the full display-metrics size. For an Activity it replaces both dimensions with
     * the window's visible display frame, unless that frame has zero height, in which case the
     * metrics values stay. Other contexts get the metrics size unchanged.
     */
    public static Size getScreenClientSize(Context context)
    {
        Size size = getScreenSize(context);
        if (context instanceof Activity) {
            Rect rectgle = new Rect();
            Window window = ((Activity)context).getWindow();

            window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
            if (rectgle.height() != 0) {
                size.height = rectgle.height();
                size.width = rectgle.width();
            }
        }
        return size;
    }

    /**
     * Raw pixel size from display metrics, returned in a new Size object on each call.
     */
    public static Size getScreenSize(Context context)
    {
        Size size = new Size();
        size.width = context.getResources().getDisplayMetrics().widthPixels;
        size.height = context.getResources().getDisplayMetrics().heightPixels;
        return size;
    }

    /**
     * Returns false when the downloads provider package reports enabled-setting code 2, 3 or 4.
     * For any other code, the result depends only on whether external storage is mounted.
     */
    public static boolean isDownloadManagerEnabled(Context context)
    {
        boolean state_downloadManager = false;
        int stateDwManager = context.getPackageManager().getApplicationEnabledSetting(
            "com.android.providers.downloads");
        if ((stateDwManager == 4) || (stateDwManager == 2) || (stateDwManager == 3)) {
            state_downloadManager = false;
        } else {
            String sdCard = Environment.getExternalStorageState();
            if (sdCard.equals(Environment.MEDIA_MOUNTED))
                state_downloadManager = true;
            else {
                state_downloadManager = false;
            }
        }

        return state_downloadManager;
    }

    /**
     * The cast is unchecked, so the target type is whatever the caller assigns to. Asking for the
     * wrong service type fails with ClassCastException at the call site, not inside this method.
     */
    public static <T> T getSystemService(Context context, String key)
    {
        return (T)context.getSystemService(key);
    }

    /**
     * This method indicate weather current screen is off or not.
     * 
     * @return A boolean value.
     */
    public final static boolean isScreenOff(Context context)
    {
        // Returns true while the keyguard is in restricted input mode.
        KeyguardManager mKeyguardManager = (KeyguardManager)context.getSystemService(
            Context.KEYGUARD_SERVICE);

        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * 判断Intent是否可用
     */
    public static boolean isIntentAvailable(Context context, Intent intent)
    {
        // The null checks run first, so a null context or intent yields false instead of an
        // exception. Otherwise the result is true only if some activity resolves the intent.
        return intent != null && context != null
            && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 判断是否支持发短息
     */
    public static boolean supportSMS(Context context)
    {
        // Uses the telephony system feature as the test. A null context or package manager yields
        // false.
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Shows "Call failed" alert dialog.
     * 
     */
    public static void showCallFailedAlert(Context context)
    {
        MXAlertDialog.showAlert(context,
            ApplicationDelegate.getString(R.string.Unable_to_make_the_call_Please_try_again_later),
            new EmptyAlertDialogListener());
    }

    /**
     * This method opens the Url.
     * 
     * @param context
     *            The context of caller.
     * @param url
     *            The Url to be opened.
     */
    public static void openURL(Context context, URL url)
    {
        // Null context or URL is ignored.
        if (null == context || null == url) {
            return;
        }

        // The conversion may give null, in which case nothing is opened.
        Uri uri = ImagePathUtil.toUri(url);
        if (null != uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets this start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A URI with no handling activity is only logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the top offset of the window's visible display frame.
     */
    public static int getStatusBarHeight(Activity context)
    {
        Rect rectgle = new Rect();
        Window window = context.getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        return rectgle.top;
    }
    
    /**
     * Accepts 201 to 240 dpi inclusive, so 213 and 240 return true while 160 and 280 do not. A
     * null context gives false.
     */
    public static boolean isHdpi(Context context)
    {
        if (context == null) {
            return false;
        }
        int densityDpi = getScreenDensity(context);
        if (densityDpi > 200 && densityDpi <= 240) {
            return true;
        }
        return false;
    }

    /**
     * A null context falls back to a density of 1.
     */
    public static float getDensity(Context context)
    {
        if (context == null) {
            return 1;
        } else {
            return context.getResources().getDisplayMetrics().density;
        }
    }

    /**
     * A null context yields 0, which matches none of the density checks in this class.
     */
    public static int getScreenDensity(Context context)
    {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Maps landscape to 0 and portrait to 1. Any other configuration value yields -1.
     */
    public static int getCurrentOrientation(Context context)
    {
        int currentOrientation = -1;
        int screenOrientationConfig = context.getResources().getConfiguration().orientation;
        if (screenOrientationConfig == Configuration.ORIENTATION_LANDSCAPE) {
            currentOrientation =  0x00000000;
        }
        if (screenOrientationConfig == Configuration.ORIENTATION_PORTRAIT) {
            currentOrientation = 0x00000001;
        }
        return currentOrientation;
    }

    public static boolean isScreenLandscape(Context context)
    {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Exact match on 213 dpi. That value also lies in the isHdpi range, so both methods can return
     * true for the same screen.
     */
    public static boolean isTvDpi(Context context)
    {
        if (context == null) {
            return false;
        }
        int densityDpi = getScreenDensity(context);
        if (densityDpi == 213) {
            return true;
        }
        return false;
    }

    /**
     * Exact equality against one dpi value, like isMdpi and isLdpi. Any other density, such as 280
     * or 300, returns false.
     */
    public static boolean isXhdpi(Context context)
    {
        int densityDpi = getScreenDensity(context);
        if (densityDpi == 320) {
            return true;
        }
        return false;
    }

    public static boolean isMdpi(Context context)
    {
        int densityDpi = getScreenDensity(context);
        if (densityDpi == 160) {
            return true;
        }
        return false;
    }

    public static boolean isLdpi(Context context)
    {
        int densityDpi = getScreenDensity(context);
        if (densityDpi == 120) {
            return true;
        }
        return false;
    }

    /**
     * Divides the pixel width by the ratio of dpi to the 160 dpi baseline. For example, 1080 px at
     * 480 dpi gives 1080 / 3.0 = 360 dp, truncated toward zero.
     */
    public static int getScreenWidthInDp(Context context)
    {
        int dpi = getScreenDensity(context);
        float dpDifference = ((float)dpi / (float)DisplayMetrics.DENSITY_DEFAULT);
        int screenWidth = (int)(context.getResources().getDisplayMetrics().widthPixels / (dpDifference));
        return screenWidth;
    }

    /**
     * Starts from the minimum-width resource, and phones always get that minimum. With a 300 px
     * minimum, a 1200 px wide tablet gets 400, while an 800 px one gets 300 because 800 is not
     * above 900.
     */
    public static int getSlidingOrLeftPaneWidth(Context context)
    {
        int minWidth = (int)context.getResources().getDimension(R.dimen.left_sliding_or_pane_min_width);
        if (!AndroidUtils.isPhone(context)) {
            // on wide screens the pane takes a third of the width
            int screenWidth = AndroidUtils.getWidthAndHeight(context)[0];
            if (screenWidth > minWidth * 3) {
                return screenWidth / 3;
            }
        }
        return minWidth;
    }

    /**
     * Logs the call, then has MeetFloatManager remove its views.
     */
    public static void exitFloating()
    {
        Log.i("UIDevice", "exitFloating");
        MeetFloatManager.getInstance().removeViews();
    }

    /**
     * Returns early on nulls and asks with SHOW_IMPLICIT. The field is not focused here, so
     * callers that need focus must request it first.
     */
    public static void showSoftKeyboard(Context context, EditText editText)
    {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager inputManager = getSystemService(context,
            Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput((View)editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides against the window token of the currently focused view. With no activity or no focused
     * view, it does nothing.
     */
    public static void hideSoftKeyboard(Activity activity)
    {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A view with no window token gives nothing to hide against. In that case the method falls
     * back to the top activity's root view and posts HideKeyboardRunnable after 50 ms; if there is
     * no top activity, nothing happens.
     */
    public static void hideSoftKeyboard(Context context, View view)
    {
        if (context == null || view == null) {
            return;
        }

        if (view.getWindowToken() == null) {
            Activity activity = ApplicationDelegate.getTopActivity();
            if (activity != null) {
                View v = activity.getWindow().getDecorView().getRootView();
                v.postDelayed(new HideKeyboardRunnable(context, v), 50);
            }
        } else {
            InputMethodManager inputManager = getSystemService(context,
                Context.INPUT_METHOD_SERVICE);
            // Unlike the Activity overload, this passes flags 0 rather than HIDE_NOT_ALWAYS.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns early on nulls. The Handler is built without a Looper argument, so it binds to the
     * calling thread's Looper; this must run on the main thread or another thread that has one.
     */
    public static void showSoftKeyboardDelayed(EditText editText, Context context, long delay)
    {
        if (context == null || editText == null) {
            return;
        }
        final Handler HANDLER = new Handler();
        HANDLER.postDelayed(new ShowKeyboardRunnable2(context, editText), delay);
    }

    /**
     * True for the IME send action, or for an Enter key event on key-down only. The matching
     * key-up returns false, so one press is handled once.
     */
    public static boolean isActionSend(int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            return true;
        }
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Same rule as isActionSend but for the done action; Enter key-down also counts as done.
     */
    public static boolean isActionDone(int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns early on a null context. The chooser gets NEW_TASK so it can start from a context
     * that is not an Activity, while the inner send intent carries NEW_DOCUMENT.
     */
    public static void shareText(Context context, String subject, String text)
    {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.Share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The overloads without a tag forward a null tag to the five-argument versions.
     */
    public static void pushFragment(Activity context, Class<? extends Fragment> fragmentClazz,
                                    Bundle f_args, boolean liteUI)
    {
        String tag = null;
        pushFragment(context, fragmentClazz, f_args, liteUI, tag);
    }

    public static void pushFragment(Activity context, Fragment fragment, Bundle f_args,
                                    boolean liteUI)
    {
        String tag = null;
        pushFragment(context, fragment, f_args, liteUI, tag);
    }

    /**
     * Builds the fragment from its class name with no arguments; the final overload attaches
     * f_args afterwards.
     */
    public static void pushFragment(Activity context, Class<? extends Fragment> fragmentClazz,
                                    Bundle f_args, boolean liteUI, String tag)
    {

        Fragment fragment = Fragment.instantiate(context,
            fragmentClazz.getName(), null);
        pushFragment(context, fragment, f_args, liteUI, tag);
    }

    /**
     * Arguments are set before the type check, so with an activity that is not an MXStackActivity
     * the fragment keeps its arguments but is never pushed.
     */
    public static void pushFragment(Activity context, Fragment fragment, Bundle f_args,
                                    boolean liteUI, String tag)
    {
        if (context == null || fragment == null) {
            return;
        }
        fragment.setArguments(f_args);

        if (context instanceof MXStackActivity) {
            ((MXStackActivity)context).push(fragment, tag);
        }
    }

    /**
     * Only an MXStackActivity is popped; any other activity, or null, is ignored.
     */
    public static void popFragment(Activity activity)
    {
        if (activity instanceof MXStackActivity) {
            ((MXStackActivity)activity).pop();
        }
    }

    /**
     * False for null and for any activity that is not an MXStackActivity.
     */
    public static boolean isTopView(Activity activity, Class<? extends Fragment> fragmentClazz)
    {
        boolean bTop = false;
        if (activity instanceof MXStackActivity) {
            bTop = ((MXStackActivity)activity).isTopView(fragmentClazz);
        }
        return bTop;
    }

    public static void showRootView(Activity activity)
    {
        if (activity instanceof MXStackActivity) {
            ((MXStackActivity)activity).showRootView();
        }
    }

    /**
     * The overloads below fill missing arguments with null, false or 0. They all end in the
     * seven-argument version, which builds and starts the intent.
     */
    public static void showAdaptiveUI(Context activity,
                                      Class<? extends MXStackActivity> activityClazz)
    {
        showAdaptiveUI(activity, activityClazz, null);
    }

    public static void showAdaptiveUI(Context activity,
                                      Class<? extends MXStackActivity> activityClazz,
                                      Class<? extends Fragment> fragmentClazz,
                                      Bundle f_args)
    {
        // fragmentClazz must not be null, because its name is read directly.
        showAdaptiveUI(activity, activityClazz, fragmentClazz.getName(), f_args);
    }

    
    public static void showAdaptiveUI(Context activity,
                                      Class<? extends MXStackActivity> activityClazz,
                                      Bundle f_args)
    {
        showAdaptiveUI(activity, activityClazz, (String)null, f_args);
    }

    public static void showAdaptiveUI(Context activity,
                                      Class<? extends MXStackActivity> activityClazz,
                                      String fragmentClazzName,
                                      Bundle f_args)
    {
        showAdaptiveUI(activity, activityClazz, fragmentClazzName, f_args, false);
    }

    public static void showAdaptiveUI(Context activity,
                                      Class<? extends MXStackActivity> activityClazz,
                                      String fragmentClazzName,
                                      Bundle f_args,
                                      String tag)
    {
        showAdaptiveUI(activity, activityClazz, fragmentClazzName, f_args, tag, false);
    }

    public static void showAdaptiveUI(Context activity,
                                      Class<? extends MXStackActivity> activityClazz,
                                      String fragmentClazzName,
                                      Bundle f_args,
                                      boolean for_result)
    {
        showAdaptiveUI(activity, activityClazz, fragmentClazzName, f_args, (String)null, for_result, 0);
    }

    public static void showAdaptiveUI(Context activity,
                                      Class<? extends MXStackActivity> activityClazz,
                                      String fragmentClazzName,
                                      Bundle f_args,
                                      String tag,
                                      boolean for_result)
    {
        showAdaptiveUI(activity, activityClazz, fragmentClazzName, f_args, tag, for_result, 0);
    }

    public static void showAdaptiveUI(Context activity,
                                      Class<? extends MXStackActivity> activityClazz,
                                      String fragmentClazzName,
                                      Bundle f_args,
                                      String tag,
                                      boolean for_result,
                                      int flags)
    {
        // Extras are added only when present, so an empty fragment class name or null args leave
        // that key off the intent.
        Intent intent = new Intent(activity, activityClazz);

        if (!TextUtils.isEmpty(fragmentClazzName)) {
            intent.putExtra("primary_fragment_clazz", fragmentClazzName);
        }

        if (f_args != null) {
            intent.putExtra("primary_fragment_args", f_args);
        }
        // An Application context has no task of its own, so starting an activity from it needs
        // NEW_TASK. Activity contexts launch into their current task.
        if (activity instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Caller flags are added on top of any NEW_TASK set above rather than replacing it.
        if (flags != 0) {
            intent.addFlags(flags);
        }
        activity.startActivity(intent);
    }

    /**
     * Forwards with a null tag.
     */
    public static void showAdaptiveUIForResult(Context context, Fragment fragment, int requestCode,
                                               Class<? extends MXStackActivity> activityClazz,
                                               String fragmentClazzName, Bundle f_args)
    {
        showAdaptiveUIForResult(context, fragment, requestCode, activityClazz, fragmentClazzName, f_args,
            null);
    }

    public static void showAdaptiveUIForResult(Context context, Fragment fragment, int requestCode,
                                               Class<? extends MXStackActivity> activityClazz,
                                               String fragmentClazzName, Bundle f_args, String tag)
    {
        // The context only builds the intent. The launch goes through the fragment, so the result
        // comes back to that fragment's onActivityResult with the given request code.
        Intent intent = new Intent(context, activityClazz);

        if (!TextUtils.isEmpty(fragmentClazzName)) {
            intent.putExtra("primary_fragment_clazz", fragmentClazzName);
        }

        if (f_args != null) {
            intent.putExtra("primary_fragment_args", f_args);
        }

        fragment.startActivityForResult(intent, requestCode);
    }

    public static void showAdaptiveUIForResult(Activity activity, int requestCode,
                                               Class<? extends MXStackActivity> activityClazz,
                                               String fragmentClazzName, Bundle f_args)
    {
        showAdaptiveUIForResult(activity, requestCode, activityClazz, fragmentClazzName, f_args,
            null);
    }

    public static void showAdaptiveUIForResult(Activity activity, int requestCode,
                                               Class<? extends MXStackActivity> activityClazz,
                                               String fragmentClazzName, Bundle f_args, String tag)
    {
        // A null activity returns early. Otherwise the result comes back to this activity's
        // onActivityResult.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, activityClazz);

        if (!TextUtils.isEmpty(fragmentClazzName)) {
            intent.putExtra("primary_fragment_clazz", fragmentClazzName);
        }

        if (f_args != null) {
            intent.putExtra("primary_fragment_args", f_args);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * On tablets, it looks for a StackFragment in the direct parent, then in the grandparent, and
     * dismisses whichever matches, allowing state loss; with no parent it returns. On phones it
     * finishes the hosting activity if that is an MXStackActivity.
     */
    public static void destroyAdaptiveUI(Context context, Fragment fragment)
    {
        if (fragment == null) {
            return;
        }
        if (AndroidUtils.isTablet(context)) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment == null) {
                return;
            }
            if (!(parentFragment instanceof StackFragment)) {
                parentFragment = parentFragment.getParentFragment();
            }
            if (parentFragment instanceof StackFragment) {
                ((StackFragment)parentFragment).dismissAllowingStateLoss();
            }
        } else {
            Activity activity = fragment.getActivity();
            if (activity instanceof MXStackActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes only an MXStackActivity. On tablets the exit animation is suppressed with a zero
     * transition, which has to follow finish.
     */
    public static void destroyAdaptiveUI(Activity activity)
    {
        if (activity instanceof MXStackActivity) {
            activity.finish();
            if (AndroidUtils.isTablet(activity)) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Sets the result before finishing so the caller receives it; otherwise it matches the
     * single-argument version.
     */
    public static void destroyAdaptiveUI(Activity activity, int resultCode, Intent data)
    {
        if (activity instanceof MXStackActivity) {
            activity.setResult(resultCode, data);
            activity.finish();
            if (AndroidUtils.isTablet(activity)) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Like destroyAdaptiveUI with a result, but it keeps the default exit animation on tablets
     * too.
     */
    public static void destroyAdaptiveUIForResult(Activity activity, int resultCode, Intent data)
    {
        if (activity instanceof MXStackActivity) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    /**
     * Writes the shared static flag, so the setting applies to the whole process.
     */
    public static void setExitOnBackPressed(boolean exitOnBackPressed)
    {
        UIDevice.exitOnBackPressed = exitOnBackPressed;
    }

    public static boolean isExitOnBackPressed()
    {
        return exitOnBackPressed;
    }

    /**
     * Uses the relative luminance of the given color. At 0.5 or above the status bar gets light
     * appearance with dark icons: white has luminance 1.0 and gets dark icons, black has 0 and
     * gets light ones. Any exception, including one from a null activity, is logged and ignored.
     */
    public static void setStatusBarTextColor(int colorOrigin, Activity activity) {
        try {
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            // WindowInsetsControllerCompat picks its implementation by API level: 35 and above, 30
            // to 34, or the legacy path below 30.
            WindowInsetsControllerCompat windowInsetsControllerDelegate = new WindowInsetsControllerCompat(window, decorView);
            windowInsetsControllerDelegate.setAppearanceLightStatusBars(ColorUtils.calculateLuminance(colorOrigin) >= 0.5);
        } catch (Exception ex) {
            Log.w("setStatusBarTextColor","setStatusBarTextColor false");
        }
    }

    /**
     * The .mov check ignores case, so "CLIP.MOV" also takes the warning path, and the alert
     * listener gets the context and file name. Other files go to CoreDeviceUtil.playVideo, and a
     * false return shows a Failed toast.
     */
    public static void playVideo(Context context, String fileName) {
        if (fileName.toLowerCase().endsWith(".mov")) {
            MXAlertDialog.showAlert(context, context.getString(R.string.Mov_file_play_warning), new PlayVideoAlertDialogListener(
                    context, fileName));
        } else {
            if (!CoreDeviceUtil.playVideo(context, fileName)) {
                UIDevice.showToastMessage(context, context.getString(R.string.Failed));
            }
        }
    }

    /**
     * The Uri variants skip the extension check and hand the Uri straight to PlayerActivity.
     */
    public static void playVideo(Context context, Uri videoUri) {
        PlayerActivity.doPlay(context, videoUri);
    }

    public static void playAudio(Context context, Uri audioUri) {
        PlayerActivity.doPlay(context, audioUri);
    }

    /**
     * A link tag takes precedence over the image URL tag, and a malformed link leaves url null, so
     * openURL then does nothing. Without a link, a non-empty image URL opens BBCodePreviewFragment
     * in MXStackActivity with the URL under "img_url". With neither tag, the tap is ignored.
     */
    public static void tapOnBBCodeImage(Context context, ImageView view) {
        URL url = null;

        String link = (String) view.getTag(R.id.tag_img_link);
        if (!TextUtils.isEmpty(link)) {
            try {
                url = new URL(link);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            UIDevice.openURL(context, url);
        } else {
            String imgUrl = (String) view.getTag(R.id.tag_img_url);
            if (!TextUtils.isEmpty(imgUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("img_url", imgUrl);
                UIDevice.showAdaptiveUI(context, MXStackActivity.class, BBCodePreviewFragment.class, bundle);
            }
        }
    }
}
