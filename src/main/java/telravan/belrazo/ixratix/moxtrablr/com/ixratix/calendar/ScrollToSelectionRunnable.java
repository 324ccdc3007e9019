/*
 * Scrolls the day list so that task.position lands near the middle of the visible cells, or
 * selects the position directly near the start of the list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

public final class ScrollToSelectionRunnable implements Runnable
{
    public final CalendarScrollTask task;

    public ScrollToSelectionRunnable(CalendarScrollTask calendarScrollTask) {
        super();
        this.task = calendarScrollTask;
    }

    @Override
    public final void run() {
        CalendarStyle calendarStyle = task.style;
        int h2 = calendarStyle.visibleCount / 2;
        int position = task.position;
        // try to bring the position to the middle of the visible range
        int target = position - h2;
        // With visibleCount 7, h2 is 3: position 10 selects 7, which puts 10 fourth on screen;
        // position 2 gives -1, so 2 itself is selected.
        if (target >= 0) {
            calendarStyle.dayListView.setSelection(target);
        }
        else {
            calendarStyle.dayListView.setSelection(position);
        }
    }
}
