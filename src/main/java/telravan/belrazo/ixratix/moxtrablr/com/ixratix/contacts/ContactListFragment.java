/*
 * Base fragment for contact lists. It reads selection options from its arguments and builds a
 * sectioned RecyclerView with a fast scroller, swipe refresh and touch actions. Loading is handed
 * to an EmployeePresenter, which uses this fragment as its view. Subclasses set the adapter's
 * buttons and filters through the abstract flags, and react to filter changes in onContactSelected
 * and onFilterChanged. Results come in through showContacts or showContactList; each either fills
 * the adapter or shows the empty image. onCreate must run before onViewCreated, because the
 * adapter is seeded from contacts. A static callback list and an optional broadcast receiver tie
 * the fragment to outside events from onViewCreated until onDestroyView.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.BaseFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ItemTouchInternalHelperCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.BinderPeopleAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RecyclerViewFastScroller;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;

import retrofit2.Call;

public abstract class ContactListFragment extends BaseFragment implements ContactListView {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerViewFastScroller fastScroller;
    public RecyclerView recyclerView;
    public BinderPeopleAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the last non-empty list given to showContacts. onCreate sets it to an empty list, and
     * onViewCreated copies it into the adapter.
     */
    public List contacts;
    public ItemTouchInternalHelperCallback itemTouchCallback;
    public ActionCallback itemTouchHelper;
    public ProgressDialog progressDialog;
    public LocalBroadcastManager broadcastManager = null;
    /**
     * Created in onCreate with a fresh EmployeeRepository, but it only gets this fragment as its
     * view in onViewCreated. A load that finishes before then is dropped by EmployeeLoadTask.
     */
    public EmployeePresenter presenter;
    /**
     * Ids from the selectIds argument, or null. The presenter shares them as selectedIds and as
     * the seed of excludedIds.
     */
    public ArrayList selectIds;
    public ImageView emptyView;
    /**
     * May be null. When set, showContacts hands off to onContactSelected instead of filling the
     * adapter, and onViewCreated passes it to the adapter as its selection listener.
     */
    public ContactListParams params;
    public final EmptyScrollListener scrollListener = new EmptyScrollListener();
    public final ContactsUpdateReceiver updateReceiver = new ContactsUpdateReceiver(this);
    public boolean selectContact = false;
    public boolean needAvailable = false;
    public boolean isBinder = false;

    /**
     * Takes each load result. A non-empty list is stored in contacts. If params is set, the
     * subclass re-applies its group, filter, employees and extras through onContactSelected.
     * Otherwise the list is sectioned into the adapter and the list views are shown. A null or
     * empty list clears the adapter's people, hides the fast scroller and shows the empty image,
     * each only if that view exists. The method locks on this, so it cannot interleave with
     * showContactList.
     */
    public final void showContacts(List people) {
        synchronized (this) {
            if (people != null && people.size() > 0) {
                contacts = people;
                if (params != null) {
                    onContactSelected(params.getGroupId(),
                            params.getFilter(),
                            params.getEmployees(),
                            params.getExtras());
                } else {
                    adapter.buildSectionedList(contacts);
                    fastScroller.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (adapter != null) {
                    adapter.people.clear();
                    adapter.notifyDataSetChanged();
                }
                if (fastScroller != null) {
                    fastScroller.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void showProgress() {
        // The dialog exists only after onViewCreated, so calls made before then do nothing.
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public final void hideProgress() {
        // Dismisses only while the host activity exists and is not finishing; onDestroy also calls
        // this.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void showError(String error) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the isSelectContact, mNeedAvailable and isBinder flags, each false when missing,
        // plus the selectIds list. Without arguments the flags stay false and selectIds stays
        // null.
        Bundle args = getArguments();
        if ((args != null)) {
            selectContact = args.getBoolean("isSelectContact", false);
            needAvailable = args.getBoolean("mNeedAvailable", false);
            isBinder = args.getBoolean("isBinder", false);
            args.getBoolean("isUpdate", false);
            selectIds = getArguments().getStringArrayList("selectIds");
        }
        // contacts must exist before onViewCreated copies it into the adapter.
        contacts = new ArrayList();
        presenter = new EmployeePresenter();
        EmployeeRepository employeeRepository = new EmployeeRepository();
        presenter.repository = employeeRepository;
        // Excluded ids are reset and then seeded from selectIds, so preselected contacts are left
        // out of the list (applyExclusions).
        presenter.excludedIds.clear();
        if (selectIds != null && !selectIds.isEmpty()) {
            presenter.excludedIds.addAll(selectIds);
        }
        presenter.selectedIds = selectIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mep_contact_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeContainerInternals);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The refresh listener gets this fragment, so pull-to-refresh can reach it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        progressDialog = createProgressDialog();

        recyclerView = rootView.findViewById(R.id.rv_chat_list);
        recyclerView.addOnScrollListener(scrollListener);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        recyclerView.addItemDecoration(dividerItemDecoration);
        RecyclerView.ItemAnimator chatAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(chatAnimator);
        fastScroller = rootView.findViewById(R.id.fastscroller);
        // The layout manager is given this fragment as well as the activity.
        recyclerView.setLayoutManager(
                new ContactLinearLayoutManager(this, getActivity()));
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.fastscroller_bubble,
                R.id.fastscroller_handle);
        // The adapter gets its own copy of contacts. Later results reach it only through
        // buildSectionedList.
        ArrayList employees = new ArrayList(contacts);
        CallLauncher launcher = new CallLauncher(this);
        getFragmentManager();
        adapter = new BinderPeopleAdapter(employees, launcher, MEPAppConfig.getContext());
        // Subclass flags set the adapter switches: isSelectable shows call, isMultiSelect shows
        // chat, the available filter enables connect, and selectContact makes rows read only. For
        // example, with isBinder true the connect button follows isConnectedFilter; otherwise it
        // follows isOnboardFilter.
        boolean selectable = isSelectable();
        boolean multiSelect = isMultiSelect();
        boolean availableFilter = isAvailableFilter();
        boolean statusFilter = isBinder ? isConnectedFilter() : isOnboardFilter();
        adapter.showCall = selectable;
        adapter.showChat = multiSelect;
        adapter.connectEnabled = availableFilter;
        adapter.readOnly = selectContact;
        adapter.showConnect = statusFilter;
        // params may be null here, and then the adapter has no selection listener.
        adapter.selectionListener = params;
        recyclerView.setAdapter(adapter);
        emptyView = rootView.findViewById(R.id.empty);
        ContactListHolder composeCallback = new ContactListHolder(this);
        // Registering in the static listener list lets filter spinners and menus reach this
        // fragment through onContactSelected, until onDestroyView takes it out again.
        ContactSelectListener.composeCallbacks.add(composeCallback);
        // Only non-selecting lists register for update broadcasts, each time the view is made,
        // as onDestroyView unregisters them when broadcastManager is non-null.
        if (!selectContact) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            broadcastManager.registerReceiver(updateReceiver, new IntentFilter("mep-update-download"));
        }
        // The touch helper is attached to the list and also given to the adapter, which lets
        // showContactList call setSearch on it later.
        itemTouchCallback = new ItemTouchInternalHelperCallback();
        itemTouchHelper = new ActionCallback(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        if (adapter != null) {
            adapter.itemTouchHelperAdapter = itemTouchHelper;
        }
        // The presenter only gets this fragment as its view once the views exist, so
        // EmployeeLoadTask's progress calls and results never reach a fragment without views.
        if (presenter != null) {
            presenter.view = this;
        }
        // Applies the first dropdown string as a selected filter, so each subclass starts with its
        // default filter as soon as the view exists.
        onFilterChanged(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), true);
    }

    @Override
    public final void onDestroy() {
        // Dismisses any open progress dialog before the fragment is torn down.
        hideProgress();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes only the holders whose fragment is this one, leaving other lists registered.
        ContactSelectListener.composeCallbacks.removeIf(callback -> callback.fragment == this);
        // broadcastManager is non-null only when onViewCreated registered the receiver, which
        // happens when selectContact is false.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(updateReceiver);
            updateReceiver.clearAbortBroadcast();
        }
    }

    /**
     * Shows an already built result, for example a filtered one, without storing it in contacts.
     * showAll says which picker the list is for. For example, a ContactPickerFragment2 ignores a
     * call with showAll false, and an EmployeePickerFragment ignores one with showAll true; other
     * subclasses accept both. A non-empty list is sectioned into the adapter, and setSearch is
     * called on the touch helper if one is set.
     */
    public final void showContactList(List people, boolean showAll) {
        // Each picker only handles the list meant for it
        if (this instanceof ContactPickerFragment2 && !showAll
                || this instanceof EmployeePickerFragment && showAll) return;
        synchronized (this) {
            if (people != null && people.size() > 0) {
                fastScroller.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
                adapter.buildSectionedList(people);
                ActionCallback touchHelper = adapter.itemTouchHelperAdapter;
                if (touchHelper != null) {
                    touchHelper.setSearch();
                }
                adapter.notifyDataSetChanged();
            } else {
                if (adapter != null) {
                    adapter.people.clear();
                    adapter.notifyDataSetChanged();
                }
                if (fastScroller != null) {
                    fastScroller.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Requests one page of at most 1000 employees. ContactsFetchCallback receives the accumulating
     * list and the page number. An exception while building or enqueuing the call is passed to
     * itemComparator as error -1.
     */
    public final void fetchEmployees2(int page, ArrayList employees, final ContactLoadCallback itemComparator) {
        try {
            // A new repository is made for each page request and passed on to the callback.
            final EmployeeRepository repository = new EmployeeRepository();
            Call<Employees> employeesCall = ApiClientFactory
                    .create(MEPAppConfig.getContext())
                    .fetchEmployees(
                            1000,
                            page, "all",
                            null,
                            "Y");
            // The callback gets this fragment, the new repository, the shared employees list, the
            // caller's callback and the page number.
            employeesCall.enqueue(new ContactsFetchCallback(this, repository, employees, itemComparator, page));
        } catch (Exception ex) {
            // Only failures thrown while building or queuing the request land here; errors after
            // queuing reach ContactsFetchCallback instead.
            ex.printStackTrace();
            itemComparator.onError(-1, "API got exception!");
        }
    }

    /**
     * Wraps a non-empty list in the inner Data of a new Employees object and saves it through the
     * repository. An empty list saves nothing.
     */
    public static void deliverEmployees(EmployeeRepository repository, ArrayList employees) {
        if (!employees.isEmpty()) {
            Employees empResponse = new Employees();
            Employees.Data employeesData = empResponse.new Data();
            employeesData.setEmployees(employees);
            repository.saveEmployee(employeesData);
        }
    }

    /**
     * Flags read once in onViewCreated to configure the adapter's buttons and filters.
     */
    public abstract boolean isSelectable();

    public abstract boolean isMultiSelect();

    public abstract boolean isOnboardFilter();

    public abstract boolean isConnectedFilter();

    public abstract boolean isAvailableFilter();

    /**
     * Called by showContacts when params is set, and by the filter spinner and menu listeners
     * through each registered ContactListHolder. Those listeners pass their search query as
     * groupId.
     */
    public abstract void onContactSelected(final String groupId,
                                           final String filter,
                                           final List<String> contacts,
                                           final Bundle extras);

    /**
     * onViewCreated calls this with the first dropdown string and true.
     */
    public abstract void onFilterChanged(final String filter, final boolean isSelected);
}
