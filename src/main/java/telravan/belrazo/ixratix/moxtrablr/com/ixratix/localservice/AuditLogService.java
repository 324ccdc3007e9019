/*
 * Builds an audit record as a JSON array from the intent's extras and posts its text through the
 * logging API client. The integer extra binderactionId picks the branch. When it reads 0, the text
 * form of that key becomes the route value and the record describes a call session. Otherwise the
 * integer is the route value and the record notes a logged_in change from Y to N for a binder.
 * Both branches append old, new, optional_params and audit_log objects in that order, and fill the
 * users list from EmployeeRepository rows looked up by the uniqueIds extra. The IntentService
 * handles intents one at a time on one worker thread, on the same instance and fields.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.DefaultCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2.FeedIdResetCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.IpAddressFinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class AuditLogService extends IntentService {
    /**
     * Rebuilt for each intent and posted at the end of either branch, even when building it
     * stopped part way.
     */
    public JSONArray auditPayload = null;
    public MEPApiInterface apiService;
    public EmployeeRepository employeeStore;
    /**
     * Raw list of EmployeeModel rows, reassigned only when the intent carries at least one unique
     * id, so an intent without ids reuses rows left by an earlier intent on the same instance.
     */
    public List employees;
    public String binderName = null;
    public String binderId = null;
    /**
     * Keeps its last value when an intent has no extras; 0 selects the session branch below.
     */
    public int actionId = 0;
    public String binderActionIdText = null;
    public ArrayList uniqueIds;
    public String orgId;
    public String extraInfo;
    public String sessionId;

    public AuditLogService() {
        super("Audit Log");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A fresh repository per intent, so rows loaded for one intent are not held by it for the
        // next.
        employeeStore = new EmployeeRepository();
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);
        int action;
        try {
            Bundle extraBundleData = intent.getExtras();
            if (extraBundleData != null) {
                uniqueIds = new ArrayList() ;
                action = extraBundleData.getInt("intentaction");
                boolean status = extraBundleData.getBoolean("status");
                // Bundle.getInt returns 0 when the key is missing or holds a String, so a
                // String-typed id lands here as 0 and is read back as text on the next line; e.g.
                // a value put as the String "42" gives actionId 0 and binderActionIdText "42".
                actionId = extraBundleData.getInt("binderactionId");
                if (actionId == 0)
                    binderActionIdText = extraBundleData.getString("binderactionId");
                binderId = extraBundleData.getString("binderId");
                orgId = extraBundleData.getString("org_id");
                binderName = extraBundleData.getString("binderName");
                // Returns null when the key is absent, replacing the empty list made above; a null
                // list skips the database lookup.
                uniqueIds = extraBundleData.getStringArrayList("uniqueIds");  // fetching unique ids for getting details of user from db
                extraBundleData.getStringArrayList("olduniqueIds");
                sessionId = extraBundleData.getString("sessionid");
                extraInfo = extraBundleData.getString("extraInfo");
            }

        } catch (Exception e) {
            // Any failure while reading extras is printed, and the method goes on with whatever
            // fields were already set.
            e.printStackTrace();
        }
        // Session branch: the route value is binderActionIdText, and old and new stay empty
        // objects.
        if (actionId == 0) {

            String entityName = binderName;
            List<String> fetchedUniqueIds = uniqueIds;
            String extraData = extraInfo;
            try {
                auditPayload = new JSONArray();

                JSONObject entityDetail = new JSONObject();

                JSONObject oldA = new JSONObject();
                JSONObject oldAObject = new JSONObject();
                oldAObject.put("old", oldA);
                auditPayload.put(oldAObject);

                JSONObject newA = new JSONObject();
                JSONObject newAObject = new JSONObject();
                newAObject.put("new", newA);
                auditPayload.put(newAObject);


                JSONObject detailsObject = new JSONObject();
                JSONObject callBack = new JSONObject();

                callBack.put("org_id", orgId);
                callBack.put("action", "audit");
                // sessionId is concatenated, so a missing id becomes the text Call ID null.
                callBack.put("session_id", "Call ID "+sessionId);

                // extra_data must be JSON object text; if parsing fails, the JSONException jumps
                // to the catch below, leaving only old and new in the array, and that partial
                // array is still posted.
                if(!StringChecks.isEmpty(extraData))
                    callBack.put("extra_data", new JSONObject(extraData));
                JSONObject optionalParamsObject = new JSONObject();
                detailsObject.put("call_back_jo", callBack);
                optionalParamsObject.put("optional_params", detailsObject);

                auditPayload.put(optionalParamsObject);
                JSONArray stationDetails = new JSONArray();
                JSONArray users = new JSONArray();
                if (fetchedUniqueIds != null) {
                    if (fetchedUniqueIds.size() > 0) {
                        EmployeeRepository repository = employeeStore;
                        Context context = MEPAppConfig.getContext();
                        try {
                            // Copies the looked-up rows into a new list; if the lookup throws,
                            // repository.employees keeps whatever the new repository already held,
                            // and that is used instead.
                            repository.employees = new ArrayList(repository.loadEmployeesFor(fetchedUniqueIds));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        employees = repository.employees;
                    }
                }
                if (employees != null && employees.size() > 0) {   // taking user details from db
                    for (int i = 0; i < employees.size(); i++) {
                        // Each element is cast to EmployeeModel; an element of another type throws
                        // ClassCastException and abandons the rest of the payload through the
                        // outer catch.
                        EmployeeModel model = (EmployeeModel) employees.get(i);
                        JSONObject userDetails = new JSONObject();
                        userDetails.put("user_id", model.getUnique_id());
                        String name = null;
                        // The name is the first name, a space and the last name, or the first name
                        // alone when the last is null; e.g. first F and last L give "F L", and
                        // first F with no last gives "F".
                        if (model.getLast_name() != null)
                            name = model.getFirst_name() + " " + model.getLast_name();
                        else
                            name = model.getFirst_name();
                        userDetails.put("user", name);
                        userDetails.put("role", model.getRole_display_name());

                        users.put(userDetails);
                    }
                }

                //Prepare detail

                JSONObject deatisObject_ = new JSONObject();

                String systemName = Build.MODEL;
                entityDetail.put("platform", "Android");   //Operating system name
                entityDetail.put("browser", "NA"); //which browser being used
                entityDetail.put("device_model", systemName); //mobile name
                entityDetail.put("app_version", "5.38.8");  //app version number
                entityDetail.put("ip_address", IpAddressFinder.getLocalIpAddress()); // local ip
                entityDetail.put("entity_name", entityName);
                // In this branch the session id fills entity_id, and with a Call ID prefix it
                // fills entity_desc and entity_value.
                entityDetail.put("entity_id", sessionId);
                entityDetail.put("entity_desc", "Call ID "+sessionId);
                entityDetail.put("entity_remarks", "");
                entityDetail.put("entity_value", "Call ID "+sessionId);

                entityDetail.put("customers", stationDetails);
                entityDetail.put("users", users);

                // Appended last, so the posted array order is old, new, optional_params,
                // audit_log.
                deatisObject_.put("audit_log", entityDetail);

                auditPayload.put(deatisObject_);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONArray finalPayload = auditPayload;
            // Without a text id the payload is built but nothing is sent.
            if (binderActionIdText != null) {
                try {
                    apiService = ApiClientFactory.getLoggingApiClient(MEPAppConfig.getContext());
                    Call call = apiService.postAudioLog(binderActionIdText, String.valueOf(finalPayload));
                    // enqueue runs the request asynchronously and returns at once, so the callback
                    // handles the reply after onHandleIntent may already have returned.
                    call.enqueue(new FeedIdResetCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Binder branch: reached only when actionId is non-zero, and that integer is also the
            // route value.
            List<String> fetchedUniqueIds = uniqueIds;
            String extraData = extraInfo;
            try {
                auditPayload = new JSONArray();

                JSONObject entityDetail = new JSONObject();

                JSONObject oldA = new JSONObject();
                // Fixed values in this branch: old holds logged_in Y and new holds logged_in N.
                oldA.put("logged_in", "Y");
                JSONObject oldAObject = new JSONObject();
                oldAObject.put("old", oldA);
                auditPayload.put(oldAObject);

                JSONObject newA = new JSONObject();
                newA.put("logged_in", "N");
                JSONObject newAObject = new JSONObject();
                newAObject.put("new", newA);
                auditPayload.put(newAObject);

                JSONObject detailsObject_ = new JSONObject();
                JSONObject callBack = new JSONObject();
                callBack.put("binder_id", binderId);
                // action_id is sent as text; e.g. actionId 7 becomes "7".
                callBack.put("action_id", ""+actionId);
                callBack.put("org_id", orgId);
                callBack.put("action", "audit");
                // A missing session id is sent as the text null rather than a JSON null.
                if(sessionId == null)
                    callBack.put("session_id", "null");
                else
                    callBack.put("session_id", sessionId);
                // The stored feed id is also turned into text by concatenation.
                callBack.put("feed_id", ""+ PreferenceManager.getFeedId(MEPAppConfig.getContext()));
                if(!StringChecks.isEmpty(extraData))
                    callBack.put("extra_data", new JSONObject(extraData));
                detailsObject_.put("call_back_jo", callBack);
                JSONObject optionalParamsObject = new JSONObject();
                optionalParamsObject.put("optional_params", detailsObject_);
                auditPayload.put(optionalParamsObject);
                JSONArray stationDetails = new JSONArray();
                JSONArray users = new JSONArray();
                if (fetchedUniqueIds != null) {
                    if (fetchedUniqueIds.size() > 0) {
                        EmployeeRepository repository = employeeStore;
                        Context context = MEPAppConfig.getContext();
                        try {
                            repository.employees = new ArrayList(repository.loadEmployeesFor(fetchedUniqueIds));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        employees = repository.employees;
                    }
                }
                if (employees != null && employees.size() > 0) {   // taking user details from db
                    for (int i = 0; i < employees.size(); i++) {
                        EmployeeModel model = (EmployeeModel) employees.get(i);
                        JSONObject userDetails = new JSONObject();
                        userDetails.put("user_id", model.getUnique_id());
                        String name = null;
                        if (model.getLast_name() != null)
                            name = model.getFirst_name() + " " + model.getLast_name();
                        else
                            name = model.getFirst_name();
                        userDetails.put("user", name);
                        userDetails.put("role", model.getRole_display_name());

                        users.put(userDetails);
                    }
                }


                JSONObject deatisObject = new JSONObject();

                String systemName = Build.MODEL;
                entityDetail.put("platform", "Android");   //Operating system name
                entityDetail.put("browser", "NA"); //which browser being used
                entityDetail.put("device_model", systemName); //mobile name
                entityDetail.put("app_version", "5.38.8");  //app version number
                entityDetail.put("ip_address", IpAddressFinder.getLocalIpAddress()); // local ip
                // These placeholder fields hold the text null, and filter_used is the string {}
                // rather than a nested object.
                entityDetail.put("entity_name", "null");
                // In this branch the binder id and binder name fill entity_id and entity_desc.
                entityDetail.put("entity_id", binderId);
                entityDetail.put("entity_desc", binderName);
                entityDetail.put("entity_remarks", "null");
                entityDetail.put("entity_value", "null");
                entityDetail.put("filter_used", "{}");
                entityDetail.put("customers", stationDetails);
                entityDetail.put("users", users);

                deatisObject.put("audit_log", entityDetail);

                auditPayload.put(deatisObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONArray finalPayload = auditPayload;
            if (actionId != 0) {
                try {
                    apiService = ApiClientFactory.getLoggingApiClient(MEPAppConfig.getContext());
                    // Posts with the integer id through the other postAudioLog form, using
                    // DefaultCallback instead of FeedIdResetCallback.
                    Call call = apiService.postAudioLog(actionId, String.valueOf(finalPayload));
                    call.enqueue(new DefaultCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
