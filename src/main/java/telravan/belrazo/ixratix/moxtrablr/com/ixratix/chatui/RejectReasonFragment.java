/*
 * Lets the user pick a rejection reason and type remarks for a transaction, then returns the
 * result to the host activity. onCreate reads the TransactionData from the arguments.
 * onViewCreated binds the views and fills the spinner with a "Select" placeholder followed by the
 * master-data reject reasons. RejectReasonSelectListener keeps selectedReason and the submit
 * button's enabled state in step with the spinner. Submit finishes with RESULT_OK and the updated
 * transaction under the same extra key; cancel finishes with RESULT_CANCELED.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import app.text.StringChecks;

public class RejectReasonFragment extends Fragment implements View.OnClickListener{

    public FlexibleRichTextView titleTextView;
    public EditText remarksEditText;
    public Spinner reasonSpinner;
    public TextView cancelButton;
    public TextView submitButton;

    /**
     * Null when the arguments lack the extra; submit then returns RESULT_OK with an empty intent.
     */
    public TransactionData transactionData;

    /**
     * Spinner position i matches reasons.get(i - 1), because the placeholder takes position 0.
     */
    public List<MasterDataResponse.TRANSACTREJECTREASONSDTO> reasons;
    /**
     * Set by the select listener; null while the placeholder is chosen or when no reason text
     * matched.
     */
    public MasterDataResponse.TRANSACTREJECTREASONSDTO selectedReason;

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.cancel){

            getActivity().setResult(Activity.RESULT_CANCELED);

            getActivity().finish();

        } else if(v.getId() == R.id.submit){

            Log.i("s4", "Select item:" + (selectedReason == null ?
                    "null" : selectedReason.getRejectReason()));

            Intent it = new Intent();

            if(transactionData != null){

                if(remarksEditText != null){

                    String remarks = remarksEditText.getText().toString();

                    // Empty remarks are not written, so the transaction keeps whatever remarks it
                    // already carried.
                    if(!StringChecks.isEmpty(remarks))
                        transactionData.setRejectRemarks(remarks);

                }

                // Only the reason's id is stored on the transaction, not its text.
                if(selectedReason != null)
                    transactionData.setRejectReasonId(selectedReason.getTrmId());

                // The same key that onCreate reads, so the caller gets the transaction back under
                // the name it sent it.
                it.putExtra("extra_reject_data", transactionData);

            }

            getActivity().setResult(Activity.RESULT_OK, it);

            getActivity().finish();

        }

    }

    /**
     * Fragments need a public no-argument constructor for the framework to recreate them, so all
     * input arrives through the arguments.
     */
    public RejectReasonFragment(){ }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bd = getArguments();

        // The arguments bundle must be set before creation; only the transaction key inside it is
        // optional.
        if(bd.containsKey("extra_reject_data")){

            transactionData = bd.getParcelable("extra_reject_data");

        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trans_reject, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleTextView = view.findViewById(R.id.reason_title_textview);
        remarksEditText = view.findViewById(R.id.reject_remarks_edittext);
        reasonSpinner = view.findViewById(R.id.reason_spinner);
        cancelButton = view.findViewById(R.id.cancel);
        submitButton = view.findViewById(R.id.submit);

        if(cancelButton != null)
            cancelButton.setOnClickListener(this);

        if(submitButton != null) {
            submitButton.setOnClickListener(this);
            // Stays disabled until the listener sees a position other than the placeholder.
            submitButton.setEnabled(false);
        }

        // The [color=red] tag is markup for the rich text view, adding a red asterisk after the
        // label.
        if(titleTextView != null)
            titleTextView.setText(MEPAppConfig
                    .getContext()
                    .getString(R.string.reject_reason)
                    .concat("[color=red]*[/color]")
            );

        if(reasonSpinner != null){

            reasons = MEPAppConfig.getMasterDataBean().getTransactRejectReasons();

            ArrayList<String> reasonList = new ArrayList<>();

            reasonList.add("Select");

            for(MasterDataResponse.TRANSACTREJECTREASONSDTO ele : reasons)
                reasonList.add(ele.getRejectReason());

            ArrayAdapter<String> ary = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item,reasonList);
            ary.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The listener is attached before the adapter is set, so later selections on the
            // filled spinner reach it.
            reasonSpinner.setOnItemSelectedListener(new RejectReasonSelectListener(this));
            reasonSpinner.setAdapter(ary);

            // Starts on the placeholder at position 0, so no reason is chosen at first.
            reasonSpinner.setSelection(0, true);
        }

    }
}
