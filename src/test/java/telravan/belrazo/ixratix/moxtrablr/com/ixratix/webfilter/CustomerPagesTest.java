package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.belrazo.mepsdk.common.BlankFilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ProfileFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactListFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactListHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactSelectListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ContactActionViewHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ContactPlaceholderViewHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPTimelineInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.InternalContactsService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.GatewayStandIn;

/**
 * The organisation's customer pages (its settings' addresses, on the gateway): the Contacts tab's filter
 * page, whose filter narrows the customers listed (opened again, with its picks), and a customer's product page on
 * their profile; beside them the Contacts tab's role filter, from the roles of the same master data, its
 * on-boarding filter, and Connect on the profile and on the row of a customer not on board; the lists the filters reach, and
 * a list's row of a kind it has no layout of.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerPagesTest {
    AppSession session;
    GatewayStandIn.User ada;
    GatewayStandIn.User ben;
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new AppSession();
        ada = session.gateway.addUser("ada-" + UUID.randomUUID() + "@example.org", "pw", "Ada", "Cole");
        ben = session.gateway.addUser("ben-" + UUID.randomUUID() + "@example.org", "pw", "Ben", "Dorr");
        ada.role = "Customer";
        ben.role = "Customer";
        String me = "rm-" + UUID.randomUUID() + "@example.org";
        // the contacts tab with its customers and colleagues, the filter row, the role filter, customers' product pages
        session.gateway.addUser(me, "secret1", "Rae", "Moor", "ACL-FUN-14", "ACL-FUN-59", "ACL-FUN-58", "ACL-FUN-162",
                "ACL-FUN-327", "ACL-FUN-163", "ACL-FUN-239");
        assertNull(session.signIn(me, "secret1").error);
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        session.signOut();
        session.close();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The customers a contact list shows, by unique id (section rows left out). */
    static List<String> listed(ContactListFragment list) {
        List<String> ids = new ArrayList<>();
        for (Object person : list.adapter == null ? List.of() : list.adapter.people) {
            String id = ((EmployeeModel) person).getUnique_id();
            if (id != null && !id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** Opens the home on its Contacts tab. */
    ContactSelectListener openContacts() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MEPTimelineInteractorImpl().showTimeline(host);
        MEPMainActivity home = open(MEPMainActivity.class, shadowOf(host).getNextStartedActivity());
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            if ("contacts".equals(home.tabLayout.getTabAt(i).getTag())) {
                home.tabLayout.getTabAt(i).select();
            }
        }
        AppSession.await(() -> home.currentFragment instanceof ContactSelectListener && home.currentFragment.isAdded());
        return (ContactSelectListener) home.currentFragment;
    }

    @Test
    public void filterPageGetsItsAddressAndItsFilterNarrowsTheCustomers() throws Exception {
        ContactSelectListener contacts = openContacts();
        MEPMainActivity home = (MEPMainActivity) contacts.getActivity();
        ContactListFragment customers = (ContactListFragment) contacts.pages[0];
        AppSession.await(() -> listed(customers).size() == 2);

        contacts.filterLayout.performClick();
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        BlankFilterActivity page = open(BlankFilterActivity.class, ask);
        WebFilterFragment web = (WebFilterFragment) page.filterFragment;
        assertEquals(session.gateway.baseUrl() + "pages/productfilters", web.destinationUrl);
        assertEquals(Map.of("platform", "android", "accessToken", PreferenceManager.getToken(session.app)), web.postData);
        // The page reports the customers its filter keeps; Apply hands them to the list.
        WebFilterFragment.FilterBridge bridge = (WebFilterFragment.FilterBridge) shadowOf(web.webView).getJavascriptInterface("filterBridge");
        bridge.setFilters("[\"" + ada.uniqueId + "\"]");
        page.btnApply.performClick();
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        AppSession.await(() -> listed(customers).size() == 1);
        assertEquals(List.of(ada.uniqueId), listed(customers));
        assertEquals("1", contacts.filterBadge.getText().toString());

        // Opened again: the same page, with the pick made on it; Apply keeps it.
        WebView shown = web.webView;
        contacts.filterLayout.performClick();
        ask = shadowOf(home).getNextStartedActivityForResult().intent;
        page = open(BlankFilterActivity.class, ask);
        assertSame(shown, page.findViewById(R.id.webview));
        page.btnApply.performClick();
        assertEquals(List.of(ada.uniqueId), shadowOf(page).getResultIntent().getStringArrayListExtra("filter_strings"));

        // Clear all, then Apply: every customer again.
        contacts.filterLayout.performClick();
        ask = shadowOf(home).getNextStartedActivityForResult().intent;
        page = open(BlankFilterActivity.class, ask);
        page.rightBtn.performClick();
        page.btnApply.performClick();
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        AppSession.await(() -> listed(customers).size() == 2);
        assertEquals(2, listed(customers).size());
        assertEquals(View.GONE, contacts.filterBadge.getVisibility());
    }

    /** Whether the filters reach this list (it is among their listeners). */
    static boolean reached(ContactListFragment list) {
        for (ContactListHolder holder : ContactSelectListener.composeCallbacks) {
            if (holder.fragment == list) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aClosedContactsTabsListsNoLongerHearTheFilters() throws Exception {
        ContactSelectListener contacts = openContacts();
        ContactListFragment customers = (ContactListFragment) contacts.pages[0];
        AppSession.await(() -> listed(customers).size() == 2);
        assertTrue(reached(customers));

        ActivityController<?> home = screens.remove(screens.size() - 1);
        home.pause().stop().destroy();
        assertFalse(reached(customers));
    }

    @Test
    public void aContactsListWhoseViewIsMadeAgainStillTakesNewContacts() throws Exception {
        ContactSelectListener contacts = openContacts();
        ContactListFragment customers = (ContactListFragment) contacts.pages[0];
        AppSession.await(() -> listed(customers).size() == 2);
        // Its view is taken down and made again, the list itself kept.
        contacts.getChildFragmentManager().beginTransaction().detach(customers).commitNow();
        contacts.getChildFragmentManager().beginTransaction().attach(customers).commitNow();
        AppSession.await(() -> listed(customers).size() == 2 && !customers.progressDialog.isShowing());

        GatewayStandIn.User dan = session.gateway.addUser("dan-" + UUID.randomUUID() + "@example.org", "pw", "Dan", "Ode");
        dan.role = "Customer";
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
        AppSession.await(() -> listed(customers).contains(dan.uniqueId));
        assertTrue(listed(customers).contains(dan.uniqueId));
    }

    @Test
    public void aRowOfAKindTheListHasNoLayoutOfIsStillARow() throws Exception {
        ContactSelectListener contacts = openContacts();
        ContactListFragment customers = (ContactListFragment) contacts.pages[0];
        AppSession.await(() -> listed(customers).size() == 2);

        ContactPlaceholderViewHolder row = (ContactPlaceholderViewHolder) customers.adapter.onCreateViewHolder(customers.recyclerView, 3);
        customers.adapter.onBindViewHolder(row, customers.adapter.people.indexOf(
                customers.adapter.people.stream().filter(p -> ada.uniqueId.equals(((EmployeeModel) p).getUnique_id())).findFirst().get()));
        assertEquals(ada.uniqueId, row.uniqueIdText.getText().toString());
        assertEquals(0f, row.getSwipeOffset(), 0f);
    }

    /** A customer who isn't on board, synced to the contacts. */
    GatewayStandIn.User customerNotOnBoard() {
        GatewayStandIn.User cara = session.gateway.addUser("cara-" + UUID.randomUUID() + "@example.org", "pw", "Cara", "Finn");
        cara.role = "Customer";
        cara.onBoarded = false;
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
        return cara;
    }

    @Test
    public void notRegisteredListsTheCustomersNotOnBoard() throws Exception {
        GatewayStandIn.User cara = customerNotOnBoard();
        ContactSelectListener contacts = openContacts();
        ContactListFragment customers = (ContactListFragment) contacts.pages[0];
        AppSession.await(() -> listed(customers).size() == 2);

        // the on-boarding filter's menu: "not registered"
        contacts.onboardFilterButton.performClick();
        ListView menu = listIn(shadowOf(session.app).getLatestPopupWindow().getContentView());
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        AppSession.await(() -> listed(customers).size() == 1);
        assertEquals(List.of(cara.uniqueId), listed(customers));
        // Her row has the actions, its chat button asking to connect; its dot takes her availability's colour.
        ContactActionViewHolder row = (ContactActionViewHolder) AppSession.row(customers, cara.uniqueId);
        assertEquals(session.app.getString(R.string.connect_not_registered_user), ((Button) row.chatButton).getText().toString());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#2E7D32"), PorterDuff.Mode.SRC_ATOP),
                row.statusIcon.getBackground().getColorFilter());

        // then the customers' spinner: "Connected" (none yet), "Not Connected"
        AdapterView.OnItemSelectedListener spinner = contacts.customerSpinner.getOnItemSelectedListener();
        spinner.onItemSelected(contacts.customerSpinner, null, 1, 1);
        AppSession.await(() -> listed(customers).isEmpty());
        spinner.onItemSelected(contacts.customerSpinner, null, 2, 2);
        AppSession.await(() -> listed(customers).size() == 1);
        assertEquals(List.of(cara.uniqueId), listed(customers));
    }

    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void connectOnTheProfileOfACustomerNotOnBoardOpensTheirChat() throws Exception {
        GatewayStandIn.User cara = customerNotOnBoard();
        MEPEmptyFragmentActivity screen = open(MEPEmptyFragmentActivity.class, new Intent(session.app, MEPEmptyFragmentActivity.class)
                .putExtra("view", "profile").putExtra("uniqueid", cara.uniqueId));
        ProfileFragment profile = (ProfileFragment) screen.fragment;
        AppSession.await(() -> profile.connectText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, profile.connectText.getVisibility());

        profile.connectText.performClick();
        AppSession.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(MEPChatActivity.class.getName(), chat.getComponent().getClassName());
        String binderId = cara.connections.get(PreferenceManager.getUniqueId(session.app));
        assertNotNull(binderId);
        assertEquals(binderId, chat.getStringExtra("binderid"));
    }

    @Test
    public void aRoleOfTheMasterDataNarrowsTheColleagues() throws Exception {
        GatewayStandIn.User manager = session.gateway.addUser("rm-" + UUID.randomUUID() + "@example.org", "pw", "Ray", "Hart");
        manager.role = "Relationship Manager";
        Intent sync = new Intent(session.app, InternalContactsService.class);
        Robolectric.buildService(InternalContactsService.class, sync).create().get().onHandleIntent(sync);
        ContactSelectListener contacts = openContacts();
        contacts.internalRadio.performClick();
        ContactListFragment colleagues = (ContactListFragment) contacts.pages[1];
        AppSession.await(() -> listed(colleagues).size() > 1);

        // The role spinner lists the roles kept for contacts; the relationship managers' is picked.
        int picked = contacts.roleFieldNames.indexOf("Relationship Manager");
        contacts.roleSpinner.setSelection(picked);
        AppSession.await(() -> listed(colleagues).size() == 1);
        assertEquals(List.of(manager.uniqueId), listed(colleagues));
    }

    @Test
    public void aCustomersProfileShowsTheirProductPage() throws Exception {
        // As a contact's "profile" option opens it.
        MEPEmptyFragmentActivity screen = open(MEPEmptyFragmentActivity.class, new Intent(session.app, MEPEmptyFragmentActivity.class)
                .putExtra("view", "profile").putExtra("uniqueid", ada.uniqueId));
        ProfileFragment profile = (ProfileFragment) screen.fragment;
        AppSession.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.webview_container) != null);
        Customer360WebFragment page = (Customer360WebFragment) screen.getSupportFragmentManager().findFragmentById(R.id.webview_container);
        assertEquals(View.VISIBLE, profile.webviewContainer.getVisibility());
        assertEquals(session.gateway.baseUrl() + "pages/productinfo?accessToken=" + PreferenceManager.getToken(session.app)
                + "&platform=android&cust_unique_id=" + ada.uniqueId, shadowOf(page.webView).getLastLoadedUrl());
        // The gateway serves it: a page of the customer's.
        HttpURLConnection served = (HttpURLConnection) new URL(shadowOf(page.webView).getLastLoadedUrl()).openConnection();
        assertEquals("text/html; charset=utf-8", served.getContentType());
        assertTrue(new String(served.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Ada Cole"));
    }
}
