/*
 * Describes a person or role in a binder, both as parsed from JSON and as list-row state such as
 * selection. Only the role fields, category and status_color_code carry @SerializedName. The other
 * fields fall back to Gson's default naming, which uses the Java field name. An entry may hold a
 * list of further entries of the same type, and the accessors just read or write fields.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BinderPeople {

    /**
     * Starts as an empty list, so a fresh object can be iterated without a null check. The setter
     * can replace it with any list, including null.
     */
    public List<BinderPeople> binderPeopleList = new ArrayList<>();
    @SerializedName("role_id") public String role_id;
    @SerializedName("role_name") public String role_name;
    @SerializedName("role_display_name") public String role_display_name;
    @SerializedName("category") private String category;
    /**
     * These fields have no annotation, so under Gson's default naming their JSON keys equal the
     * field names, for example availablestatus.
     */
    private String title;
    private String role;
    private String imgPath;
    private String uniqueID;
    private String availablestatus;
    private String availableStatusName;
    @SerializedName("status_color_code") private String status_color_code;
    private String statusremark;
    /**
     * This field is public and is also exposed through isSelected and setSelected; both paths
     * touch the same value.
     */
    public boolean isSelected;
    private boolean isOwner;
    private String binder_role;
    /**
     * Defaults to true through the field initializer, which runs for objects made with the
     * no-argument constructor.
     */
    private boolean isContact = true;

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getAvailablestatus() {
        return availablestatus;
    }

    public void setAvailablestatus(String availablestatus) {
        this.availablestatus = availablestatus;
    }

    public String getAvailableStatusName() {
        return availableStatusName;
    }

    public void setAvailableStatusName(String availableStatusName) {
        this.availableStatusName = availableStatusName;
    }

    public String getStatusremark() {
        return statusremark;
    }

    public void setStatusremark(String statusremark) {
        this.statusremark = statusremark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isOwner() {
        return isOwner;
    }

    /**
     * setIsOwner below does the same; both methods write isOwner.
     */
    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public List<BinderPeople> getBinderPeopleList() {
        return binderPeopleList;
    }

    public void setBinderPeopleList(List<BinderPeople> binderPeopleList) {
        this.binderPeopleList = binderPeopleList;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_display_name() {
        return role_display_name;
    }

    public void setRole_display_name(String role_display_name) {
        this.role_display_name = role_display_name;
    }

    public String getBinder_role() {
        return binder_role;
    }

    public void setBinder_role(String binder_role) {
        this.binder_role = binder_role;
    }

    public boolean isContact() {
        return isContact;
    }

    /**
     * The setter name keeps the "Is" of the field, unlike setOwner and setSelected.
     */
    public void setIsContact(boolean isContact) {
        this.isContact = isContact;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIsOwner(boolean owner) {
        isOwner = owner;
    }
}
