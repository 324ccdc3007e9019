/*
 * Backs a RecyclerView list of employees, sorted by first name when built and optionally
 * interleaved with one-letter header rows by buildSectionedList. getItemViewType puts each row in
 * one of three types (header, plain or action-button) from its onboarding flag, its section flag,
 * connect rules and access-control preferences. onCreateViewHolder inflates a layout for each
 * type. onBindViewHolder fills the holder, decides which of the call, chat and schedule buttons
 * show, and attaches click listeners that carry the adapter and the employee.
 * getTextToShowInBubble supplies the fast-scroller letter, and every one of these reads the shared
 * people list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import org.apache.commons.lang3.StringUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.EmployeeModelUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RecyclerViewFastScroller;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

/**
 * FOr MEP all employees
 */
public final class BinderPeopleAdapter extends RecyclerView.Adapter implements RecyclerViewFastScroller.BubbleTextGetter {


    /**
     * Refers to the same list object as people after construction; buildSectionedList replaces
     * people with a new list but leaves this one on the original sorted employees.
     */
    public ArrayList sourceList;
    /**
     * Header letters tried in order against each name's first character; the letter that matches
     * yields a header row.
     */
    public final String[] ALPHABET = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    //validate no special characters
    public final String LETTER_PATTERN = "[a-zA-Z]";

    /**
     * View type for a plain employee row; action rows and headers are returned as the literals 1
     * and 2.
     */
    public static final int TYPE_ITEM = 0;
    public final Context context;
    public boolean showConnect;
    public ArrayList filteredList;
    public telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback itemTouchHelperAdapter;
    // List of employees
    public ArrayList people;
    public telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactListParams selectionListener;
    public final telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.CallLauncher dataSource;
    public final RoleDisplayNameUtil roleNameUtil;
    /**
     * showCall and showChat are the defaults for the call and chat buttons in action rows;
     * onBindViewHolder can only turn them off for a given employee, never on.
     */
    public boolean showCall;
    public boolean showChat;
    /**
     * When set, onboarded employees always get plain rows, even with the call and chat access
     * preferences on.
     */
    public boolean readOnly;
    /**
     * Gates the schedule button: onboarded people outside the connect-option path see it when this
     * is true, and on that path only connected people do.
     */
    public boolean connectEnabled;

    /**
     * Sorts the caller's list in place, so the caller sees the new order too; people and
     * sourceList both refer to that one list.
     */
    public BinderPeopleAdapter(ArrayList people, telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.CallLauncher dataSource, Context context) {
        super();
        this.context = context;
        this.people = people;
        this.sourceList = people;
        this.dataSource = dataSource;
        Collections.sort(people, new EmployeeFirstNameComparator());
        this.sourceList = this.people;
        new SparseBooleanArray();
        roleNameUtil = new RoleDisplayNameUtil();
    }

    /**
     * Builds one section header per starting letter ("#" for non-letters),
     * keeps a single header per name through a map,
     * then merges the headers with the people and sorts them
     */
    public final void buildSectionedList(List people) {
        // section header list
        ArrayList<EmployeeModel> sectionedList = new ArrayList<EmployeeModel>();

        // Each first name must be non-null and non-empty, since charAt(0) is read for it on every
        // letter tried.
        for (Iterator it = people.iterator(); it.hasNext(); ) {

            EmployeeModel model = (EmployeeModel) it.next();

            //Check starting letter against A to Z
            for (int i = 0; i < ALPHABET.length; i++) {

                EmployeeModel sectionModel = new EmployeeModel();

                sectionModel.setSection(false);

                // Onboarded "N" together with section false is the combination getItemViewType
                // maps to type 2, a header row.
                sectionModel.setBelrazo_on_boarded("N");

                sectionModel.setAvail_status_display_name("");

                sectionModel.setAvail_status_id("");

                sectionModel.setAvail_status_name("");

                sectionModel.setLast_name("");

                sectionModel.setProfile_url("");

                sectionModel.setRole_display_name("");

                sectionModel.setRole_id("");

                sectionModel.setRole_name("");

                sectionModel.setStatus_remarks("");

                sectionModel.setUnique_id("");

                sectionModel.setUser_id("");

                String firstName = model.getFirst_name();

                String firstChar = String.valueOf(firstName.charAt(0));

                // Example: "maria" starts with "m", which equals "M" ignoring case, so one "M"
                // header is added for her in this pass.
                if (firstChar.equalsIgnoreCase(ALPHABET[i])) {

                    sectionModel.setFirst_name(ALPHABET[i]);

                    sectionedList.add(sectionModel);


                } else if (!firstChar.matches(LETTER_PATTERN)) {

                    // A non-letter first character, such as "3" or "É" (the pattern covers only
                    // ASCII letters), fails all 26 letters, so a "#" header is added 26 times for
                    // that person and the map below keeps one.
                    sectionModel.setFirst_name("#");

                    sectionedList.add(sectionModel);


                }


            }
        }
        //put into map to remove duplicates
        Map<String, EmployeeModel> myModelMap = new HashMap<String, EmployeeModel>();

        // Keeps the first header per label, leaving at most one row per letter plus one "#".
        for (EmployeeModel model_ : sectionedList) {
            if (!myModelMap.containsKey(model_.getFirst_name())) {
                myModelMap.put(model_.getFirst_name(), model_);
            }
        }

        // Retrieving the values in List from Map
        ArrayList<EmployeeModel> myModelList = new ArrayList<EmployeeModel>();

        // HashMap order is arbitrary; the sort at the end puts the headers in place.
        for (Map.Entry<String, EmployeeModel> entry : myModelMap.entrySet()) {
            myModelList.add(entry.getValue());
        }


        //adding actual list of users
        myModelList.addAll(people);

        // people now holds the headers followed by every employee from the argument; since the
        // sort below works on this same list object, the adapter sees the sorted order.
        this.people = myModelList;

        Collections.sort(myModelList, new EmployeeNameComparator());

    }


    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public int getItemViewType(int position) {

        EmployeeModel employee = (EmployeeModel) people.get(position);

        // getBelrazo_on_boarded must not be null. Type 0 is a plain row, 1 is a row with action
        // buttons, and 2 is a header.
        if (employee.getBelrazo_on_boarded().equalsIgnoreCase("N")) {

            // Header models from buildSectionedList carry section false, so they stop here before
            // the connect check.
            if (!employee.isSection()) {
                return 2;
            } else if (EmployeeModelUtil.needToShowConnectOption(context, employee)) {
                return 1;
            }

            return TYPE_ITEM;
        } else {

            // Any onboarding value other than "N", "Y" included, reaches here; one of the three
            // access flags on with readOnly off gives an action row.
            if ((PreferenceManager.getACLFUN15(context)
                    || PreferenceManager.getACLFUN16(context)
                    || PreferenceManager.getACLFUN17(context)) &&
                    (!readOnly)) {
                return 1;
            } else {
                return TYPE_ITEM;
            }


        }

    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // For a header row this is its letter or "#"; like buildSectionedList, it needs a
        // non-empty first name.
        String mem = ((EmployeeModel) people.get(pos)).getFirst_name();
        return Character.toString(mem.charAt(0));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The cast requires every holder returned by onCreateViewHolder to be a
        // ContactBaseViewHolder.
        ContactBaseViewHolder detailView = (ContactBaseViewHolder) holder;

        List<EmployeeModel> workspaceUsersList = people;

        EmployeeModel employee = workspaceUsersList.get(position);


        detailView.bindModel(employee);
        // Only action rows get per-employee button visibility; plain and header rows just bind the
        // model.
        if (detailView instanceof ContactActionViewHolder) {
            boolean showCall = this.showCall;
            boolean showChat = this.showChat;
            boolean showConnect = connectEnabled;
            // Any non-empty status other than "available" (any case) hides the call button; an
            // empty status leaves it as configured.
            if (!TextUtils.isEmpty(employee.getAvail_status_name())
                    && !TextUtils.equals(employee.getAvail_status_name().toLowerCase(), "available")) {
                showCall = false;
            }
            int checkValue = StringUtils.INDEX_NOT_FOUND;
            // Anyone not onboarded "Y" (any case, null included) loses all three buttons here,
            // though the connect-option branch below can turn chat and schedule back on.
            if (!StringUtils.equalsIgnoreCase(employee.getBelrazo_on_boarded(), "Y")) {
                showCall = false;
                showChat = false;
                showConnect = false;
            }
            // Example: a person not onboarded for whom the connect option applies, with showChat
            // and connectEnabled on but no connection yet, gets a chat button titled with the
            // connect string, no schedule button and no call button.
            if (EmployeeModelUtil.needToShowConnectOption(context, employee)) {
                showChat = this.showChat && EmployeeModelUtil.needToShowConnectOption(context, employee);
                showConnect = connectEnabled
                        && EmployeeModelUtil.needToShowConnectOption(context, employee)
                        && EmployeeModelUtil.checkIsConnected(employee);
                ContactActionViewHolder actionView = (ContactActionViewHolder) detailView;
                String title = context.getString(EmployeeModelUtil.checkIsConnected(employee) ? R.string.Chat : R.string.connect_not_registered_user);
                if (actionView.chatButton != null) {
                    ((Button) actionView.chatButton).setText(title);
                }
            } else {
                ContactActionViewHolder actionView = (ContactActionViewHolder) detailView;
                String title = context.getString(R.string.Chat);
                if (actionView.chatButton != null) {
                    ((Button) actionView.chatButton).setText(title);
                }
            }
            // Visibility is set both ways on every bind so a recycled holder never keeps another
            // employee's buttons.
            ContactActionViewHolder actionView = (ContactActionViewHolder) detailView;
            if (actionView.callButton != null) {
                actionView.callButton.setVisibility(showCall ? View.VISIBLE : View.GONE);
            }
            if (actionView.chatButton != null) {
                actionView.chatButton.setVisibility(showChat ? View.VISIBLE : View.GONE);
            }
            if (actionView.scheduleButton != null) {
                actionView.scheduleButton.setVisibility(showConnect ? View.VISIBLE : View.GONE);
            }
        }
        // Listeners are replaced on every bind so they carry this row's employee and position.
        if (detailView.slideContent != null) {
            detailView.slideContent.setOnClickListener(new EmployeeClickListener(this, employee, position));
        }
        if (detailView.slideContent != null) {
            detailView.slideContent.setOnLongClickListener(new NoOpLongClickListener());
        }
        if (detailView.slideContent != null) {
            detailView.slideContent.setOnDragListener(new NoOpDragListener());
        }
        if (detailView.callView != null) {
            detailView.callView.setOnClickListener(new EmployeeItemClickListener(this, employee));
        }
        if (detailView.chatView != null) {
            detailView.chatView.setOnClickListener(new ConnectOrChatClickListener(this, employee));
        }
        if (detailView.scheduleView != null) {
            detailView.scheduleView.setOnClickListener(new ScheduleMeetClickListener(this, employee));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 0 and 1 share the row layout and differ only in holder class, 2 uses the header
        // layout, and any other type gets a placeholder holder.
        switch (viewType) {
            case 0:
                return new EmployeeDetailView(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.internal_menu, viewGroup, false));
            case 1:
                return new ContactActionViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.internal_menu, viewGroup, false));
            case 2:
                return new EmployeeDetailView(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header_title, viewGroup, false));
        }
        return new ContactPlaceholderViewHolder(this);
    }


}
