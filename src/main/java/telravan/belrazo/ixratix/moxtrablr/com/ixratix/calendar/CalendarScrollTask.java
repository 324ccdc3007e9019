/*
 * Scrolls the day list to position and then redraws the calendar. onPreExecute posts a
 * ScrollToSelectionRunnable on the UI thread, doInBackground sleeps 600 ms, and onPostExecute
 * refreshes the adapter. position must be set before execute.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

import android.os.AsyncTask;

public final class CalendarScrollTask extends AsyncTask
{
    /**
     * -1 means no scroll is posted; only the adapter refresh happens.
     */
    public int position;
    public final CalendarStyle style;

    public CalendarScrollTask(CalendarStyle calendarStyle) {
        super();
        this.style = calendarStyle;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((String[])result);
        int mode = CalendarStyle.mode;
        this.style.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPreExecute() {
        if (position != -1) {
            style.dayListView.post(new ScrollToSelectionRunnable(this));
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        try {
            // The pause only delays onPostExecute, so the adapter refresh comes after the posted
            // scroll has had time to run.
            Thread.sleep(600L);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
