/*
 * Shows a contact's profile screen. It reads the contact's unique id and a return target from its
 * arguments, inflates the contact_profile layout, and wires each action view to its own listener
 * object that holds this fragment. It then starts a background task to fill the screen. The fields
 * are public so those listener, receiver and task classes can read and change the views and data
 * directly. Order matters: onCreate sets the arguments, profile, repository and broadcast
 * registration, and onViewCreated binds the views before calling loadEmployeeProfile.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.widget.MXListView;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.model.MyProfile;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.BinderSelectAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.branding.MEPBrandingFgTextView;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class ProfileFragment extends BaseFragment {
    public static final int DEFAULT_BACK_TO = 0;
    /**
     * Set in onCreate from ChatClient.getMyProfile().
     */
    public MyProfile myProfile;
    /**
     * Set from the "binderid" parcelable argument only when backTo is 9 or 10; otherwise it stays
     * null.
     */
    public Chat chat;
    public BrandingStateImageView chatIcon;
    public BrandingStateImageView callIcon;
    public BrandingStateImageView calendarIcon;
    public TextView chatText;
    public TextView callText;
    public TextView calendarText;
    public TextView emailText;
    public TextView phoneText;
    public View webviewContainer;
    public NestedScrollView scrollView;
    public View emailLayout, phoneLayout;
    public View dividerLine;
    public View chatHolder;
    public View calendarHolder;
    public View phoneHolder;
    public ImageView coverImage;
    public TextView usernameText;
    public TextView userDetailText;
    public TextView userRoleText;
    public TextView outDateText;
    public TextView connectText;
    public TextView customerIdText;
    public TextView subSegmentText;
    public Toolbar toolbar;
    /**
     * Configured by the "backto" argument
     */
    public int backTo = 0;
    public TextView sharedConversationsText;
    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    public ProgressDialog progressDialog;
    public EmployeeModel employeeModel;
    /**
     * Taken from the "uniqueid" argument in onCreate; if that argument is absent it stays null and
     * is passed to loadEmployeeProfile as null.
     */
    public String uniqueId;
    /**
     * Bound to sharedBinderList in onViewCreated; item clicks there go to UserBinderClickListener.
     */
    public BinderSelectAdapter binderSelectAdapter;
    public MXListView sharedBinderList;
    /**
     * Created in onCreate, before any view callbacks run.
     */
    public EmployeeRepository employeeRepository;
    /**
     * Created with the fragment. It is registered in onCreate and unregistered in onDestroy.
     */
    public final ProfileUpdateReceiver profileUpdateReceiver = new ProfileUpdateReceiver(this);

    public ProfileFragment() {
    } // ProfileFragment()

    /**
     * Each call builds a new EmployeeProfileTask, since one AsyncTask instance can run only once;
     * execute receives an array of three nulls as its parameters.
     */
    public final void loadEmployeeProfile(String uniqueId) {
        new EmployeeProfileTask(this, uniqueId).execute(null, null, null);
    } // loadEmployeeProfile()
    public  void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments at all, uniqueId stays null and backTo stays 0.
        if (getArguments() != null) {
            // The null check keeps the current uniqueId when the argument is missing.
            if (getArguments().getString("uniqueid")!= null){
                uniqueId = getArguments().getString("uniqueid");
            }
            // getInt returns 0 when "backto" is absent, which equals the default.
            backTo = getArguments().getInt("backto");
            if (backTo == 9 || backTo == 10) {
                chat = getArguments().getParcelable("binderid");
            }
        }
        // Only backTo 0 hides the main activity's tab bar. The cast requires the host to be an
        // MEPMainActivity, or it throws ClassCastException.
        if (backTo == 0) {
            ((MEPMainActivity)getActivity()).hideTabbar(true);
        }
        // This listens for the "mep-update-download" action. The same receiver instance is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(profileUpdateReceiver, new IntentFilter("mep-update-download"));
        myProfile =  ChatClient.getMyProfile();
        employeeRepository=new EmployeeRepository();
    } // onCreate()

    public  View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contact_profile, container, false);
    } // onCreateView()

    public  void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(profileUpdateReceiver);
        profileUpdateReceiver.clearAbortBroadcast();
    } // onDestroy()

    public  void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every menu item, including any the superclass added, so this screen shows no
        // options.
        menu.clear();
    } // onCreateOptionsMenu()

    public  void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before loadEmployeeProfile runs at the end of this method, so the dialog exists
        // when the profile load starts.
        progressDialog = createProgressDialog();
        toolbar = view.findViewById(R.id.toolbar);
        ((MEPBrandingFgTextView) toolbar.findViewById(R.id.tv_title)).setText(MEPAppConfig.getContext().getText(R.string.Profile));
        AppCompatImageButton backBtn = (AppCompatImageButton) toolbar.findViewById(R.id.btn_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setImageResource(R.drawable.ic_back);
        // The back button is made visible with the back icon, and its clicks go to DismissCallback
        // with this fragment.
        backBtn.setOnClickListener(new DismissCallback(this));
        // This header colour always fills profile_bg. The toolbar gets the same colour below, read
        // with the fragment's context and applied only when non-zero.
        int profileBgColor = ConfigUtils.getHeaderBgColor(MEPAppConfig.getContext());
        View profileBg = view.findViewById(R.id.profile_bg);
        profileBg.setBackgroundColor(profileBgColor);

        coverImage = view.findViewById(R.id.iv_cover);
        usernameText = view.findViewById(R.id.tv_username);
        userDetailText = view.findViewById(R.id.tv_userdetail);
        userRoleText = view.findViewById(R.id.tv_userrole);
        customerIdText = view.findViewById(R.id.tv_userCustomerId);
        subSegmentText = view.findViewById(R.id.tv_userSubSegment);
        outDateText = view.findViewById(R.id.tv_out_date);

        connectText = view.findViewById(R.id.tv_connect);
        // Each action view gets its own listener class constructed with this fragment, and these
        // listeners work through its public fields.
        connectText.setOnClickListener(new ConnectUserClickListener(this));

        chatHolder = view.findViewById(R.id.chat_holder);
        chatHolder.setOnClickListener(new ChatOpenClickListener(this));

        chatIcon = view.findViewById(R.id.mc_chat);
        chatText = view.findViewById(R.id.mc_chat_tv);

        phoneHolder = view.findViewById(R.id.phone_holder);
            phoneHolder.setOnClickListener(new StartMeetClickListener(this));

        callIcon = view.findViewById(R.id.mc_call);
        callText = view.findViewById(R.id.mc_call_tv);

        calendarHolder = view.findViewById(R.id.calendar_holder);
            calendarHolder.setOnClickListener(new AddContactsClickListener(this));

        calendarIcon = view.findViewById(R.id.mc_calendar);
        calendarText = view.findViewById(R.id.mc_calendar_tv);

        scrollView = view.findViewById(R.id.scrollview);

        emailText = view.findViewById(R.id.tv_email);
        emailText.setOnClickListener(new EmailClickListener(this));
        phoneText = view.findViewById(R.id.tv_phone);
        phoneText.setOnClickListener(new PhoneClickListener(this));
        emailLayout = view.findViewById(R.id.layout_email);
        phoneLayout = view.findViewById(R.id.layout_phone);
        dividerLine = view.findViewById(R.id.view_divide_line);
        int mepMinorColor = ConfigUtils.getHeaderBgColor(getContext());
        // A zero colour leaves the toolbar with its layout background.
        if (toolbar != null && mepMinorColor != 0) {
            toolbar.setBackgroundColor(mepMinorColor);
        }

        sharedConversationsText = (TextView) view.findViewById(R.id.shared_conversations);
        sharedBinderList = (MXListView) view.findViewById(R.id.share_binder);
        binderSelectAdapter = new BinderSelectAdapter(getContext());
        // The list's click listener and adapter are set before any data loads; the adapter starts
        // empty.
        sharedBinderList.setOnItemClickListener(new UserBinderClickListener(this));
        sharedBinderList.setAdapter(binderSelectAdapter);
        webviewContainer = view.findViewById(R.id.webview_container);
        // Runs last so that every view field above is set before the profile task starts.
        loadEmployeeProfile(uniqueId);
    } // onViewCreated()

} // ProfileFragment
