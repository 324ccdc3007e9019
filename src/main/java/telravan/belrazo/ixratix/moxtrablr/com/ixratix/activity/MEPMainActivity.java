package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ToolKit;
import com.belrazo.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatsFilterImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ExtensionFileFilter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.UnreadBadgeReceiver;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CalendarFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.TimelineFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactSelectListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPLoginInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile.ProfileFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ActivitiesUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.EmailSender;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;

/**
 * Tab host for the main screen. Each tab is keyed by its tag string: "timeline",
 * "triggers", "contacts", "calendar" or "settings". The same keys are matched in onResume and
 * onTabSelected, so all three places must stay in sync.
 */
public class MEPMainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    public ContactSelectListener contactsFragment;
    public TimelineFragment timelineFragment;
    public CalendarFragment calendarFragment;
    public ProfileFragment settingsFragment;

    public Context context;

    public final ArrayList<String> permissions = new ArrayList<>(Arrays.asList(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE));

    /**
     * Starts as true, and only setSessionExpired changes it.
     */
    public boolean sessionExpired = true;
    public TabLayout tabLayout;

    public final UnreadBadgeReceiver unreadCountReceiver = new UnreadBadgeReceiver(this);
    public TextView tabBadgeCounter;
    public Fragment currentFragment;

    // Hides the current fragment, then shows the already added one with the same tag or adds the selected one
    public final void showFragment(FragmentManager fragmentManager, Fragment selected_Fragment) {
        try {
            // The tag is the fragment's class name, so there is at most one added fragment per
            // class. A second instance of a class that is already added is never attached; the
            // added one is reused instead.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            String tag = selected_Fragment.getClass().getName();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            Fragment ExFragment = fragmentManager.findFragmentByTag(tag);
            if (ExFragment != null && ExFragment.isAdded()) {
                ft.show(ExFragment);
                // currentFragment must track what is on screen, because the next call acts on it
                // first.
                currentFragment = ExFragment;
            } else {
                ft.add(R.id.container_body, selected_Fragment, selected_Fragment.getClass().getName());
                currentFragment = selected_Fragment;
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate can finish the activity. Returning here skips BusProvider d(this), so
        // onDestroy must tolerate a bus that was never registered.
        if (isFinishing()) {
            Log.w("MEPMainActivity", "finish in onCreate()");
            return;
        }
        BusProvider.getInstance().d(this);
        setContentView(R.layout.activity_mepmain);
        context = getApplicationContext();
        // On API 30 and higher WRITE_EXTERNAL_STORAGE grants no extra access, so it is only asked
        // for below that level.
        if (Build.VERSION.SDK_INT < 30) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissions.addAll(AndroidUtils.getReadStoragePermissionsList());
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        // Only permissions not yet granted are requested, under request code
        // 100. If none are left, no dialog is shown.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 100);
        }

        // Both the thread policy and the VM policy are replaced with policies that flag nothing.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        LocalBroadcastManager.getInstance(this).registerReceiver(unreadCountReceiver, new IntentFilter("send-unread-message-count"));

        tabLayout = findViewById(R.id.tabs);
        if (tabLayout != null) {
            TabLayout.Tab timelineTab = tabLayout.newTab();
            timelineTab.setText(getString(R.string.Timeline_int));
            timelineTab.setIcon(R.drawable.ic_timeline);
            timelineTab.setTag("timeline");
            timelineTab.setCustomView(R.layout.timeline_tab_custom_view);
            // Timeline is always present and is passed true. The optional tabs keep this order:
            // triggers, contacts, calendar, settings.
            tabLayout.addTab(timelineTab, true);
            if (PreferenceManager.getACLFUN159(this)) {
                TabLayout.Tab triggersTab = tabLayout.newTab();
                triggersTab.setText(getString(R.string.Trigger_int));
                triggersTab.setIcon(R.drawable.ic_trigger);
                triggersTab.setTag("triggers");
                triggersTab.setCustomView(R.layout.timeline_tab_custom_view);
                tabLayout.addTab(triggersTab, false);
            }
            if (PreferenceManager.isContactsEnabled(this)) {
                TabLayout.Tab contactsTab = tabLayout.newTab();
                contactsTab.setIcon(R.drawable.ic_contact);
                contactsTab.setTag("contacts");
                contactsTab.setText(getString(R.string.Contacts_int));
                contactsTab.setCustomView(R.layout.timeline_tab_custom_view);
                tabLayout.addTab(contactsTab, false);
            }
            if (PreferenceManager.getACLFUN43(context)) {
                TabLayout.Tab calendarTab = tabLayout.newTab();
                calendarTab.setIcon(R.drawable.ic_calendar_mep);
                calendarTab.setTag("calendar");
                calendarTab.setText(getString(R.string.Calendar_int));
                calendarTab.setCustomView(R.layout.timeline_tab_custom_view);
                // Calendar and settings pass tabLayout.getTabCount() == 0 instead of false.
                tabLayout.addTab(calendarTab, tabLayout.getTabCount() == 0);
            }
            if (PreferenceManager.getACLFUN130(context)) {
                TabLayout.Tab settingsTab = tabLayout.newTab();
                settingsTab.setIcon(R.drawable.ic_chat_settings);
                settingsTab.setTag("settings");
                settingsTab.setText(getString(R.string.Profile_int));
                settingsTab.setCustomView(R.layout.timeline_tab_custom_view);
                tabLayout.addTab(settingsTab, tabLayout.getTabCount() == 0);
            }
            // The first state is "not selected" and the second is "selected". Unselected icons use
            // mxCommon4. Selected icons use the branding color, or mep_colorPrimary when it is
            // INVALID_COLOR. onTabSelected and onTabUnselected apply the same colors to the
            // titles.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_selected},
                    new int[]{android.R.attr.state_selected}
            };
            int[] colors = new int[]{
                    getColor(R.color.mxCommon4),
                    ConfigUtils.getBrandingColor() == ConfigUtils.INVALID_COLOR ?
                            getResources().getColor(R.color.mep_colorPrimary) : ConfigUtils.getBrandingColor()
            };
            ColorStateList csl = new ColorStateList(states, colors);
            tabLayout.setTabIconTint(csl);
            // The contains check stops this activity from being added twice. onDestroy removes it
            // again.
            tabLayout.addOnTabSelectedListener(this);
            // Seeds the badge from the stored unread count. Later counts arrive through
            // unreadCountReceiver on "send-unread-message-count".
            updateCount(new MEPChatInteractorImpl(this).getUnreadMessageCount());
        }
        tabBadgeCounter = tabLayout.findViewById(R.id.tab_badge_counter);
        // Runs the selection handler directly for tabLayout.getTabAt(0), so a fragment is on screen
        // before any user tap.
        onTabSelected(tabLayout.getTabAt(0));
        new MEPLoginInteractorImpl(this).setAlarmForStatus(true);
        ToolKit.setSelectChatsFilter(new ChatsFilterImpl());
        // The branding color is passed to the SDK only when a client delegate exists and the color
        // is not INVALID_COLOR.
        if (ChatClient.getClientDelegate() != null && ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR) {
            ChatClient.getClientDelegate().getAppearanceManager().getBrandingColorAppearance().setBrandingColor(ConfigUtils.getBrandingColor());
        }
    }

    @Override
    public final void onDestroy() {
        if (tabLayout != null) {
            // Undoes the add from onCreate so tabLayout.M no longer holds this activity.
            tabLayout.removeOnTabSelectedListener(this);
        }
        // Any exception here is swallowed so that super.onDestroy always runs, including after the
        // early return in onCreate.
        try {
            BusProvider.getInstance().f(this);
        } catch (Exception e) {
            // ignored
        }
        super.onDestroy();
    }

    public void onLogout() {
        finish();
    }

    /**
     * Titles are reloaded from resources on every resume, so they follow the current string
     * resources. A tab whose key is not listed keeps its title.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (tabLayout == null) return;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            switch ((String) tabItem.getTag()) {
                case "timeline":
                    tabItem.setText(this.getString(R.string.Timeline_int));
                    break;
                case "triggers":
                    tabItem.setText(this.getString(R.string.Trigger_int));
                    break;
                case "contacts":
                    tabItem.setText(this.getString(R.string.Contacts_int));
                    break;
                case "calendar":
                    tabItem.setText(this.getString(R.string.Calendar_int));
                    break;
                case "settings":
                    tabItem.setText(this.getString(R.string.Profile_int));
                    break;
            }
        }
    }

    /**
     * Default for hiddenTopbar; the method is non-final so a subclass can override it.
     */
    public boolean hiddenTopbar() {
        return false;
    }

    public boolean forceHidetabbar() {
        return false;
    }

    /**
     * Passing hide=true, or forceHidetabbar returning true, collapses the bar to 0x0. Otherwise it
     * gets full width, wrap height and weight 0.1.
     */
    public void hideTabbar(boolean hide) {
        if (tabLayout == null) return;
        try {
            if (hide || forceHidetabbar()) {
                tabLayout.setLayoutParams(new TableLayout.LayoutParams(0, 0));
            } else {
                tabLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0.1f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The stored binder id is cleared on every tab selection, before the check below reads it
        // back.
        PreferenceManager.setBinderId(MEPAppConfig.getContext(), (String) null);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(tabLayout.getWindowToken(), 0);
        int colorcode = ConfigUtils.getBrandingColor() == ConfigUtils.INVALID_COLOR ? getResources().getColor(R.color.mep_colorPrimary) : ConfigUtils.getBrandingColor();
        TextView text = tab.view.findViewById(android.R.id.text1);
        text.setTextColor(colorcode);
        String title = (String) tab.getTag();
        if ("timeline".equalsIgnoreCase(title)) {
            // The timeline, contacts, calendar and settings fragments are cached in fields, so
            // reselecting a tab reuses the same instance.
            if (timelineFragment == null) timelineFragment = new TimelineFragment();
            showFragment(getSupportFragmentManager(), timelineFragment);
        } else if ("contacts".equalsIgnoreCase(title)) {
            if (contactsFragment == null) contactsFragment = new ContactSelectListener();
            showFragment(getSupportFragmentManager(), contactsFragment);
        } else if ("calendar".equalsIgnoreCase(title)) {
            if (calendarFragment == null) calendarFragment = new CalendarFragment();
            showFragment(getSupportFragmentManager(), calendarFragment);
        } else if ("settings".equalsIgnoreCase(title)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (settingsFragment == null) settingsFragment = new ProfileFragment();
            showFragment(fragmentManager, settingsFragment);
        } else if ("triggers".equalsIgnoreCase(title)) {
            // Triggers builds a fresh instance of the MEP_TRIGGER_FRAGMENT class by reflection each
            // time, which needs an accessible no-arg constructor. If a fragment of that class is
            // already added, showFragment shows the existing one and drops the new one.
            Fragment selected_Fragment = null;
            FragmentManager fragmentManager = getSupportFragmentManager();
            Class<?> clazz = Navigator.getFragment(Navigator.MEP_TRIGGER_FRAGMENT);
            try {
                selected_Fragment = (Fragment) clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            showFragment(fragmentManager, selected_Fragment);
        }
        if (PreferenceManager.getLastChatActivity(MEPAppConfig.getContext()) == 10) {
            MEPChatActivity.startWithBinderId(this, PreferenceManager.getBinderId(MEPAppConfig.getContext()));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView text = tab.view.findViewById(android.R.id.text1);
        text.setTextColor(getResources().getColor(R.color.mxCommon4));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When checkPermissionsResult returns false, super is not called.
        if (!checkPermissionsResult(permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The log files are removed for any result code from EmailSender.CODE_SEND, including a
        // cancelled send.
        if (requestCode == EmailSender.CODE_SEND) {
            removingErrorLogFile();
        }
    }

    public void removingErrorLogFile() {
        try {
            // Only regular files matching the "log" filter directly in getFilesDir() are deleted;
            // subdirectories are not entered.
            File[] files = context.getFilesDir().listFiles(new ExtensionFileFilter(new String[]{"log"}));
            for (File file : files) {
                if (file != null && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to super and always reported as handled. All other keys return false
        // without reaching super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                super.onKeyDown(keyCode, event);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void updateCount(int count) {
        // The view is looked up again on every call, so this works before tabBadgeCounter is
        // assigned. Zero uses INVISIBLE, so the badge keeps its space. Counts above 99 are capped:
        // 120 shows "99+", 42 shows "42".
        tabBadgeCounter = findViewById(R.id.tab_badge_counter);
        if (tabBadgeCounter == null) return;
        if (count == 0) {
            tabBadgeCounter.setVisibility(View.INVISIBLE);
        } else {
            String mCount = count > 99 ? "99+" : String.valueOf(count);
            tabBadgeCounter.setVisibility(View.VISIBLE);
            tabBadgeCounter.setText(mCount);
        }
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public void setSessionExpired(boolean sessionExpired) {
        this.sessionExpired = sessionExpired;
    }

    public int getLogoResource() {
        return 0;
    }

    @Subscribe
    public void onLogoutEvent(ActionEvent event) {
        // Only events with id 170 are acted on. They close all Belrazo activities, release the
        // profile interactor and then finish this one.
        if (event.getId() == 170) {
            ActivitiesUtils.finishAllBelrazoActivities(this);
            MyProfileInteractorImpl.getInstance().release();
            this.finish();
        }
    }
}
