/*
 * Shows a contact picker screen that places a customer list page, an internal employee list page,
 * or both behind a radio group, inside R.id.contact_container, with a search box, spinners and
 * filter controls around them. onCreate copies options from the fragment arguments into fields and
 * builds the extras bundle. onViewCreated binds the views, styles the radio buttons, fills the
 * spinners, calls setupTabs to choose which pages appear, then starts an employee fetch. Typing,
 * filter results and hiding the fragment all send the current query, filter, filter strings and
 * extras to each holder in the static composeCallbacks list. A static WebView and the static
 * webViewInUse flag are shared by every instance and reset on hide and on destroy.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.TaggedComparator;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPMyProfileInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.DesignationResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;

public class ContactSelectListener extends BaseFragment implements
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener,
        ContactListParams,
        TextWatcher {

    /**
     * Static, so holders from every instance share one list; onCreateView clears it, and
     * onTextChanged, onHiddenChanged, onActivityResult and refreshList push updates to each holder
     * through its fragment field.
     */
    public static final ArrayList<ContactListHolder> composeCallbacks = new ArrayList<ContactListHolder>();
    /**
     * Ids taken from the "selectedIds" argument and from setTitle; the same list object is passed
     * into every page built by setupTabs and showContactsPage, and the done button returns it.
     */
    public final ArrayList<String> selectedContacts = new ArrayList<String>();
    public Toolbar toolbar;
    public TextView titleView;
    public ImageButton backButton;
    public TextView doneView;
    public RadioGroup radioGroup;
    public RadioButton customersRadio;
    public RadioButton internalRadio;
    public TextView filterBadge;

    /**
     * Raw list holding the "filter_strings" result of the filter activity; it is null until a
     * result arrives and is set back to null when the fragment is hidden.
     */
    public ArrayList filterStrings;
    public boolean isAvailable = false;
    public boolean isBinder = false;
    public boolean isUpdate = false;
    public boolean canAddCustomer = true;
    public boolean canAddInternal = true;
    /**
     * Holds the customer page at index 0 and the employee page at index 1; it stays null when only
     * one page or no page is shown, so selectPage must not run in that case.
     */
    public Fragment[] pages;
    /**
     * Starts at 0, which matches setupTabs adding pages[0] first, so the first switch to the
     * customers tab finds nothing to change.
     */
    public int currentPage;
    public EditText searchText;
    public String filter = "All";
    public String searchQuery = "";
    public ImageView clearButton;
    public MEPApiInterface apiInterface;

    public View filterLayout;
    public View onboardFilterButton;
    public Bundle extras;
    /**
     * Indicates whether the search request will be filtered for onboarded users or
     * not.
     */
    public boolean filterOnboarded = true;
    public EmployeeRepository employeeRepository;
    public final ArrayList<String> roleFieldNames = new ArrayList<>();
    public AppCompatSpinner roleSpinner;
    public AppCompatSpinner customerSpinner;
    public ViewSwitcher viewSwitcher;
    public ProgressDialog progressDialog;
    /**
     * 0 means the customers side and 1 the internal side; the onboard popup in onClick uses it to
     * choose which extras key to read.
     */
    public int tabIndex = 0;
    public static WebView sharedWebView;

    public boolean showCustomers;
    public boolean showInternal;

    /**
     * Set when the filter activity is opened with a URL and cleared on hide and on destroy, so
     * only the first open in that span sends the URL and post data.
     */
    public static boolean webViewInUse;
    public boolean showTokenGeneratedOnly = true;

    /**
     * Creates the WebView lazily from the application context, sets its layout params and
     * settings, and keeps it in the static field; because onDestroy and onHiddenChanged destroy it
     * and set the field to null, the next call builds a fresh one.
     */
    public static WebView getSharedWebView() {
        if (sharedWebView == null) {
            sharedWebView = new WebView(MEPAppConfig.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            sharedWebView.setLayoutParams(lp);
            AndroidUtils.checkWebView(sharedWebView);
            final WebSettings webSettings = sharedWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }
        return sharedWebView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every flag keeps its field default when the fragment has no arguments; canAddCustomer,
        // canAddInternal, filterOnboarded and showTokenGeneratedOnly default to true, the others
        // to false.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            isAvailable = args.getBoolean("isAvailable", false);
            isBinder = args.getBoolean("isBinder", false);
            isUpdate = args.getBoolean("isUpdate", false);
            canAddCustomer = args.getBoolean("canAddCustomer", true);
            canAddInternal = args.getBoolean("canAddInternal", true);
            filterOnboarded = args.getBoolean("filterOnboarded", true);
            showTokenGeneratedOnly = args.getBoolean("showTokenGeneratedOnly", true);
            if (args.getStringArrayList("selectedIds") != null) {
                selectedContacts.addAll(args.getStringArrayList("selectedIds"));
            }
        }
        // The internal onboard key is always true, but the customer key is only written when
        // filterOnboarded is set; onClick treats a missing key as the "All" option.
        extras = new Bundle();
        if (filterOnboarded) {
            // Just Onboarded Users
            extras.putBoolean("extra_filter_onboard_option_customer", true);
        }
        extras.putBoolean("extra_filter_onboard_option_internal", true);
        extras.putBoolean("extra_filter_show_token_generated_only", showTokenGeneratedOnly);

        // These two flags decide which radio buttons and pages setupTabs shows when the fragment
        // is not a SelectContactFragment.
        showCustomers = PreferenceManager.getACLFUN59(getContext());
        showInternal = PreferenceManager.getACLFUN58(getContext());
        employeeRepository = new EmployeeRepository();
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs the views found in onViewCreated, because titleView, radioGroup and toolbar are used
     * without null checks. For a SelectContactFragment, both add flags true gives two tabs, and
     * otherwise one page is shown, chosen by canAddInternal. For other instances, both ACL flags
     * true gives two tabs, exactly one gives a single page, and neither shows only the toolbar
     * title with no page.
     */
    public final void setupTabs() {
        boolean isSelectContact = this instanceof SelectContactFragment;
        if (isSelectContact) {
            if (canAddCustomer && canAddInternal) {
                titleView.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                Fragment f1 = ContactPickerFragment2.newInstance(true, selectedContacts, this, isAvailable, isBinder, isUpdate);
                Fragment f2 = EmployeePickerFragment.newInstance(true, selectedContacts, this, isAvailable, isBinder, isUpdate);
                pages = new Fragment[]{f1, f2};
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.contact_container, pages[0], null);
                transaction.commit();
                // Calling the listener directly applies the customers tab filter state;
                // selectPage(0) returns at once here because currentPage is still 0, and pages[0]
                // was already added just above.
                onCheckedChanged(radioGroup, R.id.customers_radio);
            } else {
                // canAddInternal true with canAddCustomer false shows only the employee page;
                // canAddInternal false shows only the customer page, whatever canAddCustomer is.
                showContactsPage(canAddInternal);
            }
        } else {
            if (customersRadio != null) {
                customersRadio.setVisibility(showCustomers ? View.VISIBLE : View.GONE);
            }
            if (internalRadio != null) {
                internalRadio.setVisibility(showInternal ? View.VISIBLE : View.GONE);
            }
            if (showCustomers && showInternal) {
                titleView.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                Fragment f1 = ContactPickerFragment2.newInstance(isSelectContact,
                        selectedContacts, this, isAvailable, isBinder, isUpdate);
                Fragment f2 = EmployeePickerFragment.newInstance(isSelectContact,
                        selectedContacts, this, isAvailable, isBinder, isUpdate);
                pages = new Fragment[]{f1, f2};
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.contact_container, pages[0], null);
                transaction.commit();
                onCheckedChanged(radioGroup, R.id.customers_radio);
            } else {
                if (showCustomers || showInternal) {
                    // The argument is ignored in the non-select branch of showContactsPage, which
                    // picks the page from getACLFUN58 instead.
                    showContactsPage(false);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(R.string.Contacts);
                }
            }
        }
    }

    /**
     * For a SelectContactFragment, isAdmin true shows the employee page with only the role spinner
     * allowed, and false shows the customer page with only the customer spinner allowed. Other
     * instances ignore isAdmin and pick the page from getACLFUN58, also setting tabIndex so the
     * onboard popup reads the matching extras key.
     */
    public final void showContactsPage(boolean isAdmin) {
        boolean isSelectContact = this instanceof SelectContactFragment;
        Fragment fragment;
        if (isSelectContact) {

            if (isAdmin) {
                radioGroup.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(R.string.BNS_SCRN_LBL3);
                fragment = EmployeePickerFragment.newInstance(isSelectContact, selectedContacts, this, isAvailable, isBinder, isUpdate);
                setFilterVisibility(false, PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-327"));
            } else {
                setFilterVisibility(PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-239"), false);
                toolbar.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(R.string.Contacts);
                fragment = ContactPickerFragment2.newInstance(isSelectContact, selectedContacts, this, isAvailable, isBinder, isUpdate);
            }
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The page built just above is a new instance, so the add branch is the one taken
            // here.
            if (!fragment.isAdded()) { // 1. Know if the fragment is already added to avoid duplicates
                transaction.add(R.id.contact_container, fragment, null);
                transaction.show(fragment);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
        } else {
            toolbar.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.Contacts);
            // The toolbar navigation click is only wired in this non-select single-page case.
            toolbar.setNavigationOnClickListener(new myProfileClickListener(this));
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (PreferenceManager.getACLFUN58(getContext())) {
                fragment = EmployeePickerFragment.newInstance(isSelectContact, selectedContacts, this, isAvailable, isBinder, isUpdate);
                if (!fragment.isAdded()) { // 1. Know if the fragment is already added to avoid duplicates
                    transaction.add(R.id.contact_container, fragment, null);
                    transaction.show(fragment);
                } else {
                    transaction.show(fragment);
                }
                // The filter layout is hidden for the employee page, the same as when the internal
                // tab is chosen in onCheckedChanged.
                setFilterLayoutVisible(false);
                tabIndex = 1;
                setFilterVisibility(false, PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-327"));
            } else {
                fragment = ContactPickerFragment2.newInstance(isSelectContact, selectedContacts, this, isAvailable, isBinder, isUpdate);
                if (!fragment.isAdded()) { // 1. Know if the fragment is already added to avoid duplicates
                    transaction.add(R.id.contact_container, fragment, null);
                    transaction.show(fragment);
                } else {
                    transaction.show(fragment);
                }
                tabIndex = 0;
                setFilterVisibility(PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-239"), false);
            }
            transaction.commit();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.client_fragment, container, false);
        // A new view starts with no registered holders; because the list is static, this also
        // removes holders registered by any other live instance.
        composeCallbacks.clear();
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        titleView = (TextView) view.findViewById(R.id.contact_title);
        // The radio group, both radio buttons, the back button and the done view are looked up
        // inside the toolbar, not the whole view.
        radioGroup = (RadioGroup) toolbar.findViewById(R.id.radiogroup);
        radioGroup.setOnCheckedChangeListener(this);
        customersRadio = (RadioButton) toolbar.findViewById(R.id.customers_radio);
        internalRadio = (RadioButton) toolbar.findViewById(R.id.internal_radio);

        filterLayout = view.findViewById(R.id.view_filter_layout);
        filterLayout.setOnClickListener(this);
        onboardFilterButton = view.findViewById(R.id.iv_onboard_filter);
        onboardFilterButton.setOnClickListener(this);

        backButton = (ImageButton) toolbar.findViewById(R.id.btnBack);
        backButton.setImageResource(R.drawable.ic_close);

        backButton.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout; the SelectContactFragment check below
        // makes it visible again for that subclass.
        if (MEPAppConfig.getSessionType().equals(MEPAppConfig.RM_APP_MOBILE)) {
            backButton.setVisibility(View.INVISIBLE);
        }
        backButton.setOnClickListener(this);
        doneView = (TextView) toolbar.findViewById(R.id.select_contacts_done);
        doneView.setOnClickListener(this);

        clearButton = (ImageView) view.findViewById(R.id.clear_button_iv);
        clearButton.setOnClickListener(this);

        searchText = (EditText) view.findViewById(R.id.contact_search_text);
        searchText.addTextChangedListener(this);
        searchText.setOnEditorActionListener(new searchEditorListener(this));

        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.filter_viewswitcher);

        // One listener instance serves both spinners.
        final filterItemSelectedListener roleListener = new filterItemSelectedListener(this);

        roleSpinner = (AppCompatSpinner) view.findViewById(R.id.contact_spinner);
        // Role item click listner
        roleSpinner.setOnItemSelectedListener(roleListener);
        customerSpinner = (AppCompatSpinner) view.findViewById(R.id.contact_customer_spinner);
        customerSpinner.setOnItemSelectedListener(roleListener);

        // Both spinners start visible only as their ACL flags allow; setupTabs later narrows this
        // to the spinner that fits the shown page.
        setFilterVisibility(PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-239"),
                PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-327"));


        filterLayout.setVisibility(PreferenceManager.getACLFUN162(getContext()) ? View.VISIBLE : View.GONE);
        onboardFilterButton.setVisibility(PreferenceManager.getACLFUN167(getActivity()) ? View.VISIBLE : View.GONE);


        // Runs after the ACL checks so that a SelectContactFragment always gets back and done and
        // never gets the filter controls, whatever the flags say.
        if (this instanceof SelectContactFragment) {
            backButton.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.GONE);
            onboardFilterButton.setVisibility(View.GONE);
        }

        filterBadge = (TextView) view.findViewById(R.id.filter_badge_counter);
        setFilterBadge(0);

        // Index 0 pairs with state_checked and index 1 with the empty state, which matches every
        // other state: a checked button's text takes the header background color and an unchecked
        // one takes the header foreground color.
        int[] colorList = new int[2];
        int headerBgColor = ConfigUtils.getHeaderBgColor(getContext());
        colorList[0] = headerBgColor;
        int headerFgColor = ConfigUtils.getHeaderFgColor(getContext());
        colorList[1] = headerFgColor;
        ColorStateList rbColorStates = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                colorList
        );

        internalRadio.setTextColor(rbColorStates);
        customersRadio.setTextColor(rbColorStates);

        // Requires the radio background to be a StateListDrawable whose first two children are
        // GradientDrawables, or the casts and the array access throw. Child 0 is filled with the
        // foreground color and child 1 with the background color, both with a 2 pixel foreground
        // stroke, so the checked button looks inverted against the header.
        StateListDrawable stateListDrawable = (StateListDrawable)internalRadio.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
        Drawable[] drawableItems = dcs.getChildren();
        GradientDrawable selectedItem = (GradientDrawable) drawableItems[0];
        GradientDrawable deselectedItem = (GradientDrawable) drawableItems[1];
        selectedItem.setColor(headerFgColor);
        deselectedItem.setColor(headerBgColor);
        selectedItem.setStroke(2, headerFgColor);
        deselectedItem.setStroke(2, headerFgColor);
        internalRadio.setBackground(stateListDrawable);

        // Same styling as the internal button, applied to the customers button's own background.
        stateListDrawable = (StateListDrawable)customersRadio.getBackground();
        dcs = (DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
        drawableItems = dcs.getChildren();
        selectedItem = (GradientDrawable) drawableItems[0];
        deselectedItem = (GradientDrawable) drawableItems[1];
        selectedItem.setColor(headerFgColor);
        deselectedItem.setColor(headerBgColor);
        selectedItem.setStroke(2, headerFgColor);
        deselectedItem.setStroke(2, headerFgColor);
        customersRadio.setBackground(stateListDrawable);

        MasterDataResponse.DataBean masterDataBean = MEPAppConfig.getMasterDataBean();
        // Roles are only loaded when the master data and its role list exist; otherwise the role
        // spinner gets no adapter and roleFieldNames keeps its old content.
        if ((masterDataBean != null) && (masterDataBean.getROLES() != null)) {
            ArrayList<String> roles = new ArrayList<String>();
            roleFieldNames.clear();
            // Entries named "Customer" and entries whose on-contacts value is "N" are removed
            // through the iterator; every other entry adds its display name and field name at the
            // same index of the two lists.
            for (Iterator<DesignationResponse.DesignationDataBean> i = masterDataBean.getROLES().iterator(); i.hasNext(); ) {
                DesignationResponse.DesignationDataBean item = i.next();
                if ("Customer".equalsIgnoreCase(item.getField_name())) {
                    i.remove();
                } else if ("N".equalsIgnoreCase(item.getOn_contacts())) {
                    i.remove();
                } else {
                    roles.add(item.getLocalizedDisplayName());
                    roleFieldNames.add(item.getField_name());
                }
            }
            // Sorting moves both lists together, and "All" is appended after sorting so it is
            // always last. For example, roles ["Sales", "Admin"] become ["Admin", "Sales", All]
            // and the selection index is 3 - 1 = 2, the "All" entry.
            sortByName(roles, roleFieldNames);
            roles.add(getString(R.string.filter_all));
            roleFieldNames.add("All");
            SpinnerItemAdapter adapter = new SpinnerItemAdapter(roles);

            roleSpinner.setAdapter(adapter);
            roleSpinner.setSelection(roles.size() - 1);
        }
        // The customer spinner holds three fixed entries in the order all, connected, not
        // connected.
        ArrayList<String> items = new ArrayList<String>();
        items.add(getString(R.string.filter_all));
        items.add(getString(R.string.filter_connected));
        items.add(getString(R.string.filter_not_connected));
        customerSpinner.setAdapter(new SpinnerItemAdapter(items));
        // Runs after every view and spinner is set up, because setupTabs and the visibility calls
        // it makes read these fields.
        setupTabs();

        progressDialog = createProgressDialog();
        progressDialog.show();
        // Starts from page 1 with an empty list and the current filter, which is still "All" at
        // this point; EmployeeCallback receives the outcome.
        fetchEmployees(filter, 1, new ArrayList(), new EmployeeCallback(this));
    }

    /**
     * A SelectContactFragment keeps the filter layout hidden, as set in onViewCreated. Otherwise
     * the layout is shown only when visible is true and the ACL-FUN-162 flag is on.
     */
    public final void setFilterLayoutVisible(boolean visible) {
        if (this instanceof SelectContactFragment) {
            return;
        }
        if (filterLayout != null) {
            filterLayout.setVisibility((visible && PreferenceManager.getACLFUN162(getContext())) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final String getGroupId() {
        // Returns the live search text, or null before onViewCreated has found the field.
        if (searchText != null) {
            return searchText.getText().toString();
        }
        return null;
    }

    @Override
    public final Bundle getExtras() {
        return extras;
    }

    @Override
    public final List getEmployees() {
        // Returns the latest filter result strings, which may be null.
        return filterStrings;
    }

    public final void setFilterBadge(int count) {
        if (filterBadge != null) {
            // A count of zero hides the badge; the text is still set, so for 0 it becomes "0"
            // behind the hidden view.
            filterBadge.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            filterBadge.setText("" + count);
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the static flag and releases the shared WebView so the next getSharedWebView call
        // builds a new one.
        webViewInUse = false;
        if (sharedWebView != null) {
            sharedWebView.destroy();
            sharedWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super leaves the options menu empty for this fragment.
        menu.clear();
    }

    @Override
    public final void setTitle(String title) {
        // Adds the given string to the selection only if it is absent, so repeated calls with the
        // same value keep one entry.
        if (!selectedContacts.contains(title)) {
            selectedContacts.add(title);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("s", "onHiddenChanged " + hidden);
        // Only hiding resets state; showing the fragment again does nothing here.
        if (hidden) {
            webViewInUse = false;
            if (sharedWebView != null) {
                sharedWebView.destroy();
                sharedWebView = null;
            }
            setFilterBadge(0);
            // Dropping the filter strings means the lists are told below that no filter result
            // applies.
            filterStrings = null;
            // The onboard keys are written back to their starting values; when filterOnboarded is
            // false the customer key is left as it was.
            if (extras != null) {
                // Just Onboarded Users
                if (filterOnboarded) {
                    extras.putBoolean("extra_filter_onboard_option_customer", true);
                }
                extras.putBoolean("extra_filter_onboard_option_internal", true);
                extras.putBoolean("extra_filter_show_token_generated_only", showTokenGeneratedOnly);
            }
            for (ContactListHolder callback : composeCallbacks) {
                callback.fragment.onContactSelected(searchQuery, filter, filterStrings, extras);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 is the same request code used when onClick opens the filter activity; a result with
        // no data is ignored.
        if (requestCode == 4097 && data != null) {
            final int filterCount = data.getIntExtra("filter_count", 0);
            setFilterBadge(filterCount);
            // Replaces the previous strings, and becomes null when the result has no
            // "filter_strings" extra.
            filterStrings = data.getStringArrayListExtra("filter_strings");
            for (ContactListHolder callback : composeCallbacks) {
                callback.fragment.onContactSelected(searchQuery, filter, filterStrings, extras);
            }
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Customers select page 0, show the filter layout as allowed and allow only the customer
        // spinner; internal does the opposite with page 1 and the role spinner. Any other id
        // changes nothing.
        if (checkedId == R.id.customers_radio) {
            selectPage(0);
            setFilterLayoutVisible(true);
            if (viewSwitcher != null) {
                viewSwitcher.setDisplayedChild(0);
            }
            setFilterVisibility(PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-239"), false);
        } else if (checkedId == R.id.internal_radio) {
            selectPage(1);
            setFilterLayoutVisible(false);
            if (viewSwitcher != null) {
                viewSwitcher.setDisplayedChild(1);
            }
            setFilterVisibility(false, PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-327"));
        }
    }

    public final void selectPage(int index) {
        // Returning early avoids hiding and showing the same page in one transaction.
        if (currentPage == index) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides the old page before the new one is added or shown, so only one page is visible in
        // the container at a time.
        transaction.hide(pages[currentPage]);
        if (!pages[index].isAdded()) { // 1. Know if the fragment is already added to avoid duplicates
            transaction.add(R.id.contact_container, pages[index], null);
            transaction.show(pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commit();
        // Both indexes are kept in step so the onboard popup reads the key for the visible page.
        currentPage = index;
        tabIndex = index;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            if (this instanceof SelectContactFragment) {
                getActivity().finish();
            } else {
                // A non-select instance hides itself through the profile interactor rather than
                // finishing the activity.
                MEPMyProfileInteractorTemp.getMyProfileHideInteractor(getActivity()).hideX();
            }
        } else if (v.getId() == R.id.select_contacts_done) {
            // Returns the selection as RESULT_OK under "selectedContacts" and closes the activity.
            Intent resultIntent = new Intent();
            resultIntent.putStringArrayListExtra("selectedContacts", selectedContacts);
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
        } else if (v.getId() == R.id.view_filter_layout) {
            // Nothing opens when there is no config data or its filters URL is empty.
            if (MEPAppConfig.getConfigDataBean() == null || TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getProduct_info_filters_url())) {
                return;
            }
            Intent intent = new Intent(getContext(), Navigator.getActivity(Navigator.MEP_FILTER_ACTIVITY));
            // Only the first open while the static flag is clear sends the URL and the post data
            // with the stored token; later opens, until hide or destroy clears the flag, send only
            // the view type.
            if (!webViewInUse) {
                webViewInUse = true;
                HashMap<String, String> postData = new HashMap<>();
                postData.put("platform", "android");
                postData.put("accessToken", PreferenceManager.getToken(getContext()));
                intent.putExtra("destination_url", MEPAppConfig.getConfigDataBean().getProduct_info_filters_url());
                intent.putExtra("extra_posturl_data", postData);
            }
            intent.putExtra("extra_view_type", "extra_contacts_filter_view");
            startActivityForResult(intent, 4097);
        } else if (v.getId() == R.id.iv_onboard_filter) {
            final PopupMenu popupMenu = new PopupMenu(getContext(), v);
            final Menu menu = popupMenu.getMenu();
            menu.add(-1942034461, 1, 0, R.string.onboard_registered);
            menu.add(-1942034461, 2, 0, R.string.onboard_not_registered);
            menu.add(-1942034461, 3, 0, R.string.All);
            popupMenu.setOnMenuItemClickListener(new filterMenuListener(this));
            // Picks the item to highlight from the extras key for the current tab: a missing key
            // gives 3 (All), false gives 2, and true keeps 1. For example, tabIndex 1 with the
            // internal key true highlights item 1.
            int id = 1;
            if (extras != null) {
                String key = tabIndex == 0 ? "extra_filter_onboard_option_customer" : "extra_filter_onboard_option_internal";
                if (!extras.containsKey(key)) {
                    id = 3;
                } else if (!extras.getBoolean(key)) {
                    id = 2;
                }
            }
            MenuItem item = menu.findItem(id);
            if (item != null) {
                SpannableString s = new SpannableString(item.getTitle());
                // Colors the whole title of the chosen item with the primary color to mark the
                // current option.
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mep_colorPrimary)), 0, s.length(), 0);
                item.setTitle(s);
            }
            popupMenu.show();
        } else if (v.getId() == R.id.clear_button_iv) {
            if (searchText != null) {
                // Setting empty text fires onTextChanged, which pushes the empty query and hides
                // this button.
                searchText.setText("");
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // searchQuery is only updated while at least one holder is registered, so text typed with
        // none registered is not stored.
        if (composeCallbacks.size() > 0) {
            searchQuery = charSequence.toString();
            for (ContactListHolder callback : composeCallbacks) {
                callback.fragment.onContactSelected(charSequence.toString(), filter, filterStrings, extras);
            }
        }
        if (clearButton != null) {
            // The clear button is shown only while the text is not empty.
            clearButton.setVisibility(charSequence == null || TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    /**
     * The registered lists show the current search, filter and options again, from the employees
     * saved since (EmployeeCallback, once a fetch ends).
     */
    public final void refreshList() {
        // Sends the stored query rather than reading searchText again.
        for (ContactListHolder callback : composeCallbacks) {
            callback.fragment.onContactSelected(searchQuery, filter, filterStrings, extras);
        }
    }

    /**
     * Builds a new API client on every call and enqueues the request; EmployeeFetchCallback
     * receives this fragment, the list that collects results, the callback, the filter and the
     * page number.
     */
    public final void fetchEmployees(String filter, int page, ArrayList employeeModelArrayList, EmployeeCallback callback) {
        try {
            apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
            apiInterface.fetchEmployees(1000, page, "all", null, "Y")
                    .enqueue(new EmployeeFetchCallback(this, employeeModelArrayList, callback, filter, page));
        } catch (Exception exception) {
            exception.printStackTrace();
            callback.onError(-1, "API got exception!");
        }
    }

    // Sorts a collection of strings
    public static void sortByName(ArrayList<String> what, ArrayList<String> tag) {
        // Create an array of indices for the list to be sorted.
        Integer size = what.size();
        Integer[] indices = new Integer[size];
        for (int i = 0; i < size; i++)
            indices[i] = i;

        // Sort the indices rather than the list itself.
        Arrays.sort(indices, new TaggedComparator(what, 2));

        // Create new lists representing the sorted order.
        ArrayList<String> sortedWhat = new ArrayList<String>(size);
        ArrayList<String> sortedTag = new ArrayList<String>(size);
        for (int i = 0; i < size; i++) {
            int idx = indices[i];
            sortedWhat.add(what.get(idx));
            sortedTag.add(tag.get(idx));
        }

        // Copy the sorted lists back into the original lists.
        what.clear();
        what.addAll(sortedWhat);
        tag.clear();
        tag.addAll(sortedTag);
    }

    // Comparator that works with indices.
    public static int compareNames(final List list, Integer a1, Integer a2) {
        String v1 = (String) list.get(a1);
        String v2 = (String) list.get(a2);
        return String.CASE_INSENSITIVE_ORDER.compare(v1, v2);
    }

    /**
     * An empty list is skipped, so the repository is not written with no employees. Otherwise the
     * list is wrapped in an Employees.Data, an inner class created through its Employees instance,
     * and saved.
     */
    public final void saveEmployees(ArrayList arrayList) {
        if (!arrayList.isEmpty()) {
            Employees employees = new Employees();
            Employees.Data data = employees.new Data();
            data.setEmployees(arrayList);
            employeeRepository.saveEmployee(data);
        }
    }

    /**
     * show1 controls the customer spinner and show2 the role spinner; the switcher that holds them
     * is hidden only when both are false.
     */
    public final void setFilterVisibility(boolean show1, boolean show2) {
        if (customerSpinner != null) {
            customerSpinner.setVisibility(show1 ? View.VISIBLE : View.GONE);
        }
        if (roleSpinner != null) {
            roleSpinner.setVisibility(show2 ? View.VISIBLE : View.GONE);
        }
        if (viewSwitcher != null) {
            viewSwitcher.setVisibility(show1 || show2 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final String getFilter() {
        return filter;
    }

    @Override
    public final void setFilter(String filter) {
        if (selectedContacts.size() > 0) {
            for (Iterator<String> i = selectedContacts.iterator(); i.hasNext(); ) {
                String item = i.next();
                if (item.endsWith(filter)) {
                    // Only the first matching entry is removed
                    i.remove();
                    return;
                }
            }
        }
    }

}
