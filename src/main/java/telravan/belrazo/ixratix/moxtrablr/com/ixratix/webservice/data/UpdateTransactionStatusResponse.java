package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Response of a transaction status update.
 */
public class UpdateTransactionStatusResponse extends BaseResponse {
}
