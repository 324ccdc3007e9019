/*
 * Shows the timeline, a single recycler list of chats and meets, with a permission-driven filter
 * menu, pull-to-refresh and a chain of startup dialogs. onCreate gets the chat and meet
 * repositories from the client delegate, registers their change listeners, seeds the adapter with
 * the current chats and starts fetching meets. onCreateView builds the toolbar and filter list,
 * then calls refreshTimeline. mergeMeets replaces stored meets by id under a lock and rebuilds the
 * adapter's meet list through updateChatList. showNextDialog walks pendingDialogSteps by
 * dialogStep, and respondToTransfer sends an accept or decline request for a chat.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ItemTouchHelperCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ContactHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.UserRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.BuildUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.NetworkUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;
import app.text.StringChecks;

public class TimelineFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    public static final int TYPE_ALL = 0;
    public ChatClientDelegate clientDelegate;
    public Context context;
    public ChatRepo chatRepo;
    public MeetRepo meetRepo;
    public ActionAdapter chatAdapter;
    public ItemTouchHelperCallback touchCallback;
    public ActionCallback touchHelper;
    /**
     * Replaced with a new empty list on every online refresh.
     */
    public ArrayList chatItems;
    public EmployeeRepository dataHelper;
    public RecyclerView chatList;
    public SwipeRefreshLayout swipeContainer;
    public ScheduleRepository appStateHelper;
    public ProgressDialog progressDialog;
    public ContactHolder menuHelper;
    public UserRepository listHelper;
    public Toolbar toolbar;
    public ImageView emptyView;
    public ContactModel contactModel;
    public MyProfile myProfile;
    public Users users;
    public int filterMode = 1;
    public View statusInfoLayout;
    public ViewGroup filterLayout;
    public ListView filterList;
    public AppCompatImageView filterDropdown;
    public AppCompatTextView filterText;
    public TextView statusText;
    public FilterAdapter filterAdapter;


    public boolean initialized = false;
    public int pendingCount;
    public long lastUpdateTime;

    /**
     * Raw meet list that mergeMeets edits while holding the fragment's lock; updateChatList
     * filters it into the adapter.
     */
    public ArrayList<Meet> meets;
    public HashMap<String, Meet> meetsById;
    /** Chat count of each filter, by the filter's string resource id. */
    public final HashMap<Integer, Integer> filterCounts = new HashMap<>();
    /**
     * Bound to the main looper; onDestroy clears its queue and nulls it.
     */
    public Handler mainHandler;
    /**
     * Index into pendingDialogSteps of the dialog now due. showNextDialog advances it only when a
     * step is skipped.
     */
    public int dialogStep = 0;
    /**
     * Set true whenever a startup dialog is shown; volatile so the write is visible across
     * threads.
     */
    public volatile boolean dialogShowing = false;
    // 0: out-of-office message, 1: terms reminder, 2: compliance acknowledgement
    public final CopyOnWriteArrayList<Integer> pendingDialogSteps =
            new CopyOnWriteArrayList<>(Arrays.asList(0, 1, 2));


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        this.context = MEPAppConfig.getContext();
        // Without an app context all setup below is skipped, so the adapter, repositories and
        // handler stay unassigned.
        if (context == null) {
            return;
        }
        ((MEPMainActivity)getActivity()).hideTabbar(false);
        chatAdapter = new ActionAdapter(this);

        if (ChatClient.getMyProfile() != null)
            myProfile = ChatClient.getMyProfile();

        listHelper = new UserRepository();
        menuHelper = new ContactHolder();
        dataHelper = new EmployeeRepository();
        appStateHelper = new ScheduleRepository();
        MEPChatInteractorImpl interactor = new MEPChatInteractorImpl(getActivity());
        // The unread count is computed once at creation and passed to the host activity's
        // updateCount.
        int count = interactor.getUnreadMessageCount();
        ((MEPMainActivity) getActivity()).updateCount(count);

        if (myProfile != null) {
            // The full name is built only when a last name exists; for example, first "X" with a
            // null last name gives "X". The name is then stored through saveEmail.
            String name = myProfile.getLastName() != null ?
                    myProfile.getFirstName() + " " + myProfile.getLastName() : myProfile.getFirstName();
            PreferenceManager.saveEmail(context, name);
        }

        if (clientDelegate == null) {
            clientDelegate = ChatClient.getClientDelegate();
            // Without a client delegate no repository can be created, so the host activity is
            // finished instead.
            if (clientDelegate == null) {
                getActivity().finish();
                return;
            }
        }

        // Repositories are created only when absent, so an existing instance is kept.
        if (chatRepo == null)
            chatRepo = clientDelegate.createChatRepo();

        if (meetRepo == null)
            meetRepo = clientDelegate.createMeetRepo();


        chatRepo.setOnChangedListener(new ChatListRepoListener(this));
        meetRepo.setOnChangedListener(new ChatActivityRepoListener(this));

        // Seeds the adapter before any view exists; onCreateView repeats this once chatList is
        // built.
        chatAdapter.chats = ChatUtils.filterChats(chatRepo.getList(), null);
        chatAdapter.updateSessions();

        // mergeMeets iterates meets, so the list is created before the fetch is started.
        meets = new ArrayList<Meet>();
        meetRepo.fetchMeets(new MeetsLoadedCallback(this));
        meetsById = new HashMap<String, Meet>();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.timeline_fragment, viewGroup, false);
        // Must exist before refreshTimeline runs at the end of this method, because that method
        // shows it.
        progressDialog = createProgressDialog();
        emptyView = view.findViewById(R.id.empty);

        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        chatList = (RecyclerView) view.findViewById(R.id.rv_chat_list);
        // chatRepo is null if onCreate returned early; in that case the adapter keeps whatever it
        // had.
        if (chatRepo != null) {
            chatAdapter.chats = ChatUtils.filterChats(chatRepo.getList(), null);
            chatAdapter.updateSessions();
        }
        chatList.setHasFixedSize(true);
        // Orientation 1 is DividerItemDecoration's vertical mode, which matches the vertical
        // LinearLayoutManager.
        chatList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        final RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        chatList.setLayoutManager(layoutmanager);
        chatList.setItemAnimator(new DefaultItemAnimator());
        chatList.setNestedScrollingEnabled(false);
        chatList.setAdapter(chatAdapter);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        final ViewStub stubAggregatedChatMessage = (ViewStub)view.findViewById(R.id.stub_logo);
        // In this build a logo stub is inflated, and its cancel text gets the same hide listener
        // as the close button.
        if (BuildUtil.isJPMBuild()) {
            stubAggregatedChatMessage.setLayoutResource(R.layout.partial_head_logo);
            View inflated = stubAggregatedChatMessage.inflate();
            View textView = inflated.findViewById(R.id.tv_cancel_timeline);
            textView.setOnClickListener(new HideProfileClickListener(this));
        }
        AppCompatImageButton closeButton = (AppCompatImageButton) toolbar.findViewById(R.id.btn_close);
        ImageView logo = toolbar.findViewById(R.id.img_logo);
        if (MEPAppConfig.getSessionType().equals(MEPAppConfig.RM_APP_MOBILE)) {
            closeButton.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden; the hidden-top-bar branch below
        // replaces it with a logout listener.
        closeButton.setOnClickListener(new HideProfileClickListener(this));
        final AppCompatImageButton create = (AppCompatImageButton) toolbar.findViewById(R.id.btn_create);
        create.setOnClickListener(new NewConvoClickListener(this));
        AppCompatImageButton search = (AppCompatImageButton) toolbar.findViewById(R.id.btn_search);
        search.setOnClickListener(new GlobalSearchClickListener(this));
        search.setOnLongClickListener(new LogsLongClickListener(this));

        filterLayout = view.findViewById(R.id.filter_layout);
        filterList = view.findViewById(R.id.lv_filter);
        filterDropdown = view.findViewById(R.id.iv_filter_dropdown);
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(this);
        }

        // Filter items are string resource ids. The list always starts with "all", then adds one
        // entry per passing permission check in fixed order; for example, if only the unread and
        // customer checks pass, the list is all, unread, customers.
        final ArrayList<Integer> items = new ArrayList<>();
        items.add(R.string.filter_all);
        if (PreferenceManager.getACLFUN122(getContext())) {
            items.add(R.string.filter_unread);
        }
        if (PreferenceManager.getACLFUN124(getContext())) {
            items.add(R.string.filter_internal);
        }
        if (PreferenceManager.getACLFUN123(getContext())) {
            items.add(R.string.filter_customers);
        }
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-412")) {
            items.add(R.string.filter_social_binder);
        }
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-517")) {
            items.add(R.string.filter_channels_binder);
        }
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-536")) {
            items.add(R.string.filter_service_requst_binder);
        }
        filterAdapter.items = items;
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new FilterItemClickListener(this));
        filterLayout.setOnClickListener(new DismissClickListener(this));
        filterText = toolbar.findViewById(R.id.tv_filter);
        filterText.setOnClickListener(new CollapsibleToggleListener(this));

        statusInfoLayout = view.findViewById(R.id.statusInfoLayout);
        statusText = (TextView) view.findViewById(R.id.statusTextView);
        // The status bar may be missing from the layout. Its background uses the branding color
        // unless that equals the invalid marker, in which case the header color is used.
        if (statusInfoLayout != null) {
            statusInfoLayout.setVisibility(PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-168") ? View.VISIBLE : View.GONE);

            if (ConfigUtils.getBrandingColor() == ConfigUtils.INVALID_COLOR) {
                statusInfoLayout.setBackgroundColor(ConfigUtils.getHeaderBgColor(getContext()));
            } else {
                statusInfoLayout.setBackgroundColor(ConfigUtils.getBrandingColor());
            }
        }


        swipeContainer.setOnRefreshListener(new SwipeRefreshListener(this));
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Registered per view and unregistered in onDestroyView.
        broadcastManager.registerReceiver(downloadReceiver, new IntentFilter("mep-me-update-download"));
        // This build hides the close, filter, search and create controls regardless of the
        // settings above.
        if (BuildUtil.isJPMBuild()) {
            closeButton.setVisibility(View.GONE);
            filterText.setVisibility(View.GONE);
            filterDropdown.setVisibility(View.GONE);
            search.setVisibility(View.GONE);
            create.setVisibility(View.GONE);
        }
        if (((MEPMainActivity) getActivity()).hiddenTopbar()) {
            // A logo resource of -1 leaves the logo hidden and shows the filter controls instead.
            if (((MEPMainActivity) getActivity()).getLogoResource() != -1) {
                logo.setVisibility(View.VISIBLE);
                logo.setImageResource(((MEPMainActivity) getActivity()).getLogoResource());
                filterDropdown.setVisibility(View.GONE);
                filterText.setVisibility(View.GONE);
            } else {
                filterDropdown.setVisibility(View.VISIBLE);
                filterText.setVisibility(View.VISIBLE);
            }
            search.setVisibility(View.GONE);
            create.setVisibility(View.GONE);
            closeButton.setOnClickListener(new LogoutClickListener(this));
        }
        // The create button stays visible only if at least one of these two permission checks
        // passes.
        if (!PreferenceManager.getACLFUN1(context) &&
                !PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-374")) {
            create.setVisibility(View.GONE);
        }
        // Runs last because it attaches the swipe helper to chatList and uses progressDialog.
        refreshTimeline();
        return view;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        broadcastManager.unregisterReceiver(downloadReceiver);
        downloadReceiver.clearAbortBroadcast();
    }


    public final void refreshTimeline() {
        // The progress dialog is dismissed before return on both the online and offline paths.
        progressDialog.show();
        try {
            // A status above 0 counts as connected. Otherwise a non-cancelable warning appears
            // whose only button finishes the activity.
            if (NetworkUtil.getConnectivityStatus(context) > 0) {
                // A new touch helper is built and attached on every online refresh and handed to
                // the adapter.
                touchCallback = new ItemTouchHelperCallback();
                touchHelper = new ActionCallback(touchCallback);
                touchHelper.attachToRecyclerView(chatList);
                chatAdapter.actionCallback = touchHelper;

                chatItems = new ArrayList();
                // A null list adds and removes nothing; the call only rebuilds the adapter's meet
                // list from the stored meets.
                mergeMeets(null, 1);
                chatAdapter.updateSessions();
            } else {
                MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, getString(R.string.DLG_WARN_TXT));
                dialog.noAutoDismiss();
                dialog.cancelable(false);
                dialog.message(null, getString(R.string.GEN_MESG_CNT5), null);
                dialog.positiveButton(R.string.LGN_DLOG_BTN1, null, this::finishAfterDialog);
                dialog.show();
            }
        } catch (Exception ex) {
            progressDialog.dismiss();
        }
        progressDialog.dismiss();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        chatAdapter.updateSessions();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onResume() {
        super.onResume();
        chatAdapter.updateSessions();
        // Each resume starts a background user load with no preloaded Users.
        loadUsers(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        PreferenceManager.setLastActivity(context, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repositories are cleaned up here rather than in onDestroyView, matching their creation
        // in onCreate.
        if (chatRepo != null) {
            chatRepo.cleanup();
        }
        if (meetRepo != null) {
            meetRepo.cleanup();
        }
        if (mainHandler != null) {
            // A null token removes every pending post and message on this handler.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    public final void showNextDialog(Object result) {
        Integer currentDialogCode = null;
        // Once dialogStep passes the end of the list there is no step left, and the method
        // returns.
        if (dialogStep < pendingDialogSteps.size()) {
            currentDialogCode = pendingDialogSteps.get(dialogStep);
        }

        if (currentDialogCode == null) return;

        switch (currentDialogCode) {
            case 0:
                // Step 0 needs a Users result. Otherwise nothing is shown and dialogStep is not
                // advanced, so the chain waits at step 0.
                if (result instanceof Users) {
                    final Users users = (Users) result;
                    dialogShowing = true;
                    showAcknowledgeDialog(null, users.getInternalOooDisplayMessage(), R.string.OK);
                }
                break;

            case 1:
                // Step 1 shows the terms reminder only on first login with the config flag "Y"
                // (any case); otherwise it advances and recurses with null.
                if (PreferenceManager.isFirstLogin(getContext())) {
                    if (MEPAppConfig.getConfigDataBean() != null && "Y".equalsIgnoreCase(MEPAppConfig.getConfigDataBean().getIs_rm_tc_appl())) {
                        dialogShowing = true;
                        showAcknowledgeDialog(getString(R.string.Reminder), MEPAppConfig.getConfigDataBean().getRm_tc_message(), R.string.Close);
                    } else {
                        dialogStep++;
                        showNextDialog(null);
                    }
                } else {
                    dialogStep++;
                    showNextDialog(null);
                }
                break;

            case 2:
                // The acknowledged flag is written as the dialog is shown, so step 2 appears at
                // most once. For example, not first login and already acknowledged: dialogStep
                // goes 1 to 2 to 3, then returns at the size check. A shown dialog leaves
                // dialogStep unchanged here.
                boolean acknowledged = PreferenceManager.getAcknowledgeShown(getContext());
                if (!acknowledged && MEPAppConfig.getConfigDataBean() != null
                        && !TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getRmComplianceMessage())) {
                    dialogShowing = true;
                    showAcknowledgeDialog(getString(R.string.important_note), MEPAppConfig.getConfigDataBean().getRmComplianceMessage(), R.string.i_acknowledge);
                    PreferenceManager.setAcknowledgeShown(getContext(), true);
                } else {
                    dialogStep++;
                    showNextDialog(null);
                }
                break;
        }
    }

    public final void loadUsers(Users users) {
        try {
            // Runs on the shared thread pool instead of the serial default executor. A failure to
            // start the task is printed and dropped.
            new UserStatusLoadTask(this, users).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public final void showAcknowledgeDialog(String title, String message, int buttonDisplayText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_acknowledge_alert, null);
        // Not cancelable, so back presses and outside taps do not close it; only the button
        // listener, which receives the dialog, can.
        builder.setView(dialogView).setCancelable(false);
        final AlertDialog builderDialog = builder.create();

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tcMessagetv = dialogView.findViewById(R.id.tv_message);
        if (tvTitle != null) {
            // An empty title hides the title view; an empty message leaves the layout's own text
            // in place.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
        if (tcMessagetv != null && !TextUtils.isEmpty(message)) {
            tcMessagetv.setText(message);
        }
        Button ackBtn = dialogView.findViewById(R.id.ackBtn);

        if (ackBtn != null) {
            // The argument is a string resource id, not literal text.
            ackBtn.setText(buttonDisplayText);
            ackBtn.setOnClickListener(new TimelineDialogListener(this, builderDialog));
        }
        builderDialog.show();
    }

    public final void mergeMeets(List<Meet> updatedList, int queryType) {

        // Locks on the fragment so concurrent merges cannot interleave their edits to meets.
        synchronized (this) {
            if (updatedList != null) {
                // Every stored meet whose id matches one in updatedList is removed, then
                // updatedList is appended unless queryType is 2. For example, stored A, B with
                // update B', C gives A, B', C for type 1 and A for type 2.
                Iterator<Meet> existingMeetsIterator = meets.iterator();
                while (existingMeetsIterator.hasNext()) {
                    Meet existingMeet = existingMeetsIterator.next();
                    // Null stored meets are skipped and kept.
                    if (existingMeet == null) {
                        continue;
                    }
                    Iterator<Meet> updatedListIterator = updatedList.iterator();
                    while (updatedListIterator.hasNext()) {
                        Meet meet = updatedListIterator.next();
                        if (TextUtils.equals(meet.getID(), existingMeet.getID())) {
                            existingMeetsIterator.remove();
                            // Stops at the first matching id, since the stored meet is already
                            // removed.
                            break;
                        }
                    }
                }
                // query type 2 only removes the given meets
                if (queryType != 2) {
                    meets.addAll(updatedList);
                }
            }
            // Runs even for a null list, still inside the lock.
            updateChatList();
        }
    }

    public final void updateChatList() {
        final ArrayList<Meet> allMeets = new ArrayList<Meet>();

        if (meets != null) {
            for (final Meet meet : meets) {
                // Only meets that are in progress or that MEPMeetUtil accepts are shown. The
                // filtered copy replaces the adapter's list and leaves meets itself untouched.
                if (meet.isInProgress()) {
                    allMeets.add(meet);
                } else if (MEPMeetUtil.canAcceptMeet(meet)) {
                    allMeets.add(meet);
                }
            }
        }
        chatAdapter.meets = allMeets;
        chatAdapter.updateSessions();
    }

    /**
     * Built when the fragment is constructed, so it already exists when onCreateView registers it.
     */
    public final ProfileUpdateReceiver2 downloadReceiver = new ProfileUpdateReceiver2(this);


    public final Unit finishAfterDialog(MaterialDialog dialogBuilder) {
        dialogBuilder.dismiss();
        getActivity().finish();
        // Returns Unit so the method reference fits positiveButton's Kotlin callback.
        return Unit.INSTANCE;
    }

    public final void setFilterVisible(boolean visible) {
        // Both views are null-checked because they exist only after onCreateView. The arrow
        // rotates to 180 degrees when the filter is shown and back to 0 when hidden.
        if (filterLayout != null) {
            filterLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (filterDropdown != null) {
            filterDropdown.animate().rotation(visible ? 180f : 0f).start();
        }
    }

    /**
     * Splits sessions by the chat's CustomerBinder tag: a value equal to "YES" after uppercasing
     * marks a customer session, so "yes" counts while "Y" or a missing tag does not. forCustomers
     * keeps only customer sessions; otherwise only the others are kept. Null sessions and sessions
     * without a chat appear in neither result, and a null input returns null.
     */
    public static ArrayList filterSessions(List sessions, boolean forCustomers) {
        if (sessions == null)
            return null;
        ArrayList filteredSessions = new ArrayList();
        boolean isCustomerSession = false;

        Iterator itSessions = sessions.iterator();

        // The nested loops exit only through the return when the iterator runs out.
        while (true) {
            while (true) {
                while (true) {
                    Session session;
                    do {
                        if (!itSessions.hasNext()) {
                            return filteredSessions;
                        }

                        session = (Session) itSessions.next();
                    } while (session == null);

                    Chat chat = session.chat;
                    if (chat != null) {
                        Map tags = chat.getTags();
                        if (tags != null && tags.containsKey("CustomerBinder")) {
                            String isMyCustomer = (String) tags.get("CustomerBinder");
                            if (!TextUtils.isEmpty(isMyCustomer) &&
                                    TextUtils.equals("YES", isMyCustomer.toUpperCase())) {
                                isCustomerSession = true;
                            } else {
                                isCustomerSession = false;
                            }
                        } else {
                            isCustomerSession = false;
                        }

                        if (forCustomers) {
                            if (isCustomerSession) {
                                filteredSessions.add(session);
                            }
                        } else if (!isCustomerSession) {
                            filteredSessions.add(session);
                        }
                    }
                }
            }
        }
    }
    public final void respondToTransfer(Chat chat, boolean decline) {
        // Does nothing for a null chat or a chat with an empty id.
        if (chat != null && !StringChecks.isEmpty(chat.getId())) {
            MXProgressHUD.show(getContext());

            // The request carries the chat id as binder id with timeline_invite "Y". decline picks
            // the decline call, otherwise accept, and either is queued asynchronously with a
            // callback holding the same flag and chat.
            final MEPApiInterface apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
            final SRRequest request = new SRRequest();
            request.setBinder_id(chat.getId());
            request.setTimeline_invite("Y");

            (decline ?
                    apiInterface.declineTransferSR(request) :
                    apiInterface.acceptTransferSR(request))
                    .enqueue(new ChatAcceptCallback(this, decline, chat));
        }
    }


}
