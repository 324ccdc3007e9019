/*
 * Wipes local user data after a session ends, in a fixed order. It clears ten database tables
 * through TableCleaner, closes SecureDatabase and clears preferences through PreferenceManager.
 * Only if that reports success does it delete files in the app's files folder that match the log
 * suffix filter. A failure while clearing tables returns at once, leaving the database open and
 * preferences intact. A failure while closing the database is printed, and the remaining steps
 * still run.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.SuffixFileFilter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.TableCleaner;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.servicelaunch.ServiceLaunchReceiver;

/*
 * If session expired clear DB and preference
 **/

public class SessionExpiredService extends JobIntentService {
    public final static int DEFAULT_STATE = 0;
    public ArrayList tableNames;
    public TableCleaner tableCleaner;
    public Context context;

    /**
     * Takes the application context from MEPAppConfig at construction; if it is null then,
     * getSharedPreferences later throws, the outer catch prints the exception, and stopSelf is
     * skipped.
     */
    public SessionExpiredService() {
        tableCleaner = new TableCleaner();
        ServiceLaunchReceiver receiver = new ServiceLaunchReceiver();
        Context context = MEPAppConfig.getContext();
        SecureDatabase myDatabase = null;
        if(context!=null) {
            myDatabase = new SecureDatabase(context);
        }
        Context context1 = MEPAppConfig.getContext();
        if(context1!=null) {
            myDatabase = new SecureDatabase(context1);

        }
        this.context = MEPAppConfig.getContext();
    }

    @Override
    public final void onHandleWork(Intent workIntent) {
        Objects.toString(workIntent);
        try {
            tableNames = new ArrayList();
            tableNames.add("CUSTOMER_ROLES");
            tableNames.add("EMPLOYEE");
            tableNames.add("USERMASTER");
            tableNames.add("SCHEDULE_MEETS");
            tableNames.add("TIMELINE_SCHEDULE_MEETS");
            tableNames.add("MEET_INVITIES");
            tableNames.add("MEET_PARTICIPANTS");
            tableNames.add("AVAILABLE_STATUS");
            tableNames.add("CALENDAR_MEETID_TABLES");
            tableNames.add("MEETDATES");

            // Tables are cleared in list order, and the first exception stops the loop, so later
            // tables keep their rows; e.g. a failure on SCHEDULE_MEETS leaves the six tables after
            // it untouched.
            for (Object name : tableNames) {
                //clear Tables data
                tableCleaner.clearTable((String) name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // The inner catch rethrows as RuntimeException and the outer one swallows it, so a
            // close failure never stops preference clearing.
            try {
                SecureDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //clear details which is present in preferences

            boolean isCleared = PreferenceManager.clearPreference(MEPAppConfig.getContext());

            // The stored map and the files are touched only when clearPreference returns true;
            // otherwise the method goes straight to stopSelf.
            if (isCleared) {
                SharedPreferences sharedPref = context.getSharedPreferences("IxraTixAndroid",
                        Context.MODE_PRIVATE);

                if(sharedPref != null) {
                    Map<String, ?> keys = sharedPref.getAll();
                    if (keys.size() > 0) {
                        for (Map.Entry<String, ?> entry : keys.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue().toString();
                        }
                    }
                }
                try {
                    //clear log files, kept in the app's own files folder
                    File folder = context.getFilesDir();
                    // listFiles returns null when the folder cannot be listed; the loop then
                    // throws, and the catch below skips only the file deletion.
                    for (File f : folder.listFiles(new SuffixFileFilter(new String[]{"log"}))) {
                        if (f.isFile()) f.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves tableCleaner and context unset, since the no-argument constructor's setup does not
     * run.
     */
    public SessionExpiredService(Activity activity) {}

}
