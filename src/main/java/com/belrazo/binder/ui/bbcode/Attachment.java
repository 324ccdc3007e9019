package com.belrazo.binder.ui.bbcode;

/**
 * A file attached to a rich text: the binder (object id) and the item id it stands for, and the
 * name shown for it.
 */
public class Attachment {

    private final String objectId;
    private final String id;
    private final String name;

    public Attachment(String objectId, String id, String name) {
        this.objectId = objectId;
        this.id = id;
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
