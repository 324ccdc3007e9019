/*
 * Typed list item carrying two untyped payloads and a nullable Boolean flag; its type goes to
 * TypedItem.
 */
package com.belrazo.binder.internal;

public final class ChatCoverData extends TypedItem {
    public Object data;
    public Object extra;
    public Boolean flag;

    public ChatCoverData(int type) {
        super(type);
    }
}
