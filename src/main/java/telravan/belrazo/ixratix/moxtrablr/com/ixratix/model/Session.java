/*
 * Each constructor fills either chat or meet and leaves the other null, and isMeet records which
 * one. chat is public and non-final, so it can be reassigned later, while meet cannot.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.meet.model.Meet;

public class Session {
    public Chat chat;
    public final boolean isMeet;
    public final Meet meet;

    public Session(Chat chat) {
        super();
        this.chat = chat;
        this.meet = null;
        this.isMeet = false;
    }

    public Session(Meet meet) {
        super();
        this.chat = null;
        this.meet = meet;
        this.isMeet = true;
    }
}
