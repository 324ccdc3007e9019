package com.sc.next.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.belrazo.mepsdk.common.BlankFilterActivity;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CalendarFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.TimelineFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactListFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactSelectListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile.ProfileFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger.TriggerListFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/**
 * The screens a user reaches within three touches of the start, on a phone of 360 by 740 dp drawn with
 * native graphics: the first page's screen, then the chat home the page shows, each of its tabs (touch 1),
 * and the lists, screens and dialogs their controls open. Each screen's picture is kept in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        PageBridge.startServer(new String[0], new HttpHandler[0]);
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Test
    public void screensWithinThreeTouchesOfTheStartAreUsable() throws Exception {
        PageBridge page = new PageBridge();
        MainActivity start = page.controller.get();
        check(start, "start");
        try (AppSession session = new AppSession()) {
            // a user whose rights give the home all its tabs and actions, a colleague and a trigger
            GatewayStandIn.User user = session.gateway.addUser("walk@example.org", AppSession.PASSWORD, "Wes", "Ash",
                    "ACL-FUN-1", "ACL-FUN-159", "ACL-FUN-14", "ACL-FUN-43", "ACL-FUN-130", "ACL-FUN-58", "ACL-FUN-59",
                    "ACL-FUN-15", "ACL-FUN-16", "ACL-FUN-17", "ACL-FUN-160", "ACL-FUN-161", "ACL-FUN-22", "ACL-FUN-23",
                    "ACL-FUN-65", "ACL-FUN-27", "ACL-FUN-29", "ACL-FUN-462", "ACL-FUN-42");
            session.gateway.addUser("bo@example.org", AppSession.PASSWORD, "Bo", "Diaz", "ACL-FUN-1");
            session.gateway.addTrigger(user, "Birthday", "Zoe Park");
            signInFromThePage(page, session, user.username);
            AppSession.Result<Chat> created = new AppSession.Result<>();
            ChatClient.getClientDelegate().createChatRepo().createGroupChat("Walk chat", created);
            AppSession.await(created::done);
            page.call(2136, "show", "[]");
            MEPMainActivity home = Robolectric.buildActivity(MEPMainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();

            // the timeline (touch 1): its filter (2), a chat (2)
            tapTab(home, 0);
            TimelineFragment timeline = (TimelineFragment) home.currentFragment;
            AppSession.await(() -> timeline.chatAdapter.getItemCount() == 1);
            check(home, "timeline");
            tap(home.findViewById(R.id.tv_filter));
            // the open dropdown lies over the list as it should; its own items must be usable
            for (String fault : ScreenCheck.check(home, "timeline-filter")) {
                if (!fault.contains(" is covered by ")) {
                    faults.add(fault);
                }
            }
            tap(home.findViewById(R.id.filter_layout));
            tap(timeline.chatList.getChildAt(0).findViewById(R.id.slide_view_content));
            MEPChatActivity chat = (MEPChatActivity) open(home, MEPChatActivity.class, "the chat");
            if (chat != null) {
                // the chat (2): its files (3), its settings (3)
                AppSession.await(() -> chat.findViewById(R.id.btn_files) != null && chat.binderConfig != null);
                check(chat, "chat");
                CompoundButton files = chat.findViewById(R.id.btn_files);
                tap(files);
                if (!files.isChecked()) {
                    faults.add("the chat's files are not reached by a touch");
                }
                check(chat, "chat-files");
                tap(chat.findViewById(R.id.btn_chat));
                tap(chat.findViewById(R.id.chat_title_layout));
                Activity chatSettings = open(chat, EmptyContainerActivity.class, "the chat's settings");
                if (chatSettings != null) {
                    check(chatSettings, "chat-settings");
                }
            }

            // the triggers (1): the filter (2)
            tapTab(home, 1);
            TriggerListFragment triggers = (TriggerListFragment) home.currentFragment;
            AppSession.await(() -> triggers.adapter.getItemCount() > 0);
            check(home, "triggers");
            tap(triggers.filterIcon);
            Intent filter = null;
            for (ShadowActivity.IntentForResult asked; (asked = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
                filter = asked.intent.hasExtra("extra_view_type") ? asked.intent : filter;
            }
            if (filter == null) {
                faults.add("the trigger filter is not reached by a touch");
            } else {
                check(Robolectric.buildActivity(BlankFilterActivity.class, filter).setup().get(), "trigger-filter");
            }

            // the contacts (1): the colleagues (2), a colleague's profile (3)
            tapTab(home, 2);
            ContactSelectListener contacts = (ContactSelectListener) home.currentFragment;
            tap(contacts.internalRadio);
            ContactListFragment colleagues = (ContactListFragment) contacts.pages[1];
            AppSession.await(() -> colleagues.recyclerView.getChildCount() > 1);
            check(home, "contacts");
            tap(colleagues.recyclerView.getChildAt(1).findViewById(R.id.slide_view_content));
            Activity profile = open(home, MEPEmptyFragmentActivity.class, "a colleague's profile");
            if (profile != null) {
                check(profile, "contact-profile");
            }

            // the calendar (1): its date view (2)
            tapTab(home, 3);
            CalendarFragment calendar = (CalendarFragment) home.currentFragment;
            check(home, "calendar");
            tap(calendar.dateViewRadio);
            check(home, "calendar-date-view");

            // the profile (1): the role dialog (2), the out-of-office message (2)
            tapTab(home, 4);
            ProfileFragment settings = (ProfileFragment) home.currentFragment;
            check(home, "settings");
            tap(settings.coverImage);
            Dialog roles = ShadowDialog.getLatestDialog();
            if (roles == null || !roles.isShowing()) {
                faults.add("the role dialog is not reached by a touch");
            } else {
                faults.addAll(ScreenCheck.check(roles.getWindow(), "settings-roles"));
                roles.dismiss();
            }
            tap(settings.customStatusLayout);
            Activity outOfOffice = open(home, MEPEmptyFragmentActivity.class, "the out-of-office message");
            if (outOfOffice != null) {
                check(outOfOffice, "settings-out-of-office");
            }
            session.signOut();
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    /** The page signs the user in: a token from the gateway, then the chat SDK's "init" through the bridge. */
    private static void signInFromThePage(PageBridge page, AppSession session, String username) throws Exception {
        String token = session.accessToken(username);
        String options = new JSONArray().put(new JSONObject().put("domain", "chat.test").put("baseUrl", session.gateway.baseUrl())
                .put("apiGateway", session.gateway.apiDomain()).put("language", "en").put("accessToken", token)).toString();
        JsonObject ready = page.call(2136, "init", options, 10000);
        assertEquals("OK", ready.get("status").getAsString());
    }

    private void check(Activity activity, String name) {
        faults.addAll(ScreenCheck.check(activity, name));
    }

    private void tap(View view) {
        try {
            ScreenCheck.tap(view);
        } catch (AssertionError untouched) {
            faults.add(untouched.getMessage());
        }
    }

    private void tapTab(MEPMainActivity home, int index) {
        tap(home.tabLayout.getTabAt(index).view);
        if (home.tabLayout.getSelectedTabPosition() != index) {
            faults.add("tab " + index + " is not reached by a touch");
            home.tabLayout.getTabAt(index).select();
        }
    }

    /** The screen of the given class that the last touch started from the activity, set up; null (a fault) if none. */
    private Activity open(Activity from, Class<? extends Activity> screen, String what) {
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                return Robolectric.buildActivity(screen, started).setup().get();
            }
        }
        faults.add(what + " is not reached by a touch");
        return null;
    }
}
