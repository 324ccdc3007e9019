/*
 * Immutable holder for the three prompt texts: title, description and negative-button label.
 * BiometricAuthenticator copies them into the platform prompt. Two holders are equal when all
 * three texts are equal.
 */
package app.biometric;

public final class PromptInfo {
    public final String description;
    public final String negativeButton;
    public final String title;

    public PromptInfo(String title, String description, String negativeButton) {
        this.title = title;
        this.description = description;
        this.negativeButton = negativeButton;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PromptInfo) {
            PromptInfo promptInfo = (PromptInfo) obj;
            // Each field must be non-null; a null field throws NullPointerException here and in
            // hashCode.
            return this.title.equals(promptInfo.title) && this.description.equals(promptInfo.description) && this.negativeButton.equals(promptInfo.negativeButton);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.title.hashCode();
        // The title is multiplied by 31 twice and a constant Boolean.hashCode(false) is added
        // last, so equal texts always give equal hashes.
        return Boolean.hashCode(false) + ((((((hashCode * 31) * 31) + this.description.hashCode()) * 31) + this.negativeButton.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        String title = this.title;
        String description = this.description;
        String negativeButton = this.negativeButton;
        // The subtitle shows as empty and confirmationRequired as false; both are fixed in this
        // text and not stored.
        return "AndroidPromptInfo(title=" + title + ", subtitle=, description=" + description + ", negativeButton=" + negativeButton + ", confirmationRequired=false)";
    }
}
