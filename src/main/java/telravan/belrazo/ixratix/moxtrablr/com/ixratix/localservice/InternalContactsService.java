/*
 * Downloads every employee page by page with blocking calls on the IntentService worker thread and
 * merges the pages into one list. It saves that list through EmployeeRepository, then announces
 * the update with the local broadcast mep-update-download carrying updated true. Paging stops when
 * a reply is null, unsuccessful, empty, carries a failure code, or is shorter than PAGE_SIZE.
 * Nothing is saved or broadcast when no rows were gathered.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Employees;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

import retrofit2.Response;

public class InternalContactsService extends IntentService {

    public MEPApiInterface apiService;
    public final EmployeeRepository employeeStore;

    /**
     * Rows per request; a shorter page is taken as the last. E.g. 2500 employees arrive as 1000,
     * 1000 and 500, stopping after page 3; with exactly 2000, an empty third page ends the loop.
     */
    private static final int PAGE_SIZE = 1000;
    private static final String ALL = "all";

    public InternalContactsService() {
        super("InternalContactsService");

        employeeStore = new EmployeeRepository();
    }


    @Override
    public final void onHandleIntent(Intent intent) {
        try {
            apiService = ApiClientFactory.getApiClient(MEPAppConfig.getContext());


            // Page counter that starts at 1 and rises by one per page, so it counts pages rather
            // than rows.
            int start = 1;
            List<EmployeeModel> allList = new ArrayList<>();
            Response<Employees> response;
            // execute blocks until the reply arrives; an IOException leaves through the catch
            // below, skipping the save and discarding every page gathered so far.
            while ((response = apiService.fetchEmployees(PAGE_SIZE,
                    start, ALL, null, "Y").execute()) != null && response.isSuccessful()) {

                Employees employees = response.body();
                if (employees == null || employees.getData() == null ||
                        employees.getData().getEmployees() == null ||
                        employees.getData().getEmployees().isEmpty()) {
                    break;
                }
                String code = employees.getCode();
                // A failure or expired-session code stops paging but keeps the pages already
                // gathered, and those are still saved.
                if ((code != null && code.equalsIgnoreCase("RESPONSE_FAIL")) ||
                        (code != null && code.equalsIgnoreCase("SESSION_EXPIRE"))) {
                    break;
                }
                List<EmployeeModel> list = employees.getData().getEmployees();
                allList.addAll(list);
                if (list.size() < PAGE_SIZE) {
                    break;
                }
                start++;
            }

            if (!allList.isEmpty()) {
                // Wraps the merged list in a fresh Employees.Data; as an inner class it must be
                // created through an Employees instance.
                Employees employees = new Employees();
                Employees.Data data = employees.new Data();
                data.setEmployees(allList);

                employeeStore.saveEmployee(data);

                Intent intnt = new Intent("mep-update-download");
                intnt.putExtra("updated", true);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intnt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
