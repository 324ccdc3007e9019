package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Renaming a chat; Response is made through an instance.
 */
public class RenameChat {
    public static class RenameChatRequest {
    }

    public class RenameChatResponse extends BaseResponse {
    }
}
