package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;

/**
 * An invitee of a call.
 */
public class CallInvitees implements Serializable {
}
