/*
 * Shows a searchable contact list built from the pool employees passed in the arguments, and
 * returns one chosen title to the target fragment. onCreate reads the pool, drops the current user
 * and installs this fragment as the base list's params. onViewCreated wires the back, done, clear
 * and search views. Typing runs onContactSelected, which filters by name and shows the matches.
 * setTitle and setFilter add and remove entries in titles, and done sends the first entry back
 * before popping this fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.util.UIDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;

import app.text.StringChecks;
import app.text.TextMatcher;

public class ContactPickerFragment extends ContactListFragment implements View.OnClickListener, TextWatcher, ContactListParams
{
    /**
     * Holds the pool employees minus the current user, or null when no pool was passed; both the
     * full and the filtered views start from it.
     */
    public List employees;
    public TextView backButton;
    public ImageView clearButton;
    public TextView doneButton;
    public EditText searchText;
    /**
     * Filled by setTitle in insertion order; done returns index 0.
     */
    public final ArrayList titles;
    public PoolUsersResponse.DataDTO poolData;

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Of the ContactListParams answers, only isConnectedFilter and isOnboardFilter return true;
     * the others return false or null.
     */
    public final Bundle getExtras() {
        return null;
    }

    @Override
    public final List getEmployees() {
        return null;
    }

    public final String getFilter() {
        return null;
    }

    @Override
    public final String getGroupId() {
        return null;
    }

    public final boolean isAvailableFilter() {
        return false;
    }

    public final boolean isConnectedFilter() {
        return true;
    }

    public final boolean isMultiSelect() {
        return false;
    }

    @Override
    public final boolean isOnboardFilter() {
        return true;
    }

    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        final int btn_back = R.id.btn_back;
        if (id == btn_back) {
            UIDevice.popFragment(this.getActivity());
        } else {
            final int btn_done = R.id.btn_done;
            if (id == btn_done) {
                // Done does nothing until a title exists.
                if (this.titles != null && !this.titles.isEmpty()) {
                    final Intent intent = new Intent();
                    intent.putExtra("extra_data", (String)this.titles.get(0));
                    // -1 is Activity.RESULT_OK; the first title goes to the target fragment's
                    // onActivityResult under extra_data before the pop.
                    this.getTargetFragment().onActivityResult(this.getTargetRequestCode(), -1, intent);
                    UIDevice.popFragment(this.getActivity());
                }
            } else {
                final int clear_button_iv = R.id.clear_button_iv;
                if (id == clear_button_iv && this.searchText != null) {
                    // Setting empty text fires onTextChanged, which shows the full list and hides
                    // this button.
                    this.searchText.setText((CharSequence)"");
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        if (this.getArguments() != null) {
            final BinderConfigResponse.DataBean.ServiceRequestDetailsDTO serviceRequestDetails = (BinderConfigResponse.DataBean.ServiceRequestDetailsDTO)this.getArguments().getSerializable("extra_data");
            // The pool comes from extra_data_2; without it, employees stays null.
            this.poolData = (PoolUsersResponse.DataDTO)this.getArguments().getSerializable("extra_data_2");
        }
        if (this.poolData != null && this.poolData.getEmployees() != null) {
            final List<EmployeeModel> employees = this.poolData.getEmployees();
            this.employees = employees;
            final Iterator<EmployeeModel> iterator = employees.iterator();
            // Every entry is checked against the current user and removed if it matches.
            while (iterator.hasNext()) {
                if (MyProfileUtil.isCurrentUser(iterator.next().getUnique_id())) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping.
                    iterator.remove();
                }
            }
        }
        super.params = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_sr_contacts, container, false);
    }

    @Override
    public final void onFilterChanged(String filter, final boolean isSelected) {
        // The filter and isSelected arguments are ignored; the full employee list is shown
        // whenever one exists.
        if (this.employees != null) {
            this.showContacts(this.employees);
        }
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Each change re-filters through onContactSelected, using the whole text as the query.
        this.onContactSelected(s.toString(), null, null, null);
        if (this.clearButton != null) {
            final ImageView clearButton = this.clearButton;
            int visibility;
            // The clear button is hidden for empty text and shown otherwise.
            if (TextUtils.isEmpty(s)) {
                visibility = View.GONE;
            }
            else {
                visibility = View.VISIBLE;
            }
            clearButton.setVisibility(visibility);
        }
    }

    public void onViewCreated(View view, final Bundle savedInstanceState) {
        // Each view is null-checked, so a layout missing one of these ids still wires the rest.
        super.onViewCreated(view, savedInstanceState);
        this.doneButton = (TextView)view.findViewById(R.id.btn_done);
        this.backButton = (TextView)view.findViewById(R.id.btn_back);
        this.searchText = (EditText)view.findViewById(R.id.search_text_et);
        this.clearButton = (ImageView)view.findViewById(R.id.clear_button_iv);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        if (this.doneButton != null) {
            this.doneButton.setOnClickListener(this);
        }
        if (this.searchText != null) {
            this.searchText.addTextChangedListener(this);
        }
        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(this);
        }
    }

    @Override
    public final void onContactSelected(String filterString, final String roleName, final List selectedIds, final Bundle filterOptions) {
        // roleName, selectedIds and filterOptions are not used; only filterString drives the
        // result.
        final List employees = new ArrayList();
        Object o = employees;
        // An empty query shows the full, unfiltered list.
        if (StringChecks.isEmpty(filterString)) {
            o = this.employees;
        }
        else {
            // match the query against "first last" or just the first name
            try {
                for (final EmployeeModel employeeModel : (List<EmployeeModel>)this.employees) {
                    // With no last name only the first name is searched. For example, the query "n
                    // sm" matches Ann Smith through "ann smith".
                    if (employeeModel.getLast_name() == null) {
                        if (!employeeModel.getFirst_name().toLowerCase().contains(filterString.toLowerCase())) {
                            continue;
                        }
                        employees.add(employeeModel);
                    }
                    else {
                        if (!(employeeModel.getFirst_name().toLowerCase() + " " + employeeModel.getLast_name().toLowerCase()).contains(filterString.toLowerCase())) {
                            continue;
                        }
                        employees.add(employeeModel);
                    }
                }
                o = employees;
            }
            catch (Exception ex) {
                o = employees;
                ex.printStackTrace();
            }
        }
        this.showContactList((List)o, false);
    }

    @Override
    public final void setFilter(final String filter) {
        // Removes the first title equal to filter. The loop breaks right after the removal, so the
        // iterator is not advanced over the changed list.
        if (this.titles != null) {
            for (final Object title : this.titles) {
                final String titleText = (String)title;
                int mode = StringChecks.ZERO;
                if (!TextMatcher.CASE_SENSITIVE.contentEquals(titleText, filter)) {
                    continue;
                }
                this.titles.remove(titleText);
                break;
            }
        }
    }

    @Override
    public final void setTitle(String title) {
        if (this.titles != null) {
            // Duplicates are kept, so each setFilter call removes only one copy.
            this.titles.add(title);
        }
    }

    public ContactPickerFragment() {
        super();
        // titles starts empty, so done has no effect until setTitle runs.
        this.titles = new ArrayList();
    }
}
