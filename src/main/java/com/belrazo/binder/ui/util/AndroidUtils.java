/*
 * Static helpers shared by the UI layer: version and form-factor checks, network and permission
 * checks, soft-keyboard control, date and clip-time formatting, and bitmap decode, rotate and save
 * routines. Popup builders that dim the activity window through backgroundAlpha, and adapter and
 * color-selector factories, sit alongside them. Apart from the public savedOrientation field, the
 * helpers keep no state of their own; that field is written by lockScreenRotation when locking and
 * read back when unlocking, so lock and unlock calls should pair on the same activity.
 * checkNetwork runs the device check before the SDK connection check, and the checkSelfPermission
 * overloads return true when a permission is missing.
 */
package com.belrazo.binder.ui.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Base64;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import app.io.FileCopyUtil;

import com.google.common.io.Files;

import com.google.common.hash.Hashing;
import com.google.common.hash.HashCode;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ColorArrayAdapter;
import com.belrazo.binder.internal.IdArrayAdapter;
import com.belrazo.binder.internal.BackgroundAlphaResetListener;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.util.Log;

import androidx.core.content.PermissionChecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class AndroidUtils {

    private static final String TAG = "AndroidUtils";
    /**
     * Shared across every activity that calls lockScreenRotation. The initial -1 equals
     * ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so an unlock with no earlier lock restores the
     * unspecified orientation.
     */
    public static int savedOrientation = -1;

    /**
     * The version checks here and below return true unconditionally, so every caller branch
     * guarded by them takes the newer-platform path.
     */
    public static boolean isKitKat() {
        return true;
    }

    public static boolean isJellyBean() {
        return true;
    }

    public static boolean isJellyBeanMR1() {
        return true;
    }

    public static boolean isAndroid3AndAbove() {
        return true;
    }

    public static boolean isHoneycomb() {
        return true;
    }

    public static boolean isGif(String fileName) {
        // Decides by the MIME type MimeUtil derives from the name, not by reading file contents.
        String mimeType = MimeUtil.getMimeType(fileName);
        return StringUtils.equals("image/gif", mimeType);
    }

    public static String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        byte[] buffer = new byte[1024];
        try {
            // Copies in 1024-byte chunks until read() signals end of stream with -1. The finally
            // block closes the caller's stream even when a read throws.
            while ((i = is.read(buffer)) != -1) {
                baos.write(buffer, 0, i);
            }
        } finally {
            is.close();
        }
        // Bytes are decoded with the platform default charset.
        return baos.toString();
    }

    public static String getPathForAnnotationImage(Context context, Intent data) {

        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(data.getData());
            Bitmap map = ImageResizer.decodeInputStream(is, 1024, 768, false);
            // Content that cannot be decoded as an image yields null, not a path.
            if (map == null) {
                Log.w(TAG, "getPathForAnnotationImage: cannot decode as bitmap!");
                return null;
            }
            String fpath = ApplicationDelegate.getTempFolder() + "/" + UUID.randomUUID()
                    .toString() + ".png";
            os = new FileOutputStream(fpath);
            map.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            // The bitmap is recycled only on the success path, after its pixels have been written.
            map.recycle();

            return fpath;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Error when pick image", e);
        } catch (IOException e) {
            Log.e(TAG, "Error when pick image", e);
        } finally {
            // Both streams are closed here on every path. Errors while closing are swallowed so
            // that they cannot replace the returned path or null.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }

        return null;
    }

    public static Bitmap toBitmap(Drawable d) {
        // The drawable needs a positive intrinsic width and height; a drawable that reports -1, as
        // ColorDrawable does, makes createBitmap throw. Opaque drawables get RGB_565, which stores
        // 2 bytes per pixel instead of ARGB_8888's 4 and drops the alpha channel they do not need.
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);

        return bitmap;
    }

    public static boolean isWifiConnected() {
        boolean connected = false;

        // Uses the application context from ApplicationDelegate, so it works without a caller
        // context. It returns false when the platform reports no Wi-Fi network info.
        ConnectivityManager cm = (ConnectivityManager) ApplicationDelegate.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null) {
            connected = info.isConnected();
        }

        return connected;
    }

    public static void bringAppToFront(Context context) {
        String appName = context.getPackageName();
        // Resolves the launcher activity for this package. The package must declare one, because a
        // null launch intent makes getComponent() throw.
        String mainActivityLocation = context.getPackageManager()
                .getLaunchIntentForPackage(appName)
                .getComponent()
                .getClassName();
        Intent intent = new Intent();
        intent.setClassName(appName, mainActivityLocation);
        // NEW_TASK is required when context is not an activity; RESET_TASK_IF_NEEDED brings the
        // existing task to the front rather than building a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public static boolean checkBizConnection(Context context) {
        // Checks the SDK's connection state rather than the device network. When it is not
        // connected, an alert with a CancelAlertDialogListener is shown and false is returned.
        boolean isConnected = (SdkFactory.getBinderSdk().getConnectionState() == MxBinderSdk.ConnectionState.CONNECTED);
        if (!isConnected) {
            MXAlertDialog.showAlert(context,
                    context.getString(R.string.No_network_connection_Please_try_again),
                    R.string.OK,
                    new CancelAlertDialogListener());
        }
        return isConnected;
    }

    public static boolean checkDeviceNetwork(Context context) {
        // Unlike checkBizConnection, this alert uses a DismissAlertDialogListener.
        if (!isNetworkAvailable(context)) {
            MXAlertDialog.showAlert(context,
                    context.getString(R.string.No_network_connection_Please_try_again),
                    R.string.OK,
                    new DismissAlertDialogListener());
            return false;
        }
        return true;
    }

    public static boolean checkNetwork(Context context) {
        // The device check runs first and returns early, so at most one of the two alerts appears
        // per call.
        if (!checkDeviceNetwork(context)) {
            return false;
        }

        return checkBizConnection(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // A network that exists but is in any state other than CONNECTED, such as CONNECTING,
        // counts as unavailable.
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    public static void checkWebView(WebView webView) {
        // Resumes both the view and the WebView timers. The timers are process-wide, so this also
        // restarts them for other WebViews.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public static void goToMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void backgroundAlpha(Activity context, float bgAlpha) {
        // Window alpha fades the whole activity window. The popup builders pass 0.5 to dim the
        // content behind a popup, and the alpha stays changed until something sets it back.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // The chooser lets the user pick the target app each time, titled with the Share string.
        context.startActivity(Intent.createChooser(intent, ApplicationDelegate.getString(R.string.Share)));
    }

    public static Bitmap base64Decode(String base64str) {
        if (TextUtils.isEmpty(base64str)) {
            return null;
        }

        // Everything up to the first comma is dropped, which strips a data-URI prefix such as
        // "data:image/png;base64,". With no comma, indexOf gives -1, so +1 decodes from index 0,
        // the whole string. Base64.decode throws IllegalArgumentException on malformed input, and
        // decodeByteArray returns null when the bytes are not an image.
        byte[] imageAsBytes = Base64.decode(base64str.substring(base64str.indexOf(",") + 1),
                Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    public static void showSoftKeyboard(Context context, View focusView) {
        if (context == null || focusView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline if the
        // view is not focused.
        imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Sets the window's soft-input mode instead of calling the InputMethodManager, so the
        // keyboard is requested when the window gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public static void hideSoftKeyboard(Context context, View focusView) {
        if (context == null || focusView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves alone a keyboard the user explicitly forced open. Only the view's
        // window token is used.
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static String formatFileModifiedTime(Context context, long modifiedTime) {
        Time time = new Time();
        time.set(modifiedTime);
        Time now = new Time();
        now.setToNow();
        // The year is shown only when the timestamp falls in a different calendar year than now.
        // For example, a file from this year shows a short date only, while one from last year
        // also shows its year.
        int format = time.year == now.year ? 0 : DateUtils.FORMAT_SHOW_YEAR;

        return DateUtils.formatDateTime(context, modifiedTime, format | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    }

    public static String formatFileModifiedTimeAddYear(Context context, long modifiedTime) {
        // Always shows the year and a 12-hour time, whatever the device's 24-hour setting.
        return DateUtils.formatDateTime(context, modifiedTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
    }

    public static String formatRelativeTimeStampString(Context context, long when) {
        // For today only the time is shown, with capitalised AM/PM; NO_NOON_MIDNIGHT prints
        // "12:00" rather than "noon" or "midnight".
        if (DateUtils.isToday(when)) {
            return DateUtils.formatDateTime(context,
                    when,
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_CAP_AMPM
                            | DateUtils.FORMAT_NO_NOON_MIDNIGHT
                            | DateUtils.FORMAT_ABBREV_ALL);
        } else {
            Time time = new Time();
            time.set(when);

            int thenYear = time.year;
            int thenMonth = time.month;
            int dayAfter = time.monthDay + 1;

            time.setToNow();
            // <DateTime> Yesterday
            boolean isYesterday = thenYear == time.year && thenMonth == time.month && dayAfter == time.monthDay;
            if (!isYesterday) {
                Time then = new Time();
                then.set(when);
                int dayBefore = then.monthDay - 1;

                then.setToNow();
                // <DateTime> Tomorrow
                boolean isTomorrow = thenYear == then.year && thenMonth == then.month && dayBefore == then.monthDay;
                if (!isTomorrow) {
                    // Neither yesterday nor tomorrow: full date with year and time.
                    return DateUtils.formatDateTime(context,
                            when,
                            DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_SHOW_YEAR
                                    | DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_CAP_AMPM
                                    | DateUtils.FORMAT_NO_NOON_MIDNIGHT
                                    | DateUtils.FORMAT_ABBREV_ALL);
                }
            }
            // Reached only for yesterday or tomorrow. DAY_IN_MILLIS as the minimum resolution
            // makes the platform render a relative day such as "Yesterday" together with the time.
            String dateString = DateUtils.getRelativeDateTimeString(context,
                    when,
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE).toString();
            return dateString;
        }
    }

    public static String formatClipTime(long millis) {
        // Sub-second remainders are dropped. For example, 3725000 ms is 3725 s, giving 1 hour with
        // 125 s left, then 2 minutes and 5 s, which prints "01:02:05". 125000 ms prints "02:05",
        // and anything under 1000 ms prints "00:00".
        long seconds = millis / 1000;
        // hours
        long hour = 0, minute = 0;
        if (seconds >= 60 * 60) {
            hour = seconds / 3600;
            seconds -= hour * 60 * 60;
        }
        // minutes
        if (seconds >= 60) {
            minute = seconds / 60;
            seconds -= minute * 60;
        }
        return formatClipTime(hour, minute, seconds);
    }

    public static String formatClipTime(long hour, long minute, long seconds) {
        // The hour field appears only when non-zero, so clips shorter than an hour use the mm:ss
        // form.
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, seconds);
        } else {
            return String.format("%02d:%02d", minute, seconds);
        }
    }

    public static ArrayAdapter<String> createArrayAdapter(Context context, SparseIntArray idArray) {
        // -1 is passed through as the gravity argument of ColorArrayAdapter.
        return createArrayAdapter(context, idArray, -1);
    }

    public static ArrayAdapter<String> createArrayAdapter(Context context, SparseIntArray idArray, int gravity) {
        // Keys become the adapter's ids and values are string resource ids resolved here.
        // SparseIntArray keeps keys in ascending order, so the list order follows the key order,
        // not the insertion order.
        int len = idArray.size();

        int[] ids = new int[len];
        for (int i = 0; i < len; ++i) {
            ids[i] = idArray.keyAt(i);
        }
        ArrayAdapter<String> adapter = new ColorArrayAdapter(context, ids, gravity);
        for (int i = 0; i < len; ++i) {
            adapter.add(context.getString(idArray.valueAt(i)));
        }

        return adapter;
    }

    public static ArrayAdapter<String> createArrayAdapter(Context context, SparseArray<String> idArray) {
        int len = idArray.size();

        int[] ids = new int[len];
        for (int i = 0; i < len; ++i) {
            ids[i] = idArray.keyAt(i);
        }
        // Same key-to-id mapping as above, except the values are already strings and go to an
        // IdArrayAdapter.
        ArrayAdapter<String> adapter = new IdArrayAdapter(context, ids);
        for (int i = 0; i < len; ++i) {
            adapter.add(idArray.valueAt(i));
        }

        return adapter;
    }

    public static ColorStateList createTextColorSelector(int enabledColor, int disabledColor) {

        // ColorStateList takes the first state set that matches. The empty set matches every
        // state, so it must stay last or it would hide the enabled entry.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled},
                new int[] {}
        };

        int colors[] = new int[]{ enabledColor, disabledColor };
        return new ColorStateList(states, colors);
    }

    public static ColorStateList selectorText(final Context context,final int stateNormal, final int stateSelected) {

        // Pressed maps to stateSelected and every other state to stateNormal; the empty set must
        // stay last for the same first-match reason.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},
                new int[] {}
        };

        int colors[] = new int[]{ stateSelected, stateNormal };
        ColorStateList mColorStateList = new ColorStateList(states, colors);

        return mColorStateList;
    }

    public static StateListDrawable selectorBackgroundDrawable(Drawable normalDrawable,Drawable pressedDrawable){

        StateListDrawable background = new StateListDrawable();
        // Order matters as in the color selectors: the pressed state is added before the catch-all
        // empty state.
        background.addState(new int[] { android.R.attr.state_pressed}, pressedDrawable);
        background.addState(new int[] {}, normalDrawable);

        return  background;
    }

    public static boolean isAudioRouteToEarpiece(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int mode = am.getMode();
        // Only in communication mode (VoIP-style audio) can the earpiece be the route. It counts
        // as the earpiece when no Bluetooth A2DP, speakerphone or wired headset is active; every
        // other mode returns false.
        if (mode == AudioManager.MODE_IN_COMMUNICATION) {
            return !am.isBluetoothA2dpOn() && !am.isSpeakerphoneOn() && !am.isWiredHeadsetOn();
        }
        return false;
    }

    public static Drawable tint(Drawable d, ColorStateList color) {
        if (d == null) {
            return null;
        }
        // A null list clears any tint already set.
        d.setTintList(color);
        return d;
    }

    public static Drawable tint(Drawable d, int color) {
        if (d == null)
            return null;
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource. The mutated instance is returned, and callers should use
        // it.
        d = d.mutate();
        d.setTint(color);

        return d;
    }

    public static boolean isAndroidL() {
        return true;
    }

    public static boolean isAndroidM() {
        return true;
    }

    public static void requestAllPermissions(Activity activity) {
        List<String> requestlist = new ArrayList<>();
        // Only permissions not yet granted are requested. When all are granted, no dialog appears
        // and no result callback arrives.
        for (String permission : requiredPermissions) {
            if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                requestlist.add(permission);
            }
        }
        if (!requestlist.isEmpty()) {
            // The outcome comes back in the activity's onRequestPermissionsResult with
            // REQUEST_CODE_ASK_ALL_PERMISSIONS.
            androidx.core.app.ActivityCompat.requestPermissions(activity, requestlist.toArray(new String[requestlist.size()]), REQUEST_CODE_ASK_ALL_PERMISSIONS);
        }
    }

    /**
     * The set requested by requestAllPermissions.
     */
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    public static final int REQUEST_CODE_ASK_ALL_PERMISSIONS = 4096;

    /**
     * @return true if any of the permissions is not granted
     */
    public static boolean checkSelfPermission(Context context, String[] permissions) {
        // ret stays true only while every permission checked so far is granted. Because &&
        // short-circuits, permissions after the first denied one are not queried. An empty array
        // leaves ret true and so returns false.
        boolean ret = true;
        for (String permission : permissions) {
            ret = ret
                    && PermissionChecker
                    .checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return !ret;
    }

    /**
     * @return true if the permission is not granted
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        return PermissionChecker
                .checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isRemoteService(Context context) {
        // Looks up this process by pid among the running app processes. It reports true when its
        // name ends in ":remote" or ":keep", the suffixes of separate manifest processes. If the
        // pid is not listed, or the list is null or empty, the result is false.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = mActivityManager.getRunningAppProcesses();
        if (procInfos != null && !procInfos.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    if (!TextUtils.isEmpty(appProcess.processName) && (appProcess.processName.endsWith(":remote") || appProcess.processName.endsWith(":keep"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isUIThread() {
        long aCurrentThread = Thread.currentThread().getId();
        long aMainThread = Looper.getMainLooper().getThread().getId();
        // Logs on every call, so calling this in tight loops produces a log line each time.
        Log.d(TAG, "isUIThread currentThreadId={}, mainThreadId={}", aCurrentThread, aMainThread);

        // Thread ids are compared because the main looper's thread is the UI thread.
        return aCurrentThread == aMainThread;
    }

    public static final boolean isPortrait(Context context) {
        if (context == null) {
            return false;
        }
        // The resource boolean is chosen by the platform through resource qualifiers, so the
        // result follows the current configuration.
        return context.getResources().getBoolean(R.bool.is_portrait);
    }

    public static final boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getBoolean(R.bool.is_landscape);
    }

    public static final boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        // The customizer override wins over the resource value, so a forced tablet layout applies
        // on any screen.
        if (MXUICustomizer.isForceTablet()) {
            return true;
        }
        return context.getResources().getBoolean(R.bool.is_tablet);
    }

    public static final boolean isPhone(Context context) {
        if (context == null) {
            return false;
        }
        return !isTablet(context);
    }

    public static final boolean isTwoPaneMode(Context context) {
        if (context == null) {
            return false;
        }
        // Two panes need both a tablet, including a forced one, and the is_two_panes resource.
        return isTablet(context) && context.getResources().getBoolean(R.bool.is_two_panes);
    }

    public static boolean isRingerOn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        Log.d(TAG, "isRingerOn(), ringerMode={}", ringerMode);
        // Silent mode makes both this and isVibrateOn return false.
        return ringerMode == AudioManager.RINGER_MODE_NORMAL;
    }

    public static boolean isVibrateOn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        Log.d(TAG, "isVibrateOn(), ringerMode={}", ringerMode);
        return ringerMode == AudioManager.RINGER_MODE_VIBRATE;
    }

    public static void requestSystemAlertPermission(Fragment fragment) {
        if (fragment == null)
            return;
        // Always true, so only the overlay-permission check decides whether settings open.
        if (isAndroidM()) {
            try {
                // When overlays are not yet allowed, opens the system overlay-permission screen
                // for this package. The result arrives in the fragment's onActivityResult with
                // request code 109, and any exception is logged instead of thrown.
                if (!Settings.canDrawOverlays(fragment.getContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + ApplicationDelegate.getPackageName()));
                    fragment.startActivityForResult(intent, 109);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error call SYSTEM_ALERT_WINDOW activity", e);
            }
        }
    }

    @TargetApi(23)
    public static boolean isSystemAlertPermissionGranted(Context context) {
        // Requires API 23, as the annotation marks; on older platforms Settings.canDrawOverlays
        // does not exist.
        if(Settings.canDrawOverlays(context)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isRotationOn(Context context) {
        boolean isOn = false;
        int status = 0;
        try {
            // The system setting is 1 when auto-rotate is on. A missing setting leaves status at 0
            // and so reports off.
            status = android.provider.Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (status == 1) {
            isOn = true;
        }
        return isOn;
    }

    @SuppressWarnings("deprecation")
    public static void lockScreenRotation(boolean lock, Activity activity) {
        if (activity == null) {
            return;
        }

        // The current orientation decides which sensor orientation to lock to, so the screen stays
        // the way it is while still allowing the 180-degree flip.
        int current = activity.getResources().getConfiguration().orientation;
        if (lock) {
            // Only an activity with no requested orientation is locked. Its previous value, which
            // is always unspecified here, is saved so that unlocking restores free rotation.
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                savedOrientation = activity.getRequestedOrientation();

                if (current == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            } else if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                // Here the requested orientation is left alone and recorded for the next unlock
                // (e.g. the phone portrait default). A lock already in place keeps what it saved.
                savedOrientation = activity.getRequestedOrientation();
            }
        } else {
            // Unlocking restores whatever was last saved, which may have come from a different
            // activity because the field is static.
            activity.setRequestedOrientation(savedOrientation);
        }
    }

    public static int getRotationSatus(Context context) {
        int status = 0;
        try {
            // Returns the raw setting value, 0 when the setting is missing, unlike isRotationOn,
            // which reduces it to a boolean.
            status = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }

    public static String getLocalVersionName(Context context) {
        String localVersion = "";
        try {
            // Reads this package's own versionName; an empty string is returned if the lookup
            // fails.
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager mPackageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, matching what
        // startActivity would resolve.
        List<ResolveInfo> list = mPackageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Read the degree of the Bitmap stored from the camera
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // Opening the file can fail; that case is logged and 0 degrees is returned, the same
            // as an unrotated image.
            return readPictureDegree(exifInterface);
        } catch (IOException e) {
            Log.e(TAG, "Error when read piacture", e);
        }
        return 0;
    }

    /**
     * Read the degree of the Bitmap stored from the camera
     */
    public static int readPictureDegree(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();
        // try-with-resources closes the stream after ExifInterface has read it.
        try (InputStream is = cr.openInputStream(uri)) {
            ExifInterface exifInterface = new ExifInterface(is);
            return readPictureDegree(exifInterface);
        } catch (IOException e) {
            Log.e(TAG, "Error when read piacture", e);
        }
        return 0;
    }

    public static int readPictureDegree(ExifInterface exifInterface) {
        int degree = 0;
        // Images without an orientation tag default to ORIENTATION_NORMAL. Flip and transpose
        // values also fall through to 0, so only the three pure rotations produce a non-zero
        // degree.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    public static Bitmap rotateImage(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap converted = null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        try {
            // The final true requests filtering for smoother scaled and rotated pixels.
            converted = Bitmap.createBitmap(bitmap,
                    0,
                    0,
                    width,
                    height,
                    matrix,
                    true);
        } catch (OutOfMemoryError e) {
            // fall back to the original bitmap
        }
        // An OutOfMemoryError leaves converted null, so the original bitmap is returned unrotated.
        if (converted == null) {
            converted = bitmap;
        }

        // createBitmap can hand back the source itself, as with degree 0, so the source is
        // recycled only when a distinct bitmap came back. Callers must use the returned bitmap and
        // not touch the one they passed in.
        if (bitmap != converted) {
            bitmap.recycle();
        }
        return converted;
    }

    public static int getSystemHourFormat(Context context) {
        // The returned value is a DateUtils flag meant to be ORed into formatDateTime flags,
        // following the device's 24-hour setting.
        final boolean is24Hour = android.text.format.DateFormat.is24HourFormat(context);
        int flag;
        if (is24Hour) {
            flag = DateUtils.FORMAT_24HOUR;
        } else {
            flag = DateUtils.FORMAT_12HOUR;
        }
        return flag;
    }

    public static String formatTimeStampString(Context context, long when, boolean fullFormat) {
        Time then = new Time();
        then.set(when);
        Time now = new Time();
        now.setToNow();

        // Basic settings for formatDateTime() we want for all cases.
        int formatFlags = DateUtils.FORMAT_NO_NOON_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM;

        // If the message is from a different year, show the date and year.
        if (then.year != now.year) {
            // For example, a message from last year shows date and year; one from earlier this
            // year shows only the date; one from today shows only the time.
            formatFlags |= DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
        } else if (then.yearDay != now.yearDay) {
            // If it is from a different day than today, show only the date.
            formatFlags |= DateUtils.FORMAT_SHOW_DATE;
        } else {
            // Otherwise, if the message is from today, show the time.
            formatFlags |= DateUtils.FORMAT_SHOW_TIME;
        }

        // If the caller has asked for full details, make sure to show the date
        // and time no matter what we've determined above.
        if (fullFormat) {
            formatFlags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        }

        // fullFormat can add date and time on top of any branch, but the year still appears only
        // when the years differ.
        return DateUtils.formatDateTime(context, when, formatFlags);
    }

    public static String formatDueDate(long due) {
        return DateFormatUtil.formatDate(due, false, false);
    }

    public static String formatRemindDate(long date) {
        return DateFormatUtil.formatDateTime(date, false);
    }

    public static Size getTextHeight(String text, float width, float fontSize) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.setTextSize(fontSize);
        int start = 0;
        int len = text.length();
        int lineNum = 0;
        // Each pass asks breakText how many characters from start fit in width, then counts one
        // line. For example, 25 characters with 10 fitting per line advance by 10, 10 and 5,
        // giving 3 lines. Empty text gives 0 lines.
        while (start <= len - 1) {
            int charNum = textPaint.breakText(text, start, len, true, width, null);
            start += charNum;
            lineNum++;
        }
        Rect rect = new Rect();
        // Bounds are measured over the whole string as one line, so textHeight is a single-line
        // height, not the total for all lines.
        textPaint.getTextBounds(text, 0, len, rect);
        int textHeight = rect.height();
        // The height never drops below 1.2 times the font size. For a font size of 20, bounds of
        // 18 become (int)24.0 + 1 = 25.
        if (textHeight < (fontSize * 1.2)) {
            textHeight = (int) (fontSize * 1.2) + 1;
        }
        return new Size(lineNum, textHeight);
    }

    public static int[] getWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int[] sizeDevice = new int[2];
        Point size = new Point();
        // Width goes to index 0 and height to index 1, in pixels of the default display.
        wm.getDefaultDisplay().getSize(size);
        sizeDevice[0] = size.x;
        sizeDevice[1] = size.y;
        return sizeDevice;
    }

    public static boolean isPhoneInUse(Context context) {
        // checkSelfPermission returns true when the permission is missing, so without
        // READ_PHONE_STATE this reports the phone as not in use.
        if (AndroidUtils.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return false;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return false;
        }
        int mCallState = manager.getCallState();
        // A ringing call counts as in use as well as an active one; only the idle state returns
        // false.
        if (mCallState == TelephonyManager.CALL_STATE_OFFHOOK || mCallState == TelephonyManager.CALL_STATE_RINGING) {
            return true;
        }
        return false;
    }

    public static boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean requestAudioRecordPermission(Activity activity, Fragment fragment, int reqId) {
        if ((activity != null) && (fragment != null)) {
            // Requests RECORD_AUDIO through the fragment with reqId when it is missing, and
            // returns false; the caller continues in the fragment's onRequestPermissionsResult.
            // True means already granted. A null activity or fragment returns false with no
            // request.
            if (isAndroidM() && AndroidUtils.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                Log.i(TAG, "Request <RECORD_AUDIO> permission");
                String[] array = new String[]{Manifest.permission.RECORD_AUDIO};
                fragment.requestPermissions(array, reqId);

                return false;
            }
            return true;
        }
        return false;
    }

    public static void unbindDrawables(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                // Clearing the callback detaches the background drawable from the view, so the
                // drawable no longer holds a reference to it.
                view.getBackground().setCallback(null);
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
            // AdapterView rejects removeAllViews with UnsupportedOperationException, so its
            // children are left in place. The b_2 widget type is likewise not descended into.
            // Children are cleared only after each has been unbound.
            if (!(view instanceof AdapterView<?>) && !(view instanceof it.sephiroth.android.library.widget.b_2)) {
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        unbindDrawables(((ViewGroup) view).getChildAt(i));
                    }
                    ((ViewGroup) view).removeAllViews();
                }
            }
        }
    }

    public static PopupWindow getMeetPopupWindows(Activity activity,
                                                  boolean bMeetNow,
                                                  boolean bScheduleMeet,
                                                  boolean bJoinMeet,
                                                  View.OnClickListener itemsOnClick) {
        // The popup is built only when at least one of meet-now or schedule-meet is enabled;
        // otherwise null is returned.
        if (!bMeetNow && !bScheduleMeet) {
            Log.w(TAG, "Meet now and Schedule meet are not enable.");
            return null;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.mx_layout_meet_menu, null);
        // The true argument makes the popup focusable, so it takes touches and the back key. The
        // transparent background drawable lets touches outside dismiss it.
        PopupWindow pw = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        pw.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LinearLayout item_meet_now = (LinearLayout) view.findViewById(R.id.item_meet_now);
        item_meet_now.setOnClickListener(itemsOnClick);
        View item_divider = view.findViewById(R.id.item_divider);
        LinearLayout item_schedule_meet = (LinearLayout) view.findViewById(R.id.item_schedule_meet);
        item_schedule_meet.setOnClickListener(itemsOnClick);
        View item_divider_2 = view.findViewById(R.id.item_divider_2);
        LinearLayout item_join_meet = (LinearLayout) view.findViewById(R.id.item_join_meet);
        item_join_meet.setOnClickListener(itemsOnClick);

        if (!bMeetNow) {
            item_meet_now.setVisibility(View.GONE);
            // item_divider is hidden when either neighbouring item is hidden, so it shows only
            // when both meet-now and schedule-meet are visible.
            item_divider.setVisibility(View.GONE);
        }

        if (!bScheduleMeet) {
            item_schedule_meet.setVisibility(View.GONE);
            item_divider.setVisibility(View.GONE);
        }

        if (!bJoinMeet) {
            item_join_meet.setVisibility(View.GONE);
            item_divider_2.setVisibility(View.GONE);
        }

        // The window is dimmed as soon as the popup is built, before it is shown. The dismiss
        // listener receives the activity so the alpha can be reset when the popup closes.
        pw.setOnDismissListener(new BackgroundAlphaResetListener(activity));
        backgroundAlpha(activity, 0.5f);

        return pw;
    }

    public static PopupWindow getAnonymousSignCancelPopupWindows(Activity activity,
                                                                 View.OnClickListener onClick) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.close_sign_view_menu, null);
        // Focusable for the same reason as the meet popup.
        PopupWindow pw = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        Button later = (Button) view.findViewById(R.id.btn_close_and_sign_later);
        // All three buttons share one listener, so the listener tells them apart by view id.
        later.setOnClickListener(onClick);
        Button decline = (Button) view.findViewById(R.id.btn_close_and_decline_to_sign);
        decline.setOnClickListener(onClick);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(onClick);

        pw.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // No dismiss listener is set here; the window stays at 0.5 alpha until the caller resets
        // it.
        backgroundAlpha(activity, 0.5f);

        return pw;
    }

    public static String[] getReadStoragePermissions() {
        List<String> permissions = getReadStoragePermissionsList();
        return permissions.toArray(new String[0]);
    }

    public static ArrayList<String> getReadStoragePermissionsList() {
        ArrayList<String> storagePermissions = new ArrayList<>();
        // Below API 33 the single legacy storage permission is used; from 33 on, READ_MEDIA_AUDIO
        // is requested instead.
        if (Build.VERSION.SDK_INT < 33) {
            storagePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            storagePermissions.addAll(Arrays.asList(Manifest.permission.READ_MEDIA_AUDIO));
        }
        return storagePermissions;
    }

    public static String getWeekName(int day) {
        // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, and getWeekdays() leaves index 0
        // empty, so the day indexes the array directly. For example, 2 gives the locale's name for
        // Monday; values outside 1..7 give null.
        if (day < Calendar.SUNDAY|| day > Calendar.SATURDAY) {
            return null;
        }
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        return symbols.getWeekdays()[day];
    }

    public static String copyRawResTo(Context context, int resId, String fileNameWithExt, String dir) {
        Log.d(TAG,
                "copyRawResTo(), resId={}, fileNameWithExt={}, folderName={}",
                resId,
                fileNameWithExt,
                dir);
        File fileRootDir = context.getFilesDir();
        // Empty or missing names return null, as does a missing files directory.
        if (!fileRootDir.exists() || TextUtils.isEmpty(fileNameWithExt)) {
            return null;
        }
        StringBuffer pathBuilder = new StringBuffer();
        pathBuilder.append(fileRootDir.getAbsolutePath());
        // The target is filesDir/dir/fileNameWithExt, or filesDir/fileNameWithExt when dir is
        // empty.
        if (!TextUtils.isEmpty(dir)) {
            pathBuilder.append(File.separator);
            pathBuilder.append(dir);
        }
        pathBuilder.append(File.separator)
                .append(fileNameWithExt);
        File toFile = new File(pathBuilder.toString());
        // An existing file is never overwritten, so a changed raw resource is not copied again.
        if (!toFile.exists()) {
            Resources r = context.getResources();
            // copy data to local files
            try {
                FileCopyUtil.copyInputStreamToFile(r.openRawResource(resId), toFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The path is returned even when the copy threw, so callers may get a path to a file that
        // does not exist.
        return toFile.getAbsolutePath();
    }

    public static void saveBitmapToPng(Bitmap bitmap, String aFileName) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(aFileName);
            // Writes lossless PNG; the quality argument 100 has no effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "initResources: File not found.", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            // The bitmap is recycled on every path, including failure, so the caller gives up the
            // bitmap and must not draw it afterwards.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static void saveBitmapToPng(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "initResources: File not found.", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            // Same ownership rule as the String overload: the bitmap is always recycled.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static HashCode hashFile(String path) {
        Log.d(TAG, "hashFile(), path={}", path);

        File file = new File(path);
        try {
            // Streams the file through Guava's SHA-256 hasher. A read failure is logged and null
            // is returned instead of a hash.
            return Files.asByteSource(file).hash(Hashing.sha256());
        } catch (IOException e) {
            Log.e(TAG, "hashFile()", e);
        }
        return null;
    }
}
