/*
 * Wraps a single MeetInfo as the data field of a BaseResponse; data is null when the payload omits
 * it.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class MeetInfoResponse extends BaseResponse {
    private MeetInfo data;


    public MeetInfo getData() {
        return data;
    }

    public void setData(MeetInfo data) {
        this.data = data;
    }
}
