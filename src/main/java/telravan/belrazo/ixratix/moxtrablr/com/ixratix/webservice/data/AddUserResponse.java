package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Response of adding a user to a chat (or uploading its cover).
 */
public class AddUserResponse extends BaseResponse {
}
