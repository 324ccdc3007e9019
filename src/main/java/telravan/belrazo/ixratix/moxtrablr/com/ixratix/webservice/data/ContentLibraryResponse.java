/*
 * Models a service reply whose "data" object carries three library credential strings. Gson reads
 * that object into the static nested DataDTO, and callers reach the values through plain getters
 * and setters.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class ContentLibraryResponse extends BaseResponse {

    /**
     * Null when the reply has no "data" key or sends it as null, so check it before calling the
     * DataDTO getters.
     */
    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing ContentLibraryResponse.
     */
    public static class DataDTO {
        @SerializedName("lib_access_token")
        private String libAccessToken;
        @SerializedName("lib_binder_id")
        private String libBinderId;
        @SerializedName("lib_token")
        private String libToken;

        public String getLibAccessToken() {
            return libAccessToken;
        }

        public void setLibAccessToken(String libAccessToken) {
            this.libAccessToken = libAccessToken;
        }

        public String getLibBinderId() {
            return libBinderId;
        }

        public void setLibBinderId(String libBinderId) {
            this.libBinderId = libBinderId;
        }

        public String getLibToken() {
            return libToken;
        }

        public void setLibToken(String libToken) {
            this.libToken = libToken;
        }
    }
}
