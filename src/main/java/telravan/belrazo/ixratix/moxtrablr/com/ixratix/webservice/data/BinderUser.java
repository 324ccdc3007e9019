package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * A member of a chat as the gateway lists it.
 */
public class BinderUser {
}
