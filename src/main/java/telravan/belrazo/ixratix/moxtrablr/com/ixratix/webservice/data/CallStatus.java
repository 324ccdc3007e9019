/*
 * Parsed reply for call status: a code, a count, a version, and a data object that wraps the list
 * of CallStatusModel entries under calls. The fields are public and also have plain accessors.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.CallStatusModel;

import com.google.gson.annotations.SerializedName;

public class CallStatus {
    @SerializedName("code")
    public String code;
    /**
     * count is copied from the reply, not derived from the list, so nothing keeps it equal to the
     * size of data.calls.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("version")
    public int version;

    @SerializedName("data")
    public Data data;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public Data getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public class Data {
        @SerializedName(value = "calls")
        public List<CallStatusModel> calls;

        /**
         * Despite the name, getStatus and setStatus read and write the calls list.
         */
        public List<CallStatusModel> getStatus() {
            return calls;
        }

        public void setStatus(List<CallStatusModel> calls) {
            this.calls = calls;
        }
    }
}
