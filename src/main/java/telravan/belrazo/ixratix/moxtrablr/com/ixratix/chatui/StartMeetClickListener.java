/*
 * Starts a meet with the viewed profile's user when tapped. This happens unless that employee's
 * availability display name matches, ignoring case, one of the three labels ASU_SERV_LBL2,
 * ASU_SERV_LBL3 or ASU_SERV_LBL4. The meet title is built from myProfile's name plus "'s Meet",
 * and the meet targets fragment.uniqueId.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class StartMeetClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;
    public StartMeetClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A null employeeModel also blocks the meet, so a tap does nothing until
        // fragment.employeeModel is set.
        EmployeeModel employee = fragment.employeeModel;
        if(employee != null && !employee.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL2)) &&
                !fragment.employeeModel.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL3))
                && !fragment.employeeModel.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL4)))
        {
            // For example, first name Ana and last name Lee give "AnaLee's Meet"; an empty first
            // name gives just "'s Meet", whatever the last name is.
            String firstName = "";
            if(!TextUtils.isEmpty(fragment.myProfile.getFirstName())) {
                firstName = fragment.myProfile.getFirstName() + (!TextUtils.isEmpty(fragment.myProfile.getLastName()) ? fragment.myProfile.getLastName() : "");
            }
            firstName += "'s Meet";
            MeetRedirectActivity.redirectToMeetWithUser(fragment.getActivity(), firstName, null,fragment.uniqueId);

        }

    }
}
