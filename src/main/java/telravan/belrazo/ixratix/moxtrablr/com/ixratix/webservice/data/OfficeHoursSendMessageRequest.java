package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Body of the message a customer sends outside office hours.
 */
public class OfficeHoursSendMessageRequest {
}
