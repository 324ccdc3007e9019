/*
 * Maps a JSON reply holding code, count, version and a data object. The data object's
 * AvailableStatus array becomes a list of AvailableStatus model items, reached as
 * getData().getAvailablestatus().
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;

import com.google.gson.annotations.SerializedName;

public class AvailablilityStatus
{

    @SerializedName("code")
    private String code;
    /**
     * Primitive int, so a missing count or version key reads as 0.
     */
    @SerializedName("count")
    private int count;
    /**
     * No default value, so getData returns null when the reply has no data key; check it before
     * chaining into the list.
     */
    @SerializedName("data")
    private AvailablilityStatus.Data data;
    @SerializedName("version")
    private int version;

    public String getCode() {
        return this.code;
    }

    public int getCount() {
        return this.count;
    }

    public AvailablilityStatus.Data getData() {
        return this.data;
    }

    public int getVersion() {
        return this.version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(AvailablilityStatus.Data data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    /**
     * Non-static inner class. Its list field shares its name with the element type, and Java still
     * resolves the name inside List<AvailableStatus> as the imported model type.
     */
    public class Data {

        @SerializedName("AvailableStatus")
        public List<AvailableStatus> AvailableStatus;

        public List<AvailableStatus> getAvailablestatus() {
            return this.AvailableStatus;
        }

        public void setAvailablestatus(List<AvailableStatus> list) {
            this.AvailableStatus = list;
        }
    }


}
