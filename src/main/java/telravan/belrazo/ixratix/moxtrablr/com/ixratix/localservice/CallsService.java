/*
 * Saves a parcelable list passed under the meets extra into ScheduleRepository on the worker
 * thread; null intents and intents without that extra are ignored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;

public class CallsService extends IntentService {

    public final ScheduleRepository meetStore;

    public CallsService() {
        super("CallsService");
        // The repository is created once per service instance and reused for every intent.
        meetStore = new ScheduleRepository();
    }

    @Override
    public final void onHandleIntent(Intent intent) {

        if (intent != null) {
            if (intent.hasExtra("meets")) {
                ArrayList list = intent.getParcelableArrayListExtra("meets");
                if (meetStore != null)
                    meetStore.saveSchedules(list);
            }
        }
    }
}
