/*
 * Reacts to a tap on a member row in BinderMembersFragment. Tapping a contact who is the chat
 * owner or the current member opens that person's profile screen directly. For anyone else the
 * fragment's shared requestCodes map is rebuilt. A member with the fragment's binder role gets a
 * profile action, plus a remove action when the ACLFUN6 preference is on and the fragment allows
 * removing them. Those options appear in a dialog handled by BinderPeopleDialogListener. A member
 * with a different role starts an asynchronous member fetch handled by BinderMembersCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belrazo.binder.ui.util.AndroidUtils;

import listview.OnItemClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public final class PeopleItemClickListener implements OnItemClickListener {

    /**
     * These action ids are keys in requestCodes. ProfileOptionClickListener switches on the same
     * values, 1101 and 1102.
     */
    private static final int ACTION_ID_PROFILE = 1101;
    private static final int ACTION_ID_REMOVE_MEMBER = 1102;

    public final BinderMembersFragment fragment;

    public PeopleItemClickListener(final BinderMembersFragment chatui)
    {
        fragment = chatui;
    }

    @Override
    public final void onItemClick(final Object obj, final View v, final int lastposition)
    {
        if (obj instanceof BinderPeople) {
            final BinderPeople binderPeople = (BinderPeople) obj;
            // The shortcut needs both isContact and an id matching either the chat owner or the
            // fragment's own member.
            if (binderPeople.isContact() && (TextUtils.equals(binderPeople.getUniqueID(), fragment.chat.getOwner().getUniqueId()) || TextUtils.equals(binderPeople.getUniqueID(), fragment.myMember.getUniqueId()))) {
                Intent intent = new Intent(fragment.getActivity(), MEPEmptyFragmentActivity.class);
                intent.putExtra("view", MepNavigator.CONTACT_PROFILE);
                intent.putExtra("uniqueid", binderPeople.getUniqueID());
                fragment.startActivity(intent);
                return;
            }

                try {
                    // The map is cleared first so actions from an earlier tap never show up for
                    // this person.
                    fragment.requestCodes.clear();

                    // The role match ignores case.
                    if (binderPeople.getBinder_role().equalsIgnoreCase(fragment.binderRole)) {
                        // With a null or empty member list no actions are added, so the check
                        // below returns before any dialog.
                        if (fragment.members != null) {
                            if (fragment.members.size() > 0) {
                                fragment.requestCodes.clear();
                                fragment.requestCodes.put(ACTION_ID_PROFILE, R.string.profile);

                                if (PreferenceManager.getACLFUN6(MEPAppConfig.getContext())) {
                                    if (fragment.canRemoveMember(binderPeople.getUniqueID())) {
                                        fragment.requestCodes.put(ACTION_ID_REMOVE_MEMBER, R.string.BNS_DLOG_ITM3);
                                    }
                                }
                            }
                        }
                    } else {

                        // On this path nothing is added to the map inside this method, so the size
                        // check below returns and only the member fetch continues.
                        if (fragment.progressDialog != null) {
                            fragment.progressDialog.show();
                        }
                        fragment.chatDetail.getMembers(new BinderMembersCallback(fragment, binderPeople));
                    }

                    if (fragment.requestCodes.size() == 0) {
                        return;
                    }

                    androidx.appcompat.app.AlertDialog.Builder dlgBuilder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity(), R.style.MXAlertDialog);
                    // The dialog rows come from the map, so the dialog shows only the actions
                    // added above.
                    ArrayAdapter arrayAdapter = AndroidUtils.createArrayAdapter(fragment.getActivity(), fragment.requestCodes);

                    // The row position is passed on so the dialog listener can act on the tapped
                    // row.
                    dlgBuilder.setAdapter(arrayAdapter, new BinderPeopleDialogListener(fragment, arrayAdapter, binderPeople, lastposition));
                    dlgBuilder.show();

                } catch (final Exception ex) {
                    if (fragment.progressDialog != null) {
                        fragment.progressDialog.dismiss();
                    }
                    ex.printStackTrace();
                }
                return;
        }
    }
}
