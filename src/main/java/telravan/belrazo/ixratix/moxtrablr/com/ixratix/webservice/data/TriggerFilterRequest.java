/*
 * Carries trigger list filters and turns them, through toString, into compact JSON text with
 * quotes and braces percent-encoded.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import app.text.StringChecks;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TriggerFilterRequest implements Serializable {

    private String from_date;

    private String status;

    private List<String> tm_id;

    private String to_date;

    public String getFrom_date() {
        return from_date;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getTm_id() {
        return tm_id;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTm_id(List<String> tm_id) {
        this.tm_id = tm_id;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    @Override
    public String toString()
    {
        // Keys are added only when they have a value, so an all-empty filter yields {}, returned
        // as %7b%7d.
        JSONObject object = new JSONObject();
        try
        {
            // A null list is skipped; otherwise tm_id goes in as one string joined with commas,
            // not as a JSON array.
            if(tm_id != null)
                object.put("tm_id", StringChecks.joinIterable(",",tm_id));
        if(!StringChecks.isEmpty(from_date))
            object.put("from_date",from_date);
            if(!StringChecks.isEmpty(to_date)) object.put("to_date",to_date);
        if(!StringChecks.isEmpty(status)) object.put("status",status);
    }
        catch (JSONException e)
    {
        e.printStackTrace();
    }
        // Only the quote and the two braces are replaced: {"status":"open"} becomes
        // %7b%22status%22:%22open%22%7d, with the colon left as it is.
        return
        object.toString()
                .replace("\"", "%22")
                .replace("{", "%7b")
                .replace("}", "%7d");

    }
}
