package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import com.belrazo.binder.ui.util.L;

/**
 * Sends the log files after two quick long presses on a timeline view.
 */
public final class LogsLongClickListener implements View.OnLongClickListener {
    public final TimelineFragment fragment;

    public LogsLongClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    } // LogsLongClickListener()

    @Override
    public boolean onLongClick(View v) {
        // a second long press within 3 seconds sends the logs
        long nowTime = System.currentTimeMillis();
        // For example, presses at 0 ms and 2500 ms raise the count to 1 and send the logs. A gap
        // over 3000 ms restarts the count.
        if (nowTime - fragment.lastUpdateTime > 3000) {
            fragment.pendingCount = 0;
        } else {
            ++fragment.pendingCount;
        }
        fragment.lastUpdateTime = nowTime;
        if (fragment.pendingCount >= 1) {
            L.sendLogs(v.getContext(), "Belrazo Logs", "Send Belrazo logs file");
            fragment.pendingCount = 0;
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

} // LogsLongClickListener
