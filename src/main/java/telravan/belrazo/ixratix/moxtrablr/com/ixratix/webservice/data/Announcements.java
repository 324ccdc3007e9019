package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * The announcements list.
 */
public class Announcements extends BaseResponse {
}
