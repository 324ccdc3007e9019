/*
 * Names a file by binder_id, file_id and folder_path; the annotations map the camelCase fields
 * onto those snake_case keys, so renaming a field leaves the JSON unchanged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UploadFileRequest {

    @SerializedName("binder_id")
    private String binderId;

    @SerializedName("file_id")
    private String fileId;


    @SerializedName("folder_path")
    private String folderPath;

    public String getBinderId() {
        return binderId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setBinderId(String binderId) {
        this.binderId = binderId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
