/*
 * Builds the participant list for MeetCreateFragment in the background and fills the form on the
 * main thread. When selectedContacts is null, the task finds the chat, using the stored binder id
 * if no chat is set, and asks its detail for members through ChatMemberCollector. Employee records
 * for selectedContacts are then loaded through contactsHelper. onPostExecute sets the name field
 * to the chat topic and turns each employee other than the current user into a BinderPeople. It
 * appends their ids to selectedContacts and hands the list to populateList. The progress dialog is
 * shown before the work and dismissed after it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public final class PeopleLoadTask3 extends AsyncTask
{

    public final MeetCreateFragment fragment;

    public PeopleLoadTask3(final MeetCreateFragment chatui)
    {
        super();
        this.fragment = chatui;
    }

    @Override
    public final Object doInBackground(final Object aobj[])
    {
        try
        {
            if (fragment.selectedContacts == null)
            {
                Iterator iterator;
                // The fallback runs only when no chat is set and a binder id is stored, such as
                // the one ChatOpenClickListener2 saves.
                if (fragment.chat == null && !TextUtils.isEmpty(PreferenceManager.getBinderId(MEPAppConfig.getContext())))
                {
                    iterator= fragment.chatRepo.getList().iterator();
                    // pick the chat whose id matches the stored binder id
                    while (iterator.hasNext())
                    {
                        final Chat chat1 = (Chat)iterator.next();
                        // Ids are compared ignoring case, and the first match wins. Chats with a
                        // null id are skipped.
                        if (chat1.getId() != null && chat1.getId().equalsIgnoreCase(PreferenceManager.getBinderId(MEPAppConfig.getContext())))
                        {
                            fragment.chat=chat1;
                            break;
                        }
                    }
                }
                if (fragment.chat != null)
                {
                    final ChatDetail detail3 = fragment.chat.getChatDetail();
                    detail3.getMembers(new ChatMemberCollector(this, detail3));
                }
            }
            // selectedContacts is checked again after the member request, so loading goes on only
            // if the field is set and non-empty by this point.
            if (fragment.selectedContacts == null || fragment.selectedContacts.isEmpty())
            {
                // Returning null still leads onPostExecute to call populateList with an empty list
                // and close the dialog.
                return null;
            }
            Activity activity = fragment.getActivity();
            if (activity != null) activity.getApplication();
            return fragment.contactsHelper.loadEmployeesFor(fragment.selectedContacts);
        }
        catch (final Exception exception)
        {
            // Any error is logged and the task returns null, which gives the same empty list.
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Object result)
    {

        // A null result is allowed: the loop is skipped and an empty list is shown.
        final List<EmployeeModel> employeesList = (List<EmployeeModel>)result;
        if (fragment.chat != null) {
            fragment.nameInput.setText(this.fragment.chat.getTopic());
        }

        ArrayList<BinderPeople> binderPeoples= new ArrayList<BinderPeople>();
        if (employeesList != null)
        {
            for (final EmployeeModel emp : employeesList ) {

                // The current user is left out by comparing unique ids ignoring case.
                if(emp.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))){

                }else{
                    final BinderPeople bp = new BinderPeople();
                    // A null or empty last name gives the first name alone. Otherwise first and
                    // last name are joined by a space.
                    bp.setTitle(TextUtils.isEmpty(emp.getLast_name()) ? emp.getFirst_name() : emp.getFirst_name() + " " + emp.getLast_name());
                    bp.setRole(emp.getRole_display_name());
                    bp.setImgPath(emp.getProfile_url());
                    bp.setUniqueID(emp.getUnique_id());
                    bp.setAvailablestatus(emp.getAvail_status_display_name());
                    bp.setAvailableStatusName(emp.getAvail_status_name());

                    // The match is exact and case-sensitive, so only "Available" preselects a
                    // person; "available" leaves them unselected.
                    if (emp.getAvail_status_name().equals("Available")) {
                        bp.setSelected(true);
                    }else{
                        bp.setSelected(false);
                    }

                    // Each listed id is appended to selectedContacts when that list exists.
                    if(fragment.selectedContacts!=null){
                        fragment.selectedContacts.add(bp.getUniqueID());
                    }

                    binderPeoples.add(bp);
                }
            }
        }
        // Called on every run, even with an empty list, before the dialog shown in onPreExecute is
        // dismissed.
        fragment.populateList(binderPeoples);
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();
        fragment.progressDialog.show();
    }
}
