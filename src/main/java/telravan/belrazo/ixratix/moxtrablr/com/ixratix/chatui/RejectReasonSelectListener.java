/*
 * Keeps RejectReasonFragment's chosen reason in step with its spinner. Each selection enables
 * submit for every position except the placeholder at 0. It then clears selectedReason and looks
 * for the first non-null reason whose text equals the chosen spinner item.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;
import android.widget.AdapterView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import app.text.StringChecks;
import org.apache.commons.lang3.StringUtils;

public final class RejectReasonSelectListener implements AdapterView.OnItemSelectedListener {
    public final RejectReasonFragment fragment;

    public RejectReasonSelectListener(RejectReasonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.submitButton != null)
            fragment.submitButton.setEnabled(position != 0);

        String selectValue = (String) parent.getItemAtPosition(position);

        // Cleared first so that no match, as with the "Select" placeholder, leaves no earlier
        // reason behind.
        fragment.selectedReason = null;

        String reason;

        for(MasterDataResponse.TRANSACTREJECTREASONSDTO ele : fragment.reasons){

            if(ele == null) continue;

            reason = ele.getRejectReason();

            int checkMode = StringChecks.ZERO;

            // Matching is by text, so when two reasons have equal text the first in the list wins.
            if(StringUtils.equals(reason, selectValue)){

                fragment.selectedReason = ele;

                break;

            }

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

}
