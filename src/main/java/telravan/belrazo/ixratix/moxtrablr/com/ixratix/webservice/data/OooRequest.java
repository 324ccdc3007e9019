/*
 * Carries the fields of a request body as strings, each written under the key named in its
 * annotation.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class OooRequest {

    /**
     * Dates are plain strings, with no format check and no check that from_date comes before
     * to_date.
     */
    @SerializedName(value = "from_date")
    private String from_date;
    @SerializedName(value = "remarks")
    private String remarks;
    @SerializedName(value = "to_date")
    private String to_date;
    /**
     * todayDate and today_date are two independent fields sent under two different keys. Setting
     * one leaves the other untouched, so a caller that needs both keys must set both.
     */
    @SerializedName(value = "todayDate")
    private String todayDate;
    @SerializedName(value = "today_date")
    private String today_date;

    public String getFrom_date() {
        return from_date;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getToday_date() {
        return today_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public void setToday_date(String today_date) {
        this.today_date = today_date;
    }


}
