package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Response of removing participants from a scheduled meet.
 */
public class ScheduleMeetParticipantRemove extends BaseResponse {
}
