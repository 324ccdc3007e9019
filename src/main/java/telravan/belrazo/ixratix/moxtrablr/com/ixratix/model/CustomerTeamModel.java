/*
 * Holds one team member's name, role, availability text, profile path and unique id in six private
 * String fields, reachable only through getters and setters that store and return values
 * unchanged, and all start null. It names no JSON keys and has the same shape as MyTeamModel, yet
 * the two are separate types, so one can't be passed where the other is expected.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

public class CustomerTeamModel {
    private String availablestatus;
    private String firstName;
    private String lastName;
    private String profilepath;
    private String role;
    private String uniqueid;

    public String getAvailablestatus() {
        return availablestatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilepath() {
        return profilepath;
    }

    public String getRole() {
        return role;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setAvailablestatus(String availablestatus) {
        this.availablestatus = availablestatus;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfilepath(String profilepath) {
        this.profilepath = profilepath;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }
}
