/*
 * Key holding a comment with offsets and a scale, whose equality and hash both depend only on the
 * comment field.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;

public final class CommentKey {
    public BinderComment comment;
    public int startOffset;
    public int endOffset;
    public float scale;

    /**
     * Two keys with the same comment but different startOffset, endOffset or scale are equal,
     * which matches hashCode because it also hashes only the comment.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            CommentKey other = (CommentKey) o;
            ObjectBuilders.EqualityBuilder builder = new ObjectBuilders.EqualityBuilder();
            builder.append(this.comment, other.comment);
            return builder.isEqual;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        ObjectBuilders.HashBuilder builder = new ObjectBuilders.HashBuilder();
        builder.append(this.comment);
        return builder.hash;
    }
}
