package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * The signed-in customer's details.
 */
public class LoggedInCustomerInfo extends BaseResponse {
}
