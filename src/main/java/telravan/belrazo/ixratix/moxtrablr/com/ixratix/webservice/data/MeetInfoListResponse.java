package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * The meets of a date range.
 */
public class MeetInfoListResponse extends BaseResponse {
}
