package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Response of deleting a scheduled meet or updating its status.
 */
public class RemoveScheduleMeet extends BaseResponse {
}
