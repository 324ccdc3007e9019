/*
 * Plain mutable holder for one contact's email, unique id, facebook id, first and last name, and
 * default conversation name. Each is a public field that is also exposed through a getter and
 * setter. There is no validation or default value, so every field stays null until it is set.
 */
package com.belrazo.binder.model.vo;

public class UserContactVO {
    public String email;
    public String uniqueId;
    public String facebookId;
    public String firstName;
    public String lastName;
    /**
     * This is stored on its own; nothing in this class derives it from firstName or lastName.
     */
    public String defaultConversationName;


    public String getDefaultConversationName() {
        return defaultConversationName;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setDefaultConversationName(String defaultConversationName) {
        this.defaultConversationName = defaultConversationName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
