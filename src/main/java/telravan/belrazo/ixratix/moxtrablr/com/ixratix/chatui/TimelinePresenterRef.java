/*
 * Holds a final reference to the group chat fragment given at construction.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

public final class TimelinePresenterRef {
    
    public final NewGroupChatFragment presenter;
    
    public TimelinePresenterRef(NewGroupChatFragment presenter) {
        this.presenter = presenter;
    }
    
}
