/*
 * Loads one employee's profile on a worker thread and binds it into a ProfileFragment by writing
 * the fragment's public fields. onPreExecute starts a chat-members request through
 * ViewerRoleCheckCallback, and doInBackground stores the repository result in
 * profileFragment.employeeModel. onPostExecute fills the contact fields and sets the visibility
 * and enabled state of the chat, call and calendar holders from role, connection, availability and
 * PreferenceManager ACL flags. It also loads the avatar and may embed a customer web view. It
 * always ends by requesting the user list through UserSharedChatsCallback and dismissing the
 * fragment's progress dialog.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import androidx.fragment.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.impl.UserRepoImpl;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.EmployeeModelUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import org.apache.commons.lang3.StringUtils;

public final class EmployeeProfileTask extends AsyncTask<Void, Void, EmployeeModel> {
    /**
     * The task reads and overwrites this fragment's fields, employeeModel included, and uses most
     * of its view fields without null checks, so those views have to be bound before execute() is
     * called.
     */
    public final ProfileFragment profileFragment;
    /**
     * May be null; then no load happens and the task binds whatever employeeModel the fragment
     * already held.
     */
    public final String employeeId;

    public EmployeeProfileTask(ProfileFragment profileFragment, String employeeId) {
        this.profileFragment = profileFragment;
        this.employeeId = employeeId;
    }

    @Override
    public final EmployeeModel doInBackground(Void... params) {
        try {
            // Runs on the AsyncTask worker thread, so only the repository call belongs here; all
            // view changes wait for onPostExecute.
            if (employeeId != null) {
                profileFragment.employeeModel = profileFragment.employeeRepository.loadEmployee(employeeId);
            }
        } catch (Exception e) {
            // Any exception from loadEmployee is printed and swallowed, leaving the field
            // unchanged, so a failed load falls back to the previously held model rather than
            // failing the task.
            e.printStackTrace();
        }
        // Returns the fragment field rather than a local, so a null id or a failed load yields the
        // earlier model, or null if there was none.
        return profileFragment.employeeModel;
    }

    /**
     * THis is predefined function of Asynch class, called before doInBackground; it requests the chat members.
     */
    @Override
    public final void onPreExecute() {
        // Runs on the UI thread before doInBackground. The members request is only started here;
        // its outcome is handled by ViewerRoleCheckCallback, which is given this task, and does
        // not feed into the EmployeeModel result.
        super.onPreExecute();
        Chat chat = profileFragment.chat;
        // Without a chat on the fragment no members request is made, and the profile is still
        // loaded.
        if (chat != null) {
            chat.getChatDetail().getMembers(new ViewerRoleCheckCallback(this));
        }
    }

    /**
     * This function called after the doInBackground this is use to show the profile details and
     * role wise access
     */
    @Override
    public final void onPostExecute(final EmployeeModel model) {
        // A null model skips every binding step but still falls through to the user-list request
        // and the dialog dismissal at the end of the method.
        if (model != null) {
            // A model without a unique id binds no fields at all; the else branch only makes the
            // three action holders INVISIBLE. Inside this branch getUnique_id is non-null, which
            // the later equalsIgnoreCase calls on it rely on.
            if (model.getUnique_id() != null) {
                String email = model.getEmail();
                // The email row is only ever made visible here: with no email or a false
                // getACLFUN152 its visibility is left as the layout or an earlier run set it.
                if (email != null && !TextUtils.isEmpty(email)) {
                    if (PreferenceManager.getACLFUN152(MEPAppConfig.getContext())) {
                        profileFragment.emailLayout.setVisibility(View.VISIBLE);
                        profileFragment.emailText.setText(email);
                    }
                }
                String phone = model.getPhone_no();
                if (phone != null && !TextUtils.isEmpty(phone)) {
                    if (PreferenceManager.getACLFUN151(MEPAppConfig.getContext())) {
                        profileFragment.phoneLayout.setVisibility(View.VISIBLE);
                        profileFragment.phoneText.setText(phone);
                        // The divider appears only when both rows were just shown, that is phone
                        // with getACLFUN151 and email with getACLFUN152; if either is missing the
                        // divider is left alone.
                        if (email != null && !TextUtils.isEmpty(email)) {
                            if (PreferenceManager.getACLFUN152(MEPAppConfig.getContext())) {
                                profileFragment.dividerLine.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
                // A null first name leaves usernameText untouched even when a last name exists;
                // first F with last null shows "F", and first F with last L shows "F L".
                if (model.getFirst_name() != null) {
                    if (model.getLast_name() != null) {
                        profileFragment.usernameText.setText(model.getFirst_name() +" "+ model.getLast_name());
                    } else {
                        profileFragment.usernameText.setText(model.getFirst_name());
                    }
                }

                // subSegmentText, customerIdText and userDetailText may be absent from the layout, so each
                // is null-checked.
                if (profileFragment.subSegmentText != null) {
                    // TextUtils.isEmpty treats null and "" alike, so both hide the category line.
                    if (!TextUtils.isEmpty(model.getCategory())) {
                        profileFragment.subSegmentText.setVisibility(View.VISIBLE);
                        profileFragment.subSegmentText.setText(model.getCategory());
                    } else {
                        profileFragment.subSegmentText.setVisibility(View.GONE);
                    }
                }

                if (profileFragment.customerIdText != null) {
                    // flag true means hide. An empty unique id keeps it true, so the view is
                    // hidden. Otherwise it starts false; a Customer role (matched ignoring case)
                    // sets it to the negation of the ACL-FUN-150C config, and then a false
                    // getACLFUN150 forces it true. Example: Customer with 150C true and
                    // getACLFUN150 true gives false, so visible; Customer with 150C false is
                    // hidden whatever getACLFUN150 says; a non-customer depends only on
                    // getACLFUN150.
                    boolean flag = true;
                    if (!TextUtils.isEmpty(model.getUnique_id())) {
                        flag = false;
                        if ("Customer".equalsIgnoreCase(model.getRole_name())) {
                            flag = !PreferenceManager.getACLFUNConfig(profileFragment.getContext(), "ACL-FUN-150C");
                        }
                        flag = flag || !PreferenceManager.getACLFUN150(MEPAppConfig.getContext());
                    }

                    if (flag)
                        profileFragment.customerIdText.setVisibility(View.GONE);
                    else profileFragment.customerIdText.setVisibility(View.VISIBLE);
                    // The id text is written even when the view was just hidden, so a hidden
                    // customerIdText still holds the current id.
                    if (!TextUtils.isEmpty(model.getUnique_id())) {
                        profileFragment.customerIdText.setText(model.getUnique_id());
                    }
                }
                // Order matters: this runs after the category step, so a false getACLFUN132
                // overrides it and hides subSegmentText even when a category had just made it
                // visible.
                if (!PreferenceManager.getACLFUN132(MEPAppConfig.getContext())) {
                    if (profileFragment.subSegmentText != null)
                        profileFragment.subSegmentText.setVisibility(View.GONE);

                }
                // Visibility follows getACLFUN153 while the text is set either way; a null display
                // name leaves both visibility and text unchanged.
                if (model.getRole_display_name() != null) {
                    if (PreferenceManager.getACLFUN153(MEPAppConfig.getContext()))
                        profileFragment.userRoleText.setVisibility(View.VISIBLE);
                    else
                        profileFragment.userRoleText.setVisibility(View.GONE);
                    profileFragment.userRoleText.setText(model.getRole_display_name());
                }

                if (model.getAvail_status_display_name() != null) {
                    if (profileFragment.userDetailText != null) {
                        profileFragment.userDetailText.setText(model.getAvail_status_display_name());
                        // The background must be a GradientDrawable for this cast.
                        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                        // IllegalArgumentException on anything it cannot parse; that is printed
                        // and the background keeps its previous color, while an empty code skips
                        // the parse altogether.
                        GradientDrawable gradientDrawable = (GradientDrawable) profileFragment.userDetailText.getBackground();
                        String colorCode = model.getStatus_color_code();
                        if (!TextUtils.isEmpty(colorCode)) {
                            try {
                                gradientDrawable.setColor(Color.parseColor(colorCode));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        profileFragment.userDetailText.setBackground(gradientDrawable);
                    }
                }

                // Exact, case-sensitive match on the status name. The shown text is the two
                // formatted dates joined by "-", plus the remarks in parentheses when present:
                // from A, to B and remarks R give "A-B(R)", and without remarks "A-B".
                if (TextUtils.equals(model.getAvail_status_name(), "Out-Of-Office")) {
                    profileFragment.outDateText.setVisibility(View.VISIBLE);
                    String fromDate = DateAndTime.getFormatDate(profileFragment.getActivity(), model.getOoo_from_date());
                    String toDate = DateAndTime.getFormatDate(profileFragment.getActivity(), model.getOoo_to_date());
                    String dateOOO = fromDate + "-" + toDate;

                    if (!TextUtils.isEmpty(model.getStatus_remarks())) {
                        dateOOO = dateOOO + "(" + model.getStatus_remarks() + ")";
                    }
                    profileFragment.outDateText.setText(dateOOO);
                } else {
                    profileFragment.outDateText.setVisibility(View.GONE);
                }

                // The connect button is only ever made visible here, when the connect option
                // applies and the contact is not connected; its GradientDrawable background is
                // painted mep_blue. Other cases leave its visibility as it was.
                if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                    if (!EmployeeModelUtil.checkIsConnected(model)) {
                        profileFragment.connectText.setVisibility(View.VISIBLE);
                        GradientDrawable gradientDrawable = (GradientDrawable) profileFragment.connectText.getBackground();
                        gradientDrawable.setColor(profileFragment.getResources().getColor(R.color.mep_blue));
                        profileFragment.connectText.setBackground(gradientDrawable);
                    }
                }

                // isConnected is true only when the connect option applies and checkIsConnected
                // agrees; when the option does not apply it stays false.
                boolean isConnected = false;
                if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                    if (EmployeeModelUtil.checkIsConnected(model)) {
                        isConnected = true;
                    }
                }
                // Three outcomes for the action holders: GONE when not connected and either not
                // on-boarded (exactly "Y", compared null-safely by StringUtils.equals) or the
                // enable_contact_profile_button flag is off; INVISIBLE on the own-id match below;
                // otherwise VISIBLE with each action enabled per ACL. Example: a connected contact
                // with on_boarded "N" is not hidden and goes on to the id check.
                if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                    // Connected contacts skip the on-boarding check
                    if (!isConnected && (!StringUtils.equals(model.getBelrazo_on_boarded(), "Y")
                            || !Flaggr.getInstance().isEnabled(R.bool.enable_contact_profile_button))) {
                        profileFragment.chatHolder.setVisibility(View.GONE);
                        profileFragment.phoneHolder.setVisibility(View.GONE);
                        profileFragment.calendarHolder.setVisibility(View.GONE);
                    } else if (model.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                        profileFragment.chatHolder.setVisibility(View.INVISIBLE);
                        profileFragment.phoneHolder.setVisibility(View.INVISIBLE);
                        profileFragment.calendarHolder.setVisibility(View.INVISIBLE);
                    } else {
                        profileFragment.chatHolder.setVisibility(View.VISIBLE);
                        profileFragment.phoneHolder.setVisibility(View.VISIBLE);
                        profileFragment.calendarHolder.setVisibility(View.VISIBLE);
                        // Customer roles use getACLFUN19, 20 and 21 for call, chat and calendar,
                        // each gated on connection when the connect option applies; every other
                        // role uses getACLFUN15, 16 and 17 with no connection requirement.
                        if ("Customer".equalsIgnoreCase(model.getRole_name())) {

                            boolean callAcl = true, chatAcl = true, videoCallAcl = true;

                            // Inside this branch the connect option applied, so each flag is its
                            // ACL value when connected and false otherwise. Example: a
                            // not-connected contact that is on-boarded with the feature flag on
                            // reaches this point and gets all three actions disabled.
                            if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                                if (isConnected)
                                    callAcl = PreferenceManager.getACLFUN19(profileFragment.getContext());
                                else callAcl = false;
                            } else
                                callAcl = PreferenceManager.getACLFUN19(profileFragment.getContext());

                            if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                                if (isConnected)
                                    chatAcl = PreferenceManager.getACLFUN20(profileFragment.getContext());
                                else chatAcl = false;
                            } else
                                chatAcl = PreferenceManager.getACLFUN20(profileFragment.getContext());

                            if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                                if (isConnected)
                                    videoCallAcl = PreferenceManager.getACLFUN21(profileFragment.getContext());
                                else videoCallAcl = false;
                            } else videoCallAcl = PreferenceManager.getACLFUN21(profileFragment.getContext());
                            // Enabled actions are drawn in mep_colorPrimary and disabled ones in
                            // mxCommon4; each of the three actions below follows this pattern.
                            if (callAcl) {
                                profileFragment.phoneHolder.setEnabled(true);
                                profileFragment.callText.setEnabled(true);
                                profileFragment.callText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                            } else {
                                profileFragment.phoneHolder.setEnabled(false);
                                profileFragment.callIcon.setEnabled(false);
                                profileFragment.callText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }

                            if (chatAcl) {
                                // Chat is also disabled while the status is Offline, Busy or
                                // Out-Of-Office, in any case. A missing status name leaves
                                // chat enabled.
                                if ("Offline".equalsIgnoreCase(model.getAvail_status_name()) ||
                                        "Busy".equalsIgnoreCase(model.getAvail_status_name()) ||
                                        "Out-Of-Office".equalsIgnoreCase(model.getAvail_status_name())) {
                                    profileFragment.chatHolder.setEnabled(false);
                                    profileFragment.chatIcon.setEnabled(false);
                                    profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                                } else {
                                    profileFragment.chatHolder.setEnabled(true);
                                    profileFragment.chatIcon.setEnabled(true);
                                    profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                                }
                            } else {
                                profileFragment.chatHolder.setEnabled(false);
                                profileFragment.chatIcon.setEnabled(false);
                                profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }

                            // The calendar holder follows videoCallAcl, that is getACLFUN21 for
                            // customers.
                            if (videoCallAcl) {
                                profileFragment.calendarHolder.setEnabled(true);
                                profileFragment.calendarIcon.setEnabled(true);
                                profileFragment.calendarText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                            } else {
                                profileFragment.calendarHolder.setEnabled(false);
                                profileFragment.calendarIcon.setEnabled(false);
                                profileFragment.calendarText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }

                        } else {
                            // Non-customer chat needs getACLFUN16 and an availability other than
                            // Offline, Busy or Out-Of-Office, compared ignoring case.
                            if (PreferenceManager.getACLFUN16(profileFragment.getContext())) {
                                if ("Offline".equalsIgnoreCase(model.getAvail_status_name()) ||
                                        "Busy".equalsIgnoreCase(model.getAvail_status_name()) ||
                                        "Out-Of-Office".equalsIgnoreCase(model.getAvail_status_name())) {
                                    profileFragment.chatHolder.setEnabled(false);
                                    profileFragment.chatIcon.setEnabled(false);
                                    profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                                } else {
                                    profileFragment.chatHolder.setEnabled(true);
                                    profileFragment.chatIcon.setEnabled(true);
                                    profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                                }
                            } else {
                                profileFragment.chatHolder.setEnabled(false);
                                profileFragment.chatIcon.setEnabled(false);
                                profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }
                            // Calendar follows getACLFUN17 and call follows getACLFUN15 for
                            // non-customer roles, regardless of availability.
                            if (PreferenceManager.getACLFUN17(profileFragment.getContext())) {
                                profileFragment.calendarHolder.setEnabled(true);
                                profileFragment.calendarIcon.setEnabled(true);
                                profileFragment.calendarText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                            } else {
                                profileFragment.calendarHolder.setEnabled(false);
                                profileFragment.calendarIcon.setEnabled(false);
                                profileFragment.calendarText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }
                            if (PreferenceManager.getACLFUN15(profileFragment.getContext())) {
                                profileFragment.phoneHolder.setEnabled(true);
                                profileFragment.callText.setEnabled(true);
                                profileFragment.callText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                            } else {
                                profileFragment.phoneHolder.setEnabled(false);
                                profileFragment.callIcon.setEnabled(false);
                                profileFragment.callText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }
                        }
                    }
                } else if (!StringUtils.equals(model.getBelrazo_on_boarded(), "Y") || !Flaggr.getInstance().isEnabled(R.bool.enable_contact_profile_button)) {
                    // Reached when the connect option does not apply: connection state plays no
                    // part, and the holders are GONE unless the contact is on-boarded with "Y" and
                    // the enable_contact_profile_button flag is on.
                    profileFragment.chatHolder.setVisibility(View.GONE);
                    profileFragment.phoneHolder.setVisibility(View.GONE);
                    profileFragment.calendarHolder.setVisibility(View.GONE);
                } else {
                    // Same own-id check as in the connect branch; getUnique_id is non-null inside
                    // this branch.
                    if (model.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                        profileFragment.chatHolder.setVisibility(View.INVISIBLE);
                        profileFragment.phoneHolder.setVisibility(View.INVISIBLE);
                        profileFragment.calendarHolder.setVisibility(View.INVISIBLE);
                    } else {
                        profileFragment.chatHolder.setVisibility(View.VISIBLE);
                        profileFragment.phoneHolder.setVisibility(View.VISIBLE);
                        profileFragment.calendarHolder.setVisibility(View.VISIBLE);
                        if ("Customer".equalsIgnoreCase(model.getRole_name())) {

                            boolean callAcl = true, chatAcl = true, videoCallAcl = true;

                            // needToShowConnectOption returned false for the branch test with the
                            // same arguments, and isConnected is false here, so each check is
                            // expected to yield the plain ACL value: getACLFUN19 for call, 20 for
                            // chat, 21 for calendar.
                            if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                                if (isConnected)
                                    callAcl = PreferenceManager.getACLFUN19(profileFragment.getContext());
                                else callAcl = false;
                            } else
                                callAcl = PreferenceManager.getACLFUN19(profileFragment.getContext());

                            if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                                if (isConnected)
                                    chatAcl = PreferenceManager.getACLFUN20(profileFragment.getContext());
                                else chatAcl = false;
                            } else
                                chatAcl = PreferenceManager.getACLFUN20(profileFragment.getContext());

                            if (EmployeeModelUtil.needToShowConnectOption(profileFragment.getContext(), model)) {
                                if (isConnected)
                                    videoCallAcl = PreferenceManager.getACLFUN21(profileFragment.getContext());
                                else videoCallAcl = false;
                            } else videoCallAcl = PreferenceManager.getACLFUN21(profileFragment.getContext());
                            if (callAcl) {
                                profileFragment.phoneHolder.setEnabled(true);
                                profileFragment.callText.setEnabled(true);
                                profileFragment.callText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                            } else {
                                profileFragment.phoneHolder.setEnabled(false);
                                profileFragment.callIcon.setEnabled(false);
                                profileFragment.callText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }

                            // Customers in this branch get the same availability rule for chat as
                            // in the connect branch, even when getACLFUN20 allows chat.
                            if (chatAcl) {
                                if ("Offline".equalsIgnoreCase(model.getAvail_status_name()) ||
                                        "Busy".equalsIgnoreCase(model.getAvail_status_name()) ||
                                        "Out-Of-Office".equalsIgnoreCase(model.getAvail_status_name())) {
                                    profileFragment.chatHolder.setEnabled(false);
                                    profileFragment.chatIcon.setEnabled(false);
                                    profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                                } else {
                                    profileFragment.chatHolder.setEnabled(true);
                                    profileFragment.chatIcon.setEnabled(true);
                                    profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                                }
                            } else {
                                profileFragment.chatHolder.setEnabled(false);
                                profileFragment.chatIcon.setEnabled(false);
                                profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }

                            if (videoCallAcl) {
                                profileFragment.calendarHolder.setEnabled(true);
                                profileFragment.calendarIcon.setEnabled(true);
                                profileFragment.calendarText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                            } else {
                                profileFragment.calendarHolder.setEnabled(false);
                                profileFragment.calendarIcon.setEnabled(false);
                                profileFragment.calendarText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }

                        } else {
                            // The non-customer rules here repeat the connect branch: chat from
                            // getACLFUN16 plus availability, calendar from getACLFUN17, call from
                            // getACLFUN15.
                            if (PreferenceManager.getACLFUN16(profileFragment.getContext())) {
                                if ("Offline".equalsIgnoreCase(model.getAvail_status_name()) ||
                                        "Busy".equalsIgnoreCase(model.getAvail_status_name()) ||
                                        "Out-Of-Office".equalsIgnoreCase(model.getAvail_status_name())) {
                                    profileFragment.chatHolder.setEnabled(false);
                                    profileFragment.chatIcon.setEnabled(false);
                                    profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                                } else {
                                    profileFragment.chatHolder.setEnabled(true);
                                    profileFragment.chatIcon.setEnabled(true);
                                    profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                                }
                            } else {
                                profileFragment.chatHolder.setEnabled(false);
                                profileFragment.chatIcon.setEnabled(false);
                                profileFragment.chatText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }
                            if (PreferenceManager.getACLFUN17(profileFragment.getContext())) {
                                profileFragment.calendarHolder.setEnabled(true);
                                profileFragment.calendarIcon.setEnabled(true);
                                profileFragment.calendarText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                            } else {
                                profileFragment.calendarHolder.setEnabled(false);
                                profileFragment.calendarIcon.setEnabled(false);
                                profileFragment.calendarText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }
                            if (PreferenceManager.getACLFUN15(profileFragment.getContext())) {
                                profileFragment.phoneHolder.setEnabled(true);
                                profileFragment.callText.setEnabled(true);
                                profileFragment.callText.setTextColor(profileFragment.getResources().getColor(R.color.mep_colorPrimary));
                            } else {
                                profileFragment.phoneHolder.setEnabled(false);
                                profileFragment.callIcon.setEnabled(false);
                                profileFragment.callText.setTextColor(profileFragment.getResources().getColor(R.color.mxCommon4));
                            }
                        }
                    }
                }

                // Avatar from the profile URL: scaled to fit and center-cropped into coverImage,
                // rounded by CircleTransformRound with the primary color, with user_avatar as
                // placeholder and on error. NO_CACHE and NO_STORE make Picasso neither read nor
                // write its memory cache, so each bind decodes the image anew instead of reusing a
                // cached bitmap.
                if (model.getProfile_url() != null) {
                    RequestCreator imageRequest = Picasso.get().load(Uri.parse(model.getProfile_url()));
                    imageRequest.transform(new CircleTransformRound(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary)));
                    imageRequest.fit();
                    imageRequest.centerCrop();
                    imageRequest.placeholder(R.drawable.user_avatar);
                    imageRequest.error(R.drawable.user_avatar);
                    imageRequest.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    // noFade is set only for the URL image; the fallback below keeps Picasso's
                    // default fade-in.
                    imageRequest.noFade();
                    imageRequest.into(profileFragment.coverImage);
                } else {
                    // With no URL the bundled user_avatar is sent through the same circle
                    // transform, so both cases share the same shape.
                    RequestCreator imageRequest = Picasso.get().load(R.drawable.user_avatar);
                    imageRequest.transform(new CircleTransformRound(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary)));
                    imageRequest.fit();
                    imageRequest.centerCrop();
                    imageRequest.placeholder(R.drawable.user_avatar);
                    imageRequest.error(R.drawable.user_avatar);
                    imageRequest.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    imageRequest.into(profileFragment.coverImage);
                }

            } else {
                // Without a unique id the holders are INVISIBLE, keeping their layout space while
                // hiding the actions.
                profileFragment.chatHolder.setVisibility(View.INVISIBLE);
                profileFragment.phoneHolder.setVisibility(View.INVISIBLE);
                profileFragment.calendarHolder.setVisibility(View.INVISIBLE);
            }
            // The customer web view step runs for any non-null model, including one without a
            // unique id. It needs getACLFUN163, a Customer role, a config bean, and a non-empty
            // product_info_url and unique id.
            if (PreferenceManager.getACLFUN163(profileFragment.getContext())) {
                if ("Customer".equalsIgnoreCase(model.getRole_name())) {
                    if (MEPAppConfig.getConfigDataBean() != null) {
                        if (!TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getProduct_info_url()) && !TextUtils.isEmpty(model.getUnique_id())) {
                            Fragment webViewFragment = Navigator.getNavigatorFragment(Navigator.MEP_CUSTOMER_360_FRAGMENT);
                            // If Navigator returns no fragment for MEP_CUSTOMER_360_FRAGMENT
                            // nothing is added and the container keeps its visibility.
                            if (webViewFragment != null) {

                                profileFragment.webviewContainer.setVisibility(View.VISIBLE);
                                Bundle bundle = new Bundle();
                                // Query parameters are appended to the configured base: base U,
                                // token T and id 42 give
                                // "U?accessToken=T&platform=android&cust_unique_id=42", passed
                                // under the key destination_url.
                                bundle.putString("destination_url", MEPAppConfig.getConfigDataBean().getProduct_info_url() + "?accessToken=" + PreferenceManager.getToken(profileFragment.getContext()) + "&platform=android&cust_unique_id=" + model.getUnique_id());
                                webViewFragment.setArguments(bundle);
                                FragmentManager fragmentManager = profileFragment.getFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.add(R.id.webview_container, webViewFragment, null);
                                // commitAllowingStateLoss lets the add go through even after the
                                // fragment manager has saved its state, where commit() would
                                // throw; the transaction may then be lost on restore. Each run
                                // that reaches here adds another fragment to webview_container.
                                transaction.commitAllowingStateLoss();
                            }
                        }
                    }
                }
            }

        }
        // Reload the user list once the profile is shown
        ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
        // Runs for every outcome, including a null model. The cast requires createUserRepo to
        // return a UserRepoImpl, and the list is handled by UserSharedChatsCallback with the
        // fragment.
        if (clientDelegate != null) {
            UserRepoImpl userRepo = (UserRepoImpl) clientDelegate.createUserRepo();
            if (userRepo != null) {
                userRepo.getUserList(new UserSharedChatsCallback(profileFragment));
            }
        }
        // Dismissed last and without a null check, so progressDialog must be set on the fragment
        // before the task executes; every path through onPostExecute reaches this line.
        profileFragment.progressDialog.dismiss();
    }
}
