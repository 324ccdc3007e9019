package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Removing a user from a chat; the Response is also what uploads and role changes return, made through an instance (new RemoveBinderUser().new RemoveBinderUserResponse()).
 */
public class RemoveBinderUser {

    public static class RemoveBinderUserRequest {
        private String unique_id;

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }

    public class RemoveBinderUserResponse extends BaseResponse {
    }
}
