/*
 * Provides the shared activity base for this app's screens: startup gating, locale switching,
 * secure-window and edge-to-edge setup, permission rationale dialogs, fragment helpers and a
 * dialog queue used while paused. A saved ISO language code is turned into a Locale by getLocale,
 * and updateContext pushes it into the resources and ChatClient, in both attachBaseContext and
 * onResume. setContentView triggers setEdge2Edge, which registers an insets listener that pads the
 * root view and keeps a status bar background view sized to match. The paused flag, set in onPause
 * and cleared in onResume, decides whether showDialog shows a dialog now or parks it in
 * pendingDialogs until the next resume.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import androidx.fragment.app.FragmentTransaction;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PermissionRationalChecker;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ContextWrapper;
import com.belrazo.util.Log;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;
import java.util.WeakHashMap;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateHandlerService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

import androidx.core.graphics.Insets;

public abstract class BaseActivity extends AppCompatActivity implements AlertDialogFragment.OnClickListener, PermissionRationalChecker {
    /**
     * Holds the last Locale built by getLocale, shared by every instance.
     */
    public static Locale   currentLocale;
    /**
     * Created at the end of onCreate; it stays null if onCreate finished early, and
     * checkPermissionsResult then reports true.
     */
    public PermissionHelper permissionHelper;
    // Dialogs requested while paused, shown again on resume
    public final WeakHashMap pendingDialogs = new WeakHashMap();
    /**
     * True between onPause and the next onResume; showDialog reads it to decide between showing
     * and queueing.
     */
    public boolean paused;

    static {

        PreferenceManager.getDomainName(MEPAppConfig.getContext());
        ApplicationDelegate.isInitialized();
        if(!ApplicationDelegate.isInitialized() && PreferenceManager.getDomainName(MEPAppConfig.getContext()) != null){
            ChatClient.setupDomain(PreferenceManager.getDomainName(MEPAppConfig.getContext()),null,null,null);
        }
    }

    /**
     * Matching is case-insensitive: zh_CN or zh-Hans gives simplified Chinese, zh_TW or zh-Hant
     * traditional Chinese, en_GB or en-GB English UK, es gives es_ES, and any other code falls
     * back to English US. A null iso throws inside the try, so the preset English locale with an
     * empty country is returned.
     */
    public static Locale getLocale(String iso) {

        // Preset so that a failure inside the try still leaves a usable locale to return.
        currentLocale= new Locale(Locale.ENGLISH.getLanguage(),Locale.ENGLISH.getCountry());

        try {

            if (!iso.equalsIgnoreCase("zh_CN") && !iso.equalsIgnoreCase("zh-Hans")) {
                if (iso.equalsIgnoreCase("zh_TW") || iso.equalsIgnoreCase("zh-Hant")) {
                    currentLocale = new Locale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry());
                } else if (!iso.equalsIgnoreCase("en_GB") && !iso.equalsIgnoreCase("en-GB")) {
                    if (iso.equalsIgnoreCase("es")) {
                        currentLocale = new Locale("es", "ES");
                    } else {
                        currentLocale = new Locale(Locale.ENGLISH.getLanguage(), Locale.US.getCountry());
                    }
                } else {
                    currentLocale = new Locale(Locale.ENGLISH.getLanguage(), Locale.UK.getCountry());
                }
            } else {
                currentLocale = new Locale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return currentLocale;
    }

    @TargetApi(24)
    public static Locale getSystemLocale(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    // Pads the root view by the window insets and sizes a status bar background view to match
    private WindowInsetsCompat onApplyWindowInsets(View targetPaddedView, int color, View caller, WindowInsetsCompat insets) {
        // The inset type mask is passed as a raw value, and the top and bottom values of the
        // result drive everything below.
        Insets bars = insets.getInsets(527);

        int statusBarHeight = bars.top;
        // Left and right padding are kept and only top and bottom are replaced, so repeated inset
        // passes never stack padding; for example, top 63 and bottom 48 set the padding to exactly
        // 63 and 48.
        targetPaddedView.setPadding(targetPaddedView.getPaddingLeft(), bars.top, targetPaddedView.getPaddingRight(), bars.bottom);
        ViewGroup contentView = findViewById(android.R.id.content);

        if (contentView != null) {
            // The tag lets later inset passes find the view made on the first pass, so only one
            // background view is ever added.
            View statusBarBackground = contentView.findViewWithTag("status_bar_bg");

            // No view is created when the top inset is 0; an existing view is still resized,
            // possibly down to 0 height.
            if (statusBarBackground == null && statusBarHeight > 0) {
                statusBarBackground = new View(this);

                statusBarBackground.setTag("status_bar_bg");
                statusBarBackground.setBackgroundColor(color);

                contentView.addView(statusBarBackground, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            } else if (statusBarBackground != null) {
                ViewGroup.LayoutParams layoutParams = statusBarBackground.getLayoutParams();

                layoutParams.height = statusBarHeight;

                statusBarBackground.requestLayout();
            }
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * The updated context is stored in MEPAppConfig so other code can read resources in the chosen
     * locale; any failure is printed and ignored.
     */
    public static void setLocale(String iso, Context context) {
        try {
            Locale locale = BaseActivity.getLocale(iso);
            MEPAppConfig.setContext(BaseActivity.updateContext(context,locale));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @TargetApi(24)
    public static void setSystemLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
    }



    private void startStatusUpdateService(){
        Intent intent=new Intent(BaseActivity.this, UserStatusUpdateHandlerService.class);
        intent.putExtra("service_action",true);
        this.startService(intent);
    }
    @Override
    public void attachBaseContext(Context base) {
        // The wrapped context goes to super, while the saved locale below is applied to the
        // unwrapped base.
        super.attachBaseContext(ContextWrapper.wrap(base, this));

        // When the application delegate is not initialized, the method returns before applying the
        // locale or notifying the listener.
        if(! ApplicationDelegate.isInitialized()) {
            ApplicationDelegate.isInitialized();
            return;
        }else {
            String iso = PreferenceManager.getISO(this, null);
            if (!TextUtils.isEmpty(iso)) setLocale(iso, base);
        }

        if(ChatClient.getOnBaseContextAttachedListener()!=null)
            ChatClient.getOnBaseContextAttachedListener().onBaseContextAttached(this);

    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        // Only the rationale dialog shown by showRequestPermissionRationale uses this tag; its
        // positive button opens this app's system details settings page.
        if ("permission_rationale_dialog".equals(dialog.getTag())) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
            this.startActivity(intent);
        }

    }

    @Override
    public void onClickNegative(AlertDialogFragment dialog) {
    }

    @Override
    public void onClickNeutral(AlertDialogFragment dialog) {
    }

    @Override
    public boolean checkAndShowRequestPermissionRationale(String[] permissions, int[] grantResults) {
        boolean permitted = true;
        Log.d("BaseActivity", "Check Permission result");

        for(int i = 0; i < permissions.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String permission = permissions[i];
                 permitted = false;
                if (!this.shouldShowRequestPermissionRationale(permission)) {
                    this.showRequestPermissionRationale(permission);
                }
                break;
            }
        }

        return permitted;
    }

    /**
     * Returns true only when fm.popBackStack() was called.
     */
    public boolean popFragment(FragmentManager fm) {
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        } else {
            return false;
        }
    }

    public void pushFragment(FragmentManager fm, Fragment f, int id) {
        // A non-positive container id or a null fragment or manager makes this a no-op.
        if (f != null && fm != null && id > 0) {
            // The class name is the tag, so a second fragment of the same class is not pushed
            // while one is already added.
            String tag = f.getClass().getName();
            Fragment existing = fm.findFragmentByTag(tag);
            if (existing == null || !existing.isAdded()) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(id, f, tag);
                transaction.addToBackStack(tag);
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                // State loss is allowed, so a call made after state is saved still commits.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * The default locale is first set to the context's current one, then the resources are updated
     * with a new Configuration holding only the target locale, ChatClient is told the language and
     * country, and finally the default becomes the target. The same context is returned; its
     * resources are changed in place.
     */
    private static Context updateContext(Context context, Locale locale) {
        try{
        Locale.setDefault(context.getResources().getConfiguration().locale);
        Configuration configuration=new Configuration();
        configuration.locale=locale;
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        ChatClient.setLanguage(context,locale.getLanguage(),locale.getCountry());
        Locale.setDefault(locale);
    }catch (Exception e){
        e.printStackTrace();
    }
    return context;
}

    public static void setSystemLocaleLegacy(Configuration configuration, Locale locale) {
        configuration.locale = locale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close, and returning skips only the rest of this method; a
        // subclass's onCreate continues after super returns.
        if(! ApplicationDelegate.isInitialized() && !isFinishing()){
            finish();
            ApplicationDelegate.isInitialized();
            return;
        }else if(!Flaggr.getInstance().isInitialized()){
            finish();
            return;
        }

        // When this config flag is false, screenshots are disabled in Flaggr and the window is
        // marked secure; otherwise screenshots are enabled.
        if (!PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-539")) {
            Flaggr.getInstance().disable(R.bool.enable_take_screenshots);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            Flaggr.getInstance().enable(R.bool.enable_take_screenshots);
        }

        permissionHelper = new PermissionHelper(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Edge-to-edge setup runs after the layout is set because it looks up R.id.root_view in
        // the new content.
        super.setContentView(layoutResId);
        setEdge2Edge();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setEdge2Edge();
    }

    /**
     * Does nothing when the layout has no R.id.root_view; otherwise the status bar color and text
     * color follow the header color, and the same color is captured for the background view made
     * in the insets listener.
     */
    public void setEdge2Edge(){
        // View to which the status bar height padding will be applied
        View root = findViewById(R.id.root_view);

        if (root != null) {
            int headerBackgroundColor = ConfigUtils.getHeaderBgColor(this);

            getWindow().setStatusBarColor(headerBackgroundColor);
            UIDevice.setStatusBarTextColor(headerBackgroundColor, BaseActivity.this);
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> this.onApplyWindowInsets(root, headerBackgroundColor, v, insets));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The locale is applied again on every resume, so a language saved while this activity was
        // in the background takes effect when it returns.
        String iso = PreferenceManager.getISO(this, null);
        if(!TextUtils.isEmpty(iso)) BaseActivity.setLocale(iso, getBaseContext());
        startStatusUpdateService();

        // Cleared before the queue is drained, so dialogs shown from here on are not queued again.
        paused = false;

        // Each queued dialog is shown under the tag it was queued with, and the queue is then
        // emptied.
        for(Object tag : pendingDialogs.keySet()) {
            DialogFragment newDialog = (DialogFragment)pendingDialogs.get((String)tag);
            newDialog.show(this.getSupportFragmentManager(), (String)tag);
        }

        pendingDialogs.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is recorded, so the timestamp is written once per gesture rather
            // than for every move event.
            PreferenceManager.setLastActiveTimestampUser(this, System.currentTimeMillis());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change delivered to this activity rebuilds it, so resources reload in
        // the new configuration.
        recreate();
    }

    public boolean checkPermissionsResult(String[] sPermissions, int[] grantResults) {
        return permissionHelper == null || permissionHelper.onRequestPermissionsResult(0, sPermissions, grantResults);
    }

    public void showRequestPermissionRationale(String message) {
        // The permission string passed in is placed into the localized message together with the
        // application name.
        message = ApplicationDelegate.getString(com.belrazo.binder.R.string.You_may_have_denied_x_to_access_to_your_y, ApplicationDelegate.getApplicationName(), message);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        builder.setMessage(message).setPositiveButton(com.belrazo.binder.R.string.Settings, this).setNegativeButton(com.belrazo.binder.R.string.Dismiss, this);
        showDialog(builder.create(), "permission_rationale_dialog");
    }

    /**
     * While paused, the dialog is stored by tag and shown on the next resume; a second dialog with
     * the same tag replaces the one already queued.
     */
    public void showDialog(DialogFragment newDialog, String tag) {
        if(paused) {
            pendingDialogs.put(tag, newDialog);
        } else {
            newDialog.show(super.getSupportFragmentManager(), tag);
        }
    }

    /**
     * The passed manager is used only for the popBackStack() loop. The new fragment always goes into
     * R.id.container_body of this activity's own manager. Exceptions are printed and swallowed.
     */
    public void addFragmentToContainer(FragmentManager fragmentManager, Fragment fragment){
        // popBackStack is asynchronous, so the entry count stays the same during the loop and one
        // pop is queued per entry.
        try {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                int i = 0;

                for(; i < fragmentManager.getBackStackEntryCount(); ++i) {
                    fragmentManager.popBackStack();
                }
            }
                // From here the activity's own manager is used, whatever manager was passed in.
                fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replace is not added to the back stack, so back from this fragment does not
                // return to an earlier one.
                transaction.replace(R.id.container_body, fragment, fragment.getClass().getName());
                transaction.commitAllowingStateLoss();

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
