package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * The rating a user gives a call; Response is made through an instance.
 */
public class CallRating {
    public static class CallRatingRequest {
    }

    public class CallRatingResponse extends BaseResponse {
    }
}
