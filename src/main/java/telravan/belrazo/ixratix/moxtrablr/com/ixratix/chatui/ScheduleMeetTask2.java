/*
 * Saves an edited scheduled meet off the main thread and closes the detail screen when the save
 * succeeds. onPreExecute shows the fragment's progress dialog, and doInBackground hands the meet
 * data and the fragment's pending count to the schedule store. onPostExecute dismisses the dialog
 * whatever the outcome. A result of 0 pops the top back stack entry, or finishes the activity when
 * only one entry remains; any other value keeps the screen open.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

public final class ScheduleMeetTask2 extends AsyncTask
{
    public final ScheduleDetailFragment fragment;
    public final ScheduleMeetInfo info;

    public ScheduleMeetTask2(ScheduleDetailFragment scheduleDetailFragment, ScheduleMeetInfo scheduleMeetInfo)
    {
        super();
        this.fragment = scheduleDetailFragment;
        this.info = scheduleMeetInfo;
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        try
        {
            ScheduleRepository repository = this.fragment.sessionHelper;
            ScheduleMeetInfo.Data data = this.info.getData();
            int pendingCount = this.fragment.pendingCount;

            try
            {
                repository.store.replaceScheduleMeet(data, pendingCount, false);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // -1 reports a store failure to onPostExecute, which then leaves the screen open.
                return Integer.valueOf(-1);
            }
        }
        catch (Exception e)
        {
            // An exception outside the store call is only logged, and execution falls through to
            // the success code.
            e.printStackTrace();
        }

        // A store failure returns a non-zero code above, so the screen stays open; otherwise
        // this success code is returned.
        return ReturnCode.R0000;
    }

    @Override
    public final void onCancelled()
    {
    }

    @Override
    public final void onPostExecute(Object result)
    {
        // The result is unboxed as an Integer, so doInBackground must always return an Integer.
        if (((Integer)result).intValue() == 0)
        {
            FragmentManager fragmentManager = this.fragment.getFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 1)
            {
                fragmentManager.popBackStack();
            }
            else
            {
                this.fragment.getActivity().finish();
            }
        }

        this.fragment.progressDialog.dismiss();
    }

    @Override
    public final void onPreExecute()
    {
        super.onPreExecute();
        this.fragment.progressDialog.show();
    }
}
