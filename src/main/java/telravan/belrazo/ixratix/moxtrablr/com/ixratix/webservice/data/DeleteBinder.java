package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Response of deleting a chat.
 */
public class DeleteBinder extends BaseResponse {
}
