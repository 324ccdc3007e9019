/*
 * Screen for handing a service request over to another employee from a pool. onCreate reads the
 * request and the pool from the arguments, and onViewCreated fills in the request details and
 * hides the selected-employee row. Tapping the invite row opens a contact picker as a target
 * fragment; its result is matched against the pool and passed to setSelectedEmployee, which shows
 * the row and enables the transfer button. Transfer then sends the request id and the employee's
 * unique id to the server.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts.ContactPickerFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRRequest;

public class TransferSrFragment extends BaseFragment implements View.OnClickListener {
    public BinderConfigResponse.DataBean.ServiceRequestDetailsDTO serviceRequest;
    public PoolUsersResponse.DataDTO poolUsers;
    /**
     * Null until a pick arrives; a transfer is sent only when this and serviceRequest are both
     * set.
     */
    public EmployeeModel selectedEmployee;
    public TextView requestIdText;
    public TextView requestTimeText;
    public TextView customerNameText;
    public TextView customerIdText;
    public View outView;

    public TextView itemText;
    public TextView itemInviteText;
    public ImageView itemImage;
    public ImageView statusIcon;

    public static final int NONE = 0;

    public View inviteLayout;

    public TextView inviteContactsNameLabel;

    public TextView assignToTitle;

    public TextView transferButton;
    public TextView cancelButton;

    /**
     * Null clears the choice: the row is hidden, picking is allowed again and transfer is
     * disabled. A non-null employee fills the row, locks the invite row and enables transfer.
     */
    public final void setSelectedEmployee(EmployeeModel employee) {
        if (outView != null) {
            if (employee == null) {
                outView.setVisibility(View.GONE);
                inviteLayout.setEnabled(true);
                transferButton.setEnabled(false);
                // The invite label uses the primary colour while picking is possible and gray once
                // someone is chosen.
                inviteContactsNameLabel.setTextColor(getResources().getColor(R.color.mep_colorPrimary, null));
            } else {
                employee.setSelected(false);
                outView.setVisibility(View.VISIBLE);
                // The row shows first and last name joined by one space, and the role display name
                // in the second text.
                itemText.setText(employee.getFirst_name() + " " + employee.getLast_name());
                itemInviteText.setText(employee.getRole_display_name());

                if (statusIcon != null) {
                    try {
                        Drawable bg = statusIcon.getBackground();
                        // A missing or malformed colour code makes parseColor throw; the exception
                        // is printed and the icon keeps its current tint.
                        bg.setColorFilter(Color.parseColor(employee.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                        statusIcon.setBackground(bg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The profile URL is read as a local file path. When it is empty, no load is
                // started and the image view shows the default avatar.
                if (!TextUtils.isEmpty(employee.getProfile_url())) {
                    RequestCreator request = Picasso.get().load(Uri.fromFile(new File(employee.getProfile_url())));
                    request.transform(new CircleTransformRound());
                    request.placeholder(R.drawable.user_avatar);
                    request.error(R.drawable.user_avatar);
                    request.into(itemImage);
                } else {
                    // Cancelling first stops an earlier load that is still running from replacing
                    // the default avatar afterwards.
                    Picasso.get().cancelRequest(itemImage);
                    itemImage.setImageResource(R.drawable.user_avatar);
                }
                inviteLayout.setEnabled(false);
                transferButton.setEnabled(true);
                inviteContactsNameLabel.setTextColor(getResources().getColor(R.color.gray, null));
            }
        }
        // Stored even when the view is not built, so the choice is kept for the transfer click.
        selectedEmployee = employee;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result for the request code given to setTargetFragment that
        // carries the picked id; super runs in every case.
        if (requestCode == 8706 && data != null && resultCode == Activity.RESULT_OK && data.hasExtra("extra_data")) {
            String userId = data.getStringExtra("extra_data");
            if (poolUsers != null && poolUsers.getEmployees() != null) {
                for (EmployeeModel employee : poolUsers.getEmployees()) {
                    int mode = StringUtils.INDEX_NOT_FOUND;
                    // StringUtils.equals is null-safe, so a missing id on either side just fails
                    // to match. The first match wins, and no match leaves the current selection
                    // unchanged.
                    if (StringUtils.equals(userId, employee.getUnique_id())) {
                        setSelectedEmployee(employee);
                        break;
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Cancel closes the whole host activity, not only this fragment.
            getActivity().finish();
        } else if (id == R.id.btn_transfer) {

            // Without both a request and a chosen employee, the tap does nothing.
            if (serviceRequest != null && selectedEmployee != null) {
                // The HUD is shown before the call; TransferSrCallback receives the outcome.
                MXProgressHUD.show(getContext());
                MEPApiInterface service = ApiClientFactory.create(MEPAppConfig.getContext());
                SRRequest request = new SRRequest();
                request.setRequest_id(serviceRequest.getRequestId());
                request.setRm_unique_id(selectedEmployee.getUnique_id());
                service.transferSR(request).enqueue(new TransferSrCallback(this));
            }
        } else if (id == R.id.inviteRelativeLayout) {
            // An empty id list means the picker opens with nothing preselected.
            final ArrayList<String> mUniqueIdStr = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelectContact", true);
            bundle.putStringArrayList("selectIds", mUniqueIdStr);
            bundle.putBoolean("mNeedAvailable", false);
            bundle.putBoolean("isBinder", false);
            bundle.putBoolean("isUpdate", false);
            ContactPickerFragment contactPickerFragment = new ContactPickerFragment();
            contactPickerFragment.params = null;
            contactPickerFragment.setArguments(bundle);
            // getArguments returns the bundle just set, so the request and pool put here travel in
            // the picker's arguments as well as being passed to pushFragment.
            Bundle extras = contactPickerFragment.getArguments();
            extras.putSerializable("extra_data", serviceRequest);
            extras.putSerializable("extra_data_2", poolUsers);
            // The target fragment and request code route the picker's result back into
            // onActivityResult above.
            contactPickerFragment.setTargetFragment(TransferSrFragment.this, 8706);
            UIDevice.pushFragment(getActivity(), contactPickerFragment, extras, false);
        } else if (id == R.id.out_view) {
            // Two options are built from string resources keyed by ids; the adapter is also handed
            // to DialogItemClickListener together with this fragment.
            final SparseIntArray items = new SparseIntArray();
            items.put(1102, R.string.BNS_DLOG_ITM3);
            items.put(1101, R.string.profile);

            final AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
            final ArrayAdapter<String> adapter = AndroidUtils.createArrayAdapter(getActivity(), items);
            dlg.setAdapter(adapter, new DialogItemClickListener(this, adapter));
            dlg.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Either value may stay null; onViewCreated, the transfer click and onActivityResult
            // check for null before use.
            serviceRequest = (BinderConfigResponse.DataBean.ServiceRequestDetailsDTO) getArguments().getSerializable("extra_data");
            poolUsers = (PoolUsersResponse.DataDTO) getArguments().getSerializable("extra_data_2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up in onViewCreated, not here.
        return inflater.inflate(R.layout.fragment_transfer_sr, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestIdText = view.findViewById(R.id.request_id_content);
        requestTimeText = view.findViewById(R.id.request_time_content);
        customerNameText = view.findViewById(R.id.customer_name_content);
        customerIdText = view.findViewById(R.id.customer_id_content);
        assignToTitle = view.findViewById(R.id.assign_to_title);
        inviteLayout = view.findViewById(R.id.inviteRelativeLayout);
        transferButton = view.findViewById(R.id.btn_transfer);
        cancelButton = view.findViewById(R.id.btn_cancel);
        outView = view.findViewById(R.id.out_view);
        inviteContactsNameLabel = view.findViewById(R.id.inviteContactsNameLable);
        itemText = view.findViewById(R.id.item_text);
        itemImage = view.findViewById(R.id.item_image);
        itemInviteText = view.findViewById(R.id.item_invite_text);
        statusIcon = view.findViewById(R.id.iv_status);
        // Both section titles in the layout are hidden on this screen.
        view.findViewById(R.id.tv_title1).setVisibility(View.GONE);
        view.findViewById(R.id.tv_title2).setVisibility(View.GONE);


        transferButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        outView.setOnClickListener(this);

        // Details are filled in only when a request was passed in the arguments.
        if (serviceRequest != null) {
            if (requestIdText != null) {
                requestIdText.setText(serviceRequest.getRequestId());
            }
            if (requestTimeText != null) {
                requestTimeText.setText(serviceRequest.getRequestedAt());
            }
            if (customerIdText != null) {
                customerIdText.setText(serviceRequest.getCustomerId());
            }
            if (customerNameText != null) {
                customerNameText.setText(serviceRequest.getCustomerName());
            }
        }

        if (assignToTitle != null) {
            // The title is replaced by the span that ScheduleMeetFragment2.appendRequiredMark
            // builds from it, unless that call returns null.
            final SpannableStringBuilder span = ScheduleMeetFragment2.appendRequiredMark(assignToTitle.getText().toString());

            if (span != null) {
                assignToTitle.setText(span);
            }
        }
        if (outView != null) {
            // The selected-employee row starts hidden until setSelectedEmployee receives someone.
            outView.setVisibility(View.GONE);
        }
    }
}
