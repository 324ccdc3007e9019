package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * The scheduled meets of a date range.
 */
public class ScheduleMeet extends BaseResponse {
}
