package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Response of adding participants to a scheduled meet.
 */
public class ScheduleMeetAddParticipantsResponse extends BaseResponse {
}
