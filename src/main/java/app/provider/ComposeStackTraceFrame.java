/*
 * Value object for one frame, made of an int group key and an optional group offset. equals and
 * hashCode both depend only on those two fields, so equal frames hash alike.
 */
package app.provider;

import com.bumptech.glide.e_2;

import fs.k;

/**
 * Stack trace frame
 */
public final class ComposeStackTraceFrame {

    public final int groupKey;
    public final Integer groupOffset;

    /**
     * Constructor
     */
    public ComposeStackTraceFrame(int groupKey, e_2 sourceInfo, Integer groupOffset) {
        this.groupKey = groupKey;
        this.groupOffset = groupOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComposeStackTraceFrame)) {
            return false;
        }
        ComposeStackTraceFrame otherFrame = (ComposeStackTraceFrame) other;
        // The int key is checked first, before the offsets are compared with k.a.
        if (this.groupKey != otherFrame.groupKey) {
            return false;
        }
        if (!k.a(null, null)) {
            return false;
        }
        if (!k.a(this.groupOffset, otherFrame.groupOffset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int groupKeyHash = Integer.hashCode(this.groupKey);
        // Example: groupKey 2 with a null offset gives 2*31 = 62, then 62*31 = 1922, plus 0 =
        // 1922; with offset 5 the result is 1927.
        int hash = (groupKeyHash * 31) + 0;
        hash = (hash * 31);
        Integer groupOffset = this.groupOffset;
        // A null offset contributes 0, the same as an offset of 0.
        int offsetHash = (groupOffset != null) ? groupOffset.hashCode() : 0;
        hash += offsetHash;
        return hash;
    }

    @Override
    public final String toString() {
        return "ComposeStackTraceFrame(groupKey=" + this.groupKey + ", sourceInfo=" + null + ", groupOffset=" + this.groupOffset + ")";
    }
}
