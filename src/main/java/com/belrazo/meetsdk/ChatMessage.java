package com.belrazo.meetsdk;

/**
 * One message of the in-meeting chat.
 */
public interface ChatMessage {
    long getCreatedTime();

    String getMessage();

    Participant getSender();
}
