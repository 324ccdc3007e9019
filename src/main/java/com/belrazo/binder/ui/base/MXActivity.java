/*
 * Base activity that every screen builds on. It wraps the context for locale and branding, and
 * refuses to start until the application and feature flags are ready. It hosts a fragment back
 * stack in R.id.layout_stack through push and pop, and defers dialogs and pops requested while
 * paused until onResume replays them. It also styles the status bar edge to edge in the branding
 * color, turns repeated permission denials into a dialog that leads to the app's system settings,
 * and stores the time of each touch-down.
 */
package com.belrazo.binder.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ActivityBackStackListener;
import com.belrazo.binder.internal.ColorUtils;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PermissionRationalChecker;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.LocaleManager;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.binder.ui.util.SPUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.sdk.ChatClient;
import com.belrazo.util.Log;


import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import app.secure.WindowFlagUtils;


/**
 * This class is the base class of activity.
 *
 */
public abstract class MXActivity extends AppCompatActivity
        implements MvpView, AlertDialogFragment.OnClickListener, PermissionRationalChecker {

    /**
     * Dialog IDs are numbered upward from this base, so 100, 101 and 102 stay in one block.
     */
    public final static int FRAMEWORK_DLG_BASE = 100;
    public final static int ALERT_DLG_ID = FRAMEWORK_DLG_BASE + 0;
    public final static int ALERT_ACTION_DLG_ID = FRAMEWORK_DLG_BASE + 1;
    public final static int INPUT_DLG_ID = FRAMEWORK_DLG_BASE + 2;

    public static final int RUNNING = 1000;
    public static final int PAUSED = 1001;
    public static final int DESTROYED = 1002;

    protected static final String TAG_PERMISSION_RATIONALE = "permission_rationale_dialog";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TITLE_RES_ID = "titleResId";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_RAW_DATA = "data";
    public static final String EXTRA_HIDE_NEGIATIVE = "negativeHidden";
    public static final String EXTRA_UPDATE_LOCALE = "extra_update_locale";
    public static final String EXTRA_FINISH_ACTIVITY = "finishActivity";
    /**
     * Raw map from dialog tag to the DialogFragment that showDialog received while paused;
     * onResume shows and then empties it. A second dialog queued under the same tag replaces the
     * first, so only the latest one is shown.
     */
    public final WeakHashMap pendingDialogs = new WeakHashMap();
    /**
     * Holds the tags of pendingDialogs strongly so their entries stay until onResume.
     */
    private final HashSet<String> pendingDialogTags = new HashSet<>();
    protected ViewStub mViewStub;
    protected ActionBarView mActionBar;
    protected View mRootView;
    protected PermissionHelper mPermissionHelper;
    protected boolean mIsPaused;
    protected boolean mIsPop;
    public final ActivityBackStackListener fragmentLifecycleCallbacks;

    static {
        // Runs once, when the class is first loaded, so the internal SDK is set up before any
        // subclass instance is constructed.
        ApplicationDelegate.getInstance().initInternalSDK();
    }

    public MXActivity() {
        // Built here rather than in onCreate so that onCreate registers, and onDestroy removes,
        // the same listener instance.
        fragmentLifecycleCallbacks = new ActivityBackStackListener(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        Log.d("MXActivity", "attachBaseContext()");
        // The locale is applied first and the branding wrapper goes around the localized context,
        // so branded resources are looked up in the right language. Building the wrapper also
        // passes the context to Flaggr, which onCreate checks; attachBaseContext always runs
        // before onCreate.
        base = LocaleManager.setLocale(base);
        base = MXContextWrapper.wrap(base, this);
        super.attachBaseContext(base);
        // Fire event to allow updating resources for an attached client
        if (ChatClient.getOnBaseContextAttachedListener() != null) {
            ChatClient.getOnBaseContextAttachedListener().onBaseContextAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("MXActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        // The isFinishing test keeps finish from being called a second time. An activity that is
        // already finishing skips this branch and is caught by the return below.
        if (!ApplicationDelegate.isInitialized() && !isFinishing()) {
            finish();
            return;
        }
        if (!Flaggr.getInstance().isInitialized()) {
            finish();
            return;
        }
        // Reached by an activity that was already finishing when onCreate began, for example one
        // the uninitialized-delegate check above let through. It stops here without touching the
        // window or the fragment manager.
        if (isFinishing()) {
            return;
        }
        // Two separate flags both lead to FLAG_SECURE, so either one being off is enough to block
        // screen capture.
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_take_screenshots)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Disable screenshot
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_screenshot)) {
            WindowFlagUtils.setFlags(getWindow(), WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        super.getSupportFragmentManager().addOnBackStackChangedListener(fragmentLifecycleCallbacks);
        // Default to display as portrait for phone
        if (AndroidUtils.isPhone(this) && !isAutoRotate()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        Bundle extras = null;
        if (intent != null && (extras = intent.getBundleExtra("primary_fragment_args")) != null) {
            extras.getBoolean(EXTRA_UPDATE_LOCALE, true);
        }
        // Created last, so every early return above leaves mPermissionHelper null, and
        // checkPermissionsResult then reports true.
        mPermissionHelper = new PermissionHelper(this);
    }

    /**
     * Lets the fragment currently in layout_stack drive the chrome. The action bar forwards clicks
     * to it, is hidden when the fragment supplies no bar factory, and is left as it was when the
     * factory returns a null configuration. The bottom bar is inflated into mViewStub.
     */
    public void attachConfiguration() {
        // find the current fragment from the content frame
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_stack);
        if (mActionBar != null && fragment instanceof View.OnClickListener) {
            mActionBar.setOnClickListener((View.OnClickListener) fragment);
        }
        if (fragment instanceof SimpleBarConfigurationFactory) {
            SimpleBarConfiguration config =
                    ((SimpleBarConfigurationFactory) fragment).getBarConfiguration(isRootView());
            if (config != null && mActionBar != null) {
                mActionBar.setActionBarConfiguration(config);
                mActionBar.setVisibility(View.VISIBLE);
            }
        } else if (mActionBar != null) {
            mActionBar.setVisibility(View.GONE);
        }
        if (fragment instanceof SimpleBottomBarConfigurationFactory) {
            SimpleBottomBarConfiguration config =
                    ((SimpleBottomBarConfigurationFactory) fragment).getBottomBarConfiguration(isRootView());
            if (config != null) {
                config.configure(mViewStub);
            }
        }
    }

    public boolean isRootView() {
        // Each push adds one back stack entry, so the first pushed fragment (count 1), or an empty
        // stack, counts as root. A second push gives a count of 2 and is not root.
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    @Override
    public boolean checkAndShowRequestPermissionRationale(String[] permissions,
                                                          int[] grantResults) {
        Log.d("MXActivity", "Check Permission result");
        // Stops at the first denied permission and returns false. The rationale dialog appears
        // only when the platform would not show its own rationale, such as after the user chose
        // not to be asked again. Empty arrays return true, and grantResults must be at least as
        // long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String p = permissions[i];
                if (!shouldShowRequestPermissionRationale(p)) {
                    showRequestPermissionRationale(p);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Set before super so that any showDialog or pop issued during the pause callbacks is
        // already deferred.
        mIsPaused = true;
        super.onPause();
    }

    public boolean isAutoRotate() {
        return false;
    }

    public boolean checkPermissionsResult(String[] permissions, int[] grantResults) {
        if (mPermissionHelper != null) {
            return mPermissionHelper.onRequestPermissionsResult(0, permissions, grantResults);
        }
        return true;
    }

    public void onSystemBackStackChanged() {
    }

    public boolean isNeedSetStatusBarColor() {
        return true;
    }

    @Override
    public void onResume() {
        // Cleared first so the queued dialogs below go straight to the fragment manager. Both
        // pending collections are then emptied together, and a pop deferred while paused runs
        // once.
        mIsPaused = false;
        super.onResume();

        // Show dialogs that were requested while paused
        for (String tag : (Set<String>) pendingDialogs.keySet()) {
            ((DialogFragment) pendingDialogs.get(tag)).show(getSupportFragmentManager(), tag);
        }
        pendingDialogs.clear();
        pendingDialogTags.clear();
        if (mIsPop) {
            mIsPop = false;
            getSupportFragmentManager().popBackStack();
        }
        ApplicationDelegate.setTopActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidUtils.unbindDrawables(mRootView);
        getSupportFragmentManager().removeOnBackStackChangedListener(fragmentLifecycleCallbacks);

        // Clears the top activity only if it is still this one, so a newer activity that already
        // registered itself is not overwritten.
        if (ApplicationDelegate.getTopActivity() == this) {
            ApplicationDelegate.setTopActivity(null);
        }

        MXProgressHUD.destory(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // To change status bar color. must call after setContentView.
        setEdge2Edge();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // To change status bar color. must call after setContentView.
        setEdge2Edge();
    }

    /**
     * Does nothing unless the content layout has a view with id root_view, which is why it must
     * run after setContentView. The layout is drawn under the status bar; the insets listener then
     * pads the root view back by the bar sizes, and the background is a darker shade of the
     * branding color.
     */
    public void setEdge2Edge() {
        View rootView = findViewById(R.id.root_view);
        if (rootView != null) {
            getWindow().setStatusBarColor(OrgBranding.getInstance().getBrandingColor());
            UIDevice.setStatusBarTextColor(OrgBranding.getInstance().getBrandingColor(), this);
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // Add listener to handle window insets on the root view.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> applyInsetsPadding(rootView, v, insets));

            // Set root view background color.
            rootView.setBackgroundColor(ColorUtils.darkenColor(OrgBranding.getInstance().getBrandingColor()));

        }
    }

    public void showDialog(DialogFragment dialog, String tag) {
        Log.i("MXActivity", "showDialog(), tag={}, mIsPaused={}", tag, Boolean.valueOf(mIsPaused));
        // While paused, the dialog is queued by tag and shown by onResume instead of being
        // committed to a fragment manager that may have saved its state.
        if (mIsPaused) {
            pendingDialogTags.add(tag);
            pendingDialogs.put(tag, dialog);
        } else {
            dialog.show(super.getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(this);
    }

    @Override
    public void hideProgress() {
        MXProgressHUD.dismiss();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    public Fragment findFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public boolean isTopView(Class<? extends Fragment> viewClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_stack);
        // Returns false when the stack container is empty.
        return fragment != null ? viewClass.isInstance(fragment) : false;
    }


    @Override
    public void onClickNeutral(AlertDialogFragment fragment) {
    }

    @Override
    public void onClickNegative(AlertDialogFragment fragment) {
    }

    /**
     * Pads v, the root view captured by setEdge2Edge, rather than paddingView; the two are the
     * same view in that lambda. Left and right padding are kept, while top and bottom are replaced
     * by the inset sizes, not added to them. The insets are returned unconsumed so child views
     * still receive them.
     */
    public static WindowInsetsCompat applyInsetsPadding(View v, View paddingView, WindowInsetsCompat insets) {
        Insets sb = insets.getInsets(527);
        v.setPadding(v.getPaddingLeft(), sb.top, v.getPaddingRight(), sb.bottom);
        return insets;
    }

    @Override
    public void onClickPositive(AlertDialogFragment fragment) {
        // Only the permission rationale dialog acts on its positive button, opening this package's
        // app details page in system settings.
        if (TAG_PERMISSION_RATIONALE.equals(fragment.getTag())) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded for every touch-down before dispatch, so touches that views consume also
            // count as activity.
            SPUtils.put(this, "last_active_timestamp", System.currentTimeMillis());
        }
        return super.dispatchTouchEvent(ev);
    }


    public void push(Class<? extends Fragment> clazz) {
        push(clazz, (Bundle) null);
    }

    public void push(Class<? extends Fragment> clazz, Bundle fragmentArgs) {
        Fragment fragment = Fragment.instantiate(this, clazz.getName(), fragmentArgs);
        push(fragment);
    }

    public void push(Class<? extends Fragment> clazz, int containerId) {
        push(clazz, null, containerId);
    }

    public void push(Class<? extends Fragment> clazz, Bundle fragmentArgs, int containerId) {
        Fragment fragment = Fragment.instantiate(this, clazz.getName(), fragmentArgs);
        push(fragment, containerId);
    }

    public void push(Fragment fragment) {
        push(fragment, null);
    }

    /**
     * Adds rather than replaces, so earlier fragments stay underneath. The same tag names both the
     * fragment and its back stack entry, and a null fragment is ignored.
     */
    public void push(Fragment fragment, String tag) {
        int containerId = R.id.layout_stack;
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Same as the tagged push but into a caller-chosen container, with an unnamed back stack
     * entry.
     */
    public void push(Fragment fragment, int containerId) {
        if (fragment == null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
    }

    public void pop() {
        if (!mIsPaused) {
            mIsPop = false;
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStack();
        } else {
            // A boolean, so several pops requested while paused collapse into the single pop that
            // onResume performs.
            mIsPop = true;
        }
    }

    public void showRequestPermissionRationale(final String permission) {
        String message = ApplicationDelegate.getString(R.string.You_may_have_denied_x_to_access_to_your_y,
                ApplicationDelegate.getApplicationName(), permission);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(R.string.Settings, this)
                .setNegativeButton(R.string.Dismiss);
        // Goes through showDialog, so a rationale raised while paused waits for onResume. The
        // positive button calls back into onClickPositive.
        showDialog(builder.create(), TAG_PERMISSION_RATIONALE);
    }

    public interface IBackPressedListener {
        boolean onBack();
    }

    public interface IMenuPressedListener {
        boolean onMenu();
    }

    public interface IBackStackChangedListener {
        void onBackStackChanged();
    }

}
