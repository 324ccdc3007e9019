package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.RoleViewHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPTimelineInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/**
 * Profile jobs against the gateway stand-in: change password, out-of-office (its audit entry, the profile showing it), language,
 * a customer's profile, the picture uploaded and removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileJobsTest {
    AppSession session;
    GatewayStandIn.User user;
    ActivityController<MEPEmptyFragmentActivity> controller;
    ActivityController<MEPMainActivity> home;

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        // the profile (settings) tab, with the custom status row, the role line and the picture's upload and removal
        user = session.gateway.addUser("profile-" + UUID.randomUUID() + "@example.org", "secret1", "Pat", "Low",
                "ACL-FUN-130", "ACL-FUN-65", "ACL-FUN-153", "ACL-FUN-29", "ACL-FUN-27");
        assertNull(session.signIn(user.username, "secret1").error);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    /** Opens a profile screen through the app's navigator, as the profile options do. */
    MEPEmptyFragmentActivity open(String view, Bundle data) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MepNavigator.navigatorToActivity(host, data, view);
        Intent started = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(MEPEmptyFragmentActivity.class, started).setup();
        return controller.get();
    }

    void changePassword(MEPEmptyFragmentActivity screen, String old, String next) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(next);
        ((EditText) screen.findViewById(R.id.et_new_pwd_confirm)).setText(next);
        int seen = session.gateway.requests.size();
        ShadowToast.reset();
        screen.findViewById(R.id.text_right).performClick();
        AppSession.await(() -> session.gateway.requests.size() > seen && (screen.isFinishing() || ShadowToast.getLatestToast() != null));
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() throws Exception {
        MEPEmptyFragmentActivity screen = open(MepNavigator.CHANGE_PASSWORD, new Bundle());
        changePassword(screen, "wrong1", "secret2");
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.Failed_Password_Not_Match), ShadowToast.getTextOfLatestToast());
        assertEquals("secret1", user.password);

        changePassword(screen, "secret1", "secret2");
        assertTrue(screen.isFinishing());
        assertEquals("secret2", user.password);
    }

    JsonObject audit(String action) {
        for (JsonObject entry : session.gateway.audits) {
            if (action.equals(entry.get("actionid").getAsString())) {
                return entry;
            }
        }
        return null;
    }

    @Test
    public void outOfOfficeIsSavedAndAudited() throws Exception {
        MEPEmptyFragmentActivity screen = open(MepNavigator.OUT_OF_OFFICE_MSG, new Bundle());
        ((EditText) screen.findViewById(R.id.status_msg)).setText("Back on Monday");
        screen.findViewById(R.id.text_right).performClick();
        AppSession.await(() -> screen.isFinishing() && audit("USER_AVAILABILITY_STATUS_UPDATED_NEW") != null);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Back on Monday", user.outOfOffice.get("remarks").getAsString());
        JsonObject audit = audit("USER_AVAILABILITY_STATUS_UPDATED_NEW");
        assertEquals(user.username, audit.get("user").getAsString());
        assertTrue(audit.get("body").getAsString().contains("Status Out-Of-Office"));
    }

    @Test
    public void statusTextSavedFromTheOptionsMenuIsKept() throws Exception {
        MEPEmptyFragmentActivity screen = open(MepNavigator.OUT_OF_OFFICE_MSG, new Bundle());
        ((EditText) screen.findViewById(R.id.status_msg)).setText("Back on Monday");
        // the screen's options menu, as the window builds it, and its save item tapped
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertTrue(menu.performIdentifierAction(R.id.action_add, 0));
        assertEquals("Back on Monday", PreferenceManager.getBinderName(session.app));
    }

    /** Opens the home and its profile (settings) tab; returns the profile once it holds the user. */
    ProfileFragment openProfileTab() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MEPTimelineInteractorImpl().showTimeline(host);
        home = Robolectric.buildActivity(MEPMainActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        for (int i = 0; i < home.get().tabLayout.getTabCount(); i++) {
            if ("settings".equals(home.get().tabLayout.getTabAt(i).getTag())) {
                home.get().tabLayout.getTabAt(i).select();
            }
        }
        AppSession.await(() -> home.get().currentFragment instanceof ProfileFragment
                && ((ProfileFragment) home.get().currentFragment).currentUser != null);
        return (ProfileFragment) home.get().currentFragment;
    }

    @Test
    public void availabilityShowsItsNameInTheColourTheMasterDataGive() throws Exception {
        user.status = "Busy";
        ProfileFragment profile = openProfileTab();
        AppSession.await(() -> profile.statusButton.getCurrentTextColor() == Color.parseColor("#C62828"));
        assertEquals("Busy", profile.statusButton.getText().toString());
        assertEquals(Color.parseColor("#C62828"), profile.statusButton.getCurrentTextColor());
    }

    @Test
    public void savedOutOfOfficeShowsOnTheProfile() throws Exception {
        ProfileFragment profile = openProfileTab();
        assertEquals(View.GONE, profile.oooMessageText.getVisibility());

        // the custom status row opens the out-of-office form; three days away
        profile.customStatusLayout.performClick();
        Intent ask = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(MEPEmptyFragmentActivity.class, ask).setup();
        OutOfOfficeFragment form = (OutOfOfficeFragment) controller.get().fragment;
        Calendar back = Calendar.getInstance();
        back.add(Calendar.DAY_OF_MONTH, 3);
        new EndDateSetListener(form).onDateSet(null, back.get(Calendar.YEAR), back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH));
        form.statusEdit.setText("Away travelling, back Thursday");
        form.saveButton.performClick();
        AppSession.await(() -> controller.get().isFinishing());
        shadowOf(home.get()).receiveResult(ask, Activity.RESULT_OK, shadowOf(controller.get()).getResultIntent());
        AppSession.await(() -> profile.oooMessageText.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, profile.oooMessageText.getVisibility());
        String shown = profile.oooMessageText.getText().toString();
        assertTrue(shown, shown.endsWith("-" + DateAndTime.toCalendarLocalDateTimeString(back.getTime()) + "(Away travelling, back Thursday)"));
    }

    @Test
    public void aCustomerSignedInIsACustomer() throws Exception {
        session.signOut();
        user.role = "Customer";
        assertNull(session.signIn(user.username, "secret1").error);
        assertTrue(MyProfileUtil.isCustomer());
        // the role line is staff's
        ProfileFragment profile = openProfileTab();
        assertEquals(View.GONE, profile.roleText.getVisibility());
    }

    /** Taps the picture and, in its options, the one of this text. */
    static void pictureOption(ProfileFragment profile, int text) {
        profile.coverImage.performClick();
        RecyclerView options = profile.pendingUpload.getView().getContentLayout().getCustomView().findViewById(R.id.rv_role_list);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 1920);
        int option = profile.spareList.indexOf(profile.getString(text));
        ((RoleViewHolder) options.findViewHolderForAdapterPosition(option)).cardView.performClick();
    }

    @Test
    public void aPictureUploadedIsNoLongerTheDefaultAvatarAndIsServed() throws Exception {
        ProfileFragment profile = openProfileTab();
        assertTrue(profile.currentUser.isIs_default_avatar());
        pictureOption(profile, R.string.STG_DLOG_ITM1);

        // a photo picked in the gallery and cropped
        AppSession.pickPhoto(home.get());
        AppSession.await(() -> !profile.currentUser.isIs_default_avatar());

        assertFalse(profile.currentUser.isIs_default_avatar());
        try (InputStream served = new URL(profile.currentUser.getProfile_url()).openStream()) {
            assertArrayEquals(Files.readAllBytes(profile.tempImageFile.toPath()), served.readAllBytes());
        }
        profile.coverImage.performClick();
        assertTrue(profile.spareList.contains(profile.getString(R.string.STG_DLOG_ITM2)));
    }

    @Test
    public void aPictureThatFailsToUploadIsToldAndKeepsTheDefaultAvatar() throws Exception {
        ProfileFragment profile = openProfileTab();
        pictureOption(profile, R.string.STG_DLOG_ITM1);
        // Nothing answers at the gateway's address, so the picture's upload fails.
        PreferenceManager.setMEPBaseUrlName(session.app, "http://127.0.0.1:1");
        AppSession.pickPhoto(home.get());
        AppSession.await(() -> "Cannot Read/Write File!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Cannot Read/Write File!", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.currentUser.isIs_default_avatar());
    }

    @Test
    public void thePictureRemovedIsTheDefaultAvatarAgain() throws Exception {
        user.defaultAvatar = false;
        ProfileFragment profile = openProfileTab();
        pictureOption(profile, R.string.STG_DLOG_ITM2);
        AppSession.await(() -> profile.currentUser.isIs_default_avatar());
        assertTrue(user.defaultAvatar);
        assertTrue(profile.currentUser.isIs_default_avatar());
    }

    @Test
    public void languageChangeIsKeptAndSentToTheServer() throws Exception {
        new MEPMyProfileInteractorImpl(session.app).changeLanguage("zh_CN");
        AppSession.await(() -> "zh_cn".equals(user.locale));
        assertEquals("zh_cn", user.locale);
        assertEquals("zh_CN", PreferenceManager.getISO(session.app, null));
        new MEPMyProfileInteractorImpl(session.app).changeLanguage("en");
        AppSession.await(() -> "en".equals(user.locale));
    }
}
