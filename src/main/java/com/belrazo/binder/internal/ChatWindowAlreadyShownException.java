/*
 * Checked exception with a fixed message for a chat window that is already shown.
 */
package com.belrazo.binder.internal;

public final class ChatWindowAlreadyShownException extends Exception {
    public ChatWindowAlreadyShownException() {
        super("The chat window is already shown!");
    }
}
