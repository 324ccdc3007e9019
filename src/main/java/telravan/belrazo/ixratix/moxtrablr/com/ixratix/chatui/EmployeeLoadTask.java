/*
 * Loads employee records for an array of ids off the main thread, then shows the first record as
 * the selected person in AddSocialBinderFragment. doInBackground queries EmployeeDao and returns a
 * list, which is empty when the input is null or the query fails. onPostExecute then runs on the
 * main thread. It turns the first employee into a BinderPeople holding name, id, image, role and
 * availability, and passes it to showSelectedPerson.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;

public final class EmployeeLoadTask extends AsyncTask
{

    public final AddSocialBinderFragment host;

    public EmployeeLoadTask(final AddSocialBinderFragment addsocialbinderfragment)
    {
        super();
        host = addsocialbinderfragment;
    }

    @Override
    public final Object doInBackground(final Object aobj[])
    {
        // The argument array passed to execute must itself be a String[] for this cast to succeed.
        final String eids[] = (String[])aobj;
        if(eids != null)
        {
            final ArrayList<EmployeeModel> employeeList = new ArrayList<EmployeeModel>();
            final EmployeeDao dao = new EmployeeDao();
            final Context context = MEPAppConfig.getContext();
            SecureDatabase secureDatabase = null;
            if (context != null) {
                secureDatabase = new SecureDatabase(context);
            }

            final List ids = Arrays.asList(eids);
            final Activity activity = host.getActivity();
            if (activity != null) {
                activity.getApplicationContext();
            }
            try
            {
                // The DAO result is returned as is. On an exception the error is logged and the
                // empty list below is returned, so onPostExecute changes nothing.
                return dao.getEmployeesByIds(ids);
            }
            catch(final Exception exception)
            {
                exception.printStackTrace();
            }
            return employeeList;
        }
        return new ArrayList();
    }

    @Override
    public final void onPostExecute(final Object result)
    {
        // Runs on the main thread. A null or empty result leaves the current selection untouched.
        final List<EmployeeModel> employeeModel = (List<EmployeeModel>)result;
        final EmployeeModel emp;
        final BinderPeople bp;
        if(employeeModel !=null && employeeModel.size()>0) {
            // Only the first employee is shown; any further records are ignored.
            emp = employeeModel.get(0);
            bp = new BinderPeople();

            // The title joins first and last name with a space. With no last name it is the first
            // name followed by a single trailing space.
            if (emp.getLast_name() !=null) {
                bp.setTitle(emp.getFirst_name() + " " + emp.getLast_name());
            }else{
                bp.setTitle(emp.getFirst_name() + " ");
            }

            bp.setUniqueID(emp.getUnique_id());
            bp.setImgPath(emp.getProfile_url());
            bp.setRole(emp.getRole_display_name());
            bp.setAvailablestatus(emp.getAvail_status_name());

            host.showSelectedPerson(bp);
        }
    }

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();
    }
}
