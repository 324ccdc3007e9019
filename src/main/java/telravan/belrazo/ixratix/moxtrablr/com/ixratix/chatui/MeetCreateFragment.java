/*
 * Fragment for starting a call: it shows a list of people, lets the user toggle who joins, and
 * hands the chosen unique ids to MeetRedirectActivity. onCreate needs the SDK client delegate and
 * closes the activity without it. It then reads the preselected contact ids from the arguments and
 * creates the chat repo that onDestroy cleans up. onCreateView wires the Cancel and Start toolbar
 * buttons and the invite row, then starts a PeopleLoadTask3 load. A contact picker result replaces
 * selectedContacts and repeats that load. The list's item clicks go to togglePersonSelected, and
 * startMeet launches the meet and leaves this screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.model.MyProfile;
import com.orhanobut.simplelistview.SimpleListView;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.TeamListAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public class MeetCreateFragment extends BaseFragment {
    public static final int DEFAULT_TYPE = 0;

    public EmployeeRepository contactsHelper;
    public ChatClientDelegate clientDelegate;
    public SimpleListView listView;
    public EditText nameInput;
    /**
     * getSelectedUniqueIds appends each selected person that has a unique id to this list.
     */
    public final ArrayList<BinderPeople> selectedPeople = new ArrayList<BinderPeople>();
    public ProgressDialog progressDialog;
    public TeamListAdapter peopleAdapter;
    public Toolbar toolbar;
    /**
     * Ids of contacts already chosen. They come from the "addedContacts" argument and are replaced
     * by the contact picker's "selectedContacts" extra. The value is null when that argument is
     * absent.
     */
    public List selectedContacts = new ArrayList<String>();
    /**
     * When this is null, startMeet sends no binder id.
     */
    public Chat chat;
    public ChatRepo chatRepo;
    public MyProfile myProfile;

    /**
     * Item-click handler for the people list. A selected person is always deselected. An
     * unselected person is selected only if their availability status is set and its name is not
     * Busy, Offline or Out-Of-Office; for those three names a long toast is shown instead. A
     * person with no status stays unselected and gets no message. The adapter is then notified so
     * the row redraws.
     */
    public final void togglePersonSelected(Object data, View view, int position) {
        if (data instanceof BinderPeople) {
            BinderPeople contact = (BinderPeople) data;
            if (contact.isSelected()) {
                contact.setSelected(false);
            } else if (contact.getAvailablestatus() != null) {
                if (contact.getAvailableStatusName().equals("Busy")
                        || contact.getAvailableStatusName().equals("Offline")
                        || contact.getAvailableStatusName().equals("Out-Of-Office")) {
                    Toast.makeText(getContext(), getContext().getResources().
                            getString(R.string.GEN_MESG_MSG9), Toast.LENGTH_LONG).show();
                } else {
                    contact.setSelected(true);
                }
            }
            peopleAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.setLastChatActivity(MEPAppConfig.getContext(), 1);
        if (clientDelegate == null) {
            clientDelegate = ChatClient.getClientDelegate();
            if (clientDelegate == null) {
                // Without a client delegate nothing below can work, so the host activity is closed
                // and setup stops here.
                getActivity().finish();
                return;
            }
        }
        if (getArguments() != null) {
            getArguments().getInt("backto");
            selectedContacts = (List) getArguments().getSerializable("addedContacts");
        }

        contactsHelper = new EmployeeRepository();
        myProfile = ChatClient.getMyProfile();
        // The repo is created only once and released in onDestroy.
        if (chatRepo == null) {
            chatRepo = clientDelegate.createChatRepo();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.binder_meet_fragment, container, false);
        progressDialog = createProgressDialog();
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ConfigUtils.getHeaderBgColor(getContext()));
        AppCompatTextView title = toolbar.findViewById(R.id.tv_title);
        title.setText(R.string.Call);
        AppCompatButton leftButton = toolbar.findViewById(R.id.btn_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.Cancel);
        leftButton.setOnClickListener(new CloseClickListener(this));
        AppCompatButton rightButton = toolbar.findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.Start);
        rightButton.setOnClickListener(new CustomerCheckClickListener(this));
        nameInput = view.findViewById(R.id.input_name);
        ((RelativeLayout) view.findViewById(R.id.inviteRelativeLayout)).setOnClickListener(new SelectParticipantsClickListener(this));
        listView = view.findViewById(R.id.list);
        listView.setDividerView(R.layout.mep_divider);
        // The same load runs again when participants come back under REQUESTR_SELECT_CONTACT.
        new PeopleLoadTask3(this).execute(new Void[]{null, null, null});
        return view;
    }

    /**
     * On the first call, this creates the adapter and attaches the click listener. Later calls
     * reuse the adapter and swap its contents. Notification is turned off for clear so the list is
     * not redrawn empty, then turned back on so addAll triggers one refresh with the new items.
     */
    public final void populateList(ArrayList<BinderPeople> objects) {
        if (peopleAdapter == null) {
            peopleAdapter = new TeamListAdapter(getActivity(), objects);
            listView.setAdapter(peopleAdapter);
            listView.setOnItemClickListener(this::togglePersonSelected);
        } else {
            peopleAdapter.setNotifyOnChange(false);
            peopleAdapter.clear();
            peopleAdapter.setNotifyOnChange(true);
            peopleAdapter.addAll(objects);
        }
    }

    /**
     * Walks every adapter item and returns the unique ids of selected people in list order. For
     * example, A (selected, id u1), B (not selected) and C (selected, id u2) give [u1, u2].
     * Returns an empty list when no adapter exists yet. An exception stops the walk and returns
     * the ids gathered so far.
     */
    public final ArrayList getSelectedUniqueIds() {
        ArrayList<String> namesAI = new ArrayList();
        try {
            if (this.peopleAdapter != null) {
                int itemCount = this.peopleAdapter.getCount();
                for (int i = 0; i < itemCount; i++) {
                    BinderPeople data = (BinderPeople) this.peopleAdapter.getItem(i);
                    if (data != null && data.isSelected()) {
                        // A null or empty unique id is skipped with a toast, and the loop goes on.
                        if (TextUtils.isEmpty(data.getUniqueID())) {
                            Toast.makeText(MEPAppConfig.getContext(), data.getTitle() + "'s has no uniqueid",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            this.selectedPeople.add(data);
                            namesAI.add(data.getUniqueID());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return namesAI;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUESTR_SELECT_CONTACT with RESULT_OK is handled: the returned ids replace selectedContacts
        // and the list reloads.
        switch (requestCode) {
            case MepNavigator.REQUESTR_SELECT_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    selectedContacts = data.getStringArrayListExtra("selectedContacts");
                    new PeopleLoadTask3(this).execute(new Void[]{null, null, null});
                }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (chatRepo != null) {
            chatRepo.cleanup();
        }
    }

    /**
     * Names the meet, launches MeetRedirectActivity and then leaves this screen. With no typed
     * name, the name is built from the profile: first name Ann and last name Lee give "AnnLee's
     * Meet", and an empty first name gives "'s Meet" whatever the last name is.
     */
    public final void startMeet(ArrayList<String> selectedIDs) {
        try {
            String meetName = nameInput.getText().toString();

            if (TextUtils.isEmpty(meetName)) {
                meetName = (TextUtils.isEmpty(myProfile.getFirstName()) ? "" :
                        (myProfile.getFirstName() +
                                (TextUtils.isEmpty(myProfile.getLastName()) ? "" : myProfile.getLastName())))
                        + "'s Meet";
            }
            String binderId = chat != null ? chat.getId() : null;
            // Exactly one id goes to the one-to-one helper. Zero or several ids go through an
            // explicit intent with the "startwithuser" action, the topic and the full id list.
            if (selectedIDs.size() == 1) {
                //单人会议
                MeetRedirectActivity.redirectToMeetWithUser(getActivity(), meetName, binderId, selectedIDs.get(0));
            } else {
                Context activity = getActivity();
                Intent intent = new Intent(activity, MeetRedirectActivity.class);
                intent.putExtra("action", "startwithuser");
                intent.putExtra("topic", meetName);
                intent.putStringArrayListExtra("userStringList", selectedIDs);
                // The binder id extra is added only when a chat id exists.
                if (!TextUtils.isEmpty(binderId)) {
                    intent.putExtra("binderId", binderId);
                }
                activity.startActivity(intent);
            }
            // Clears the saved session meet name once the meet has been launched.
            PreferenceManager.saveSessionMeetName(getActivity(), null);
            FragmentManager fm = getFragmentManager();
            // If another back-stack entry lies beneath, popping returns to it; with one entry or
            // none, the whole activity finishes instead.
            if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();
            } else {
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
