package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * A message posted to a chat through the gateway; Response is made through an instance.
 */
public class PostMessageToBinder {
    public static class PostMessageToBinderRequest {
    }

    public class PostMessageToBinderResponse extends BaseResponse {
    }
}
