/*
 * Typed list item that holds a raw list of items; the list stays null until it is assigned.
 */
package com.belrazo.binder.internal;

import java.util.List;

public final class MeetChatEvent extends TypedItem {

    public List items;

    public MeetChatEvent(int itemType) {
        super(itemType);
    }

}
