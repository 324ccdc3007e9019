/*
 * An Outcome that carries a message string. Two instances are equal when k.a accepts their
 * messages, and the hash is the message's own hash.
 */
package app.error;

import fs.k;

public final class ErrorMessage extends Outcome {
    public final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorMessage)) {
            return false;
        }
        ErrorMessage errorMessage = (ErrorMessage) obj;
        if (!k.a(this.message, errorMessage.message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Calls hashCode on message directly, so message must be non-null before an instance is
        // hashed.
        return this.message.hashCode();
    }

    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
