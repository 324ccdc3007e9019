/*
 * Value object pairing an int group with an optional data offset. equals, hashCode and toString
 * use only these two fields.
 */
package app.provider;

import fs.k;

public final class ObjectLocation {
    public final int group;
    public final Integer dataOffset;

    /**
     * Constructor
     */
    public ObjectLocation(int group, Integer dataOffset) {
        this.group = group;
        this.dataOffset = dataOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObjectLocation)) {
            return false;
        }
        ObjectLocation otherLocation = (ObjectLocation) other;
        if (this.group != otherLocation.group) {
            return false;
        }
        // Offsets are compared with k.a, which is reached only after the groups match.
        if (!k.a(this.dataOffset, otherLocation.dataOffset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int groupHash = Integer.hashCode(this.group);
        // Example: group 3 with offset 7 gives 3*31 + 7 = 100; with a null offset it gives 93, the
        // same as offset 0.
        int dataOffsetHash = groupHash * 31;
        if (this.dataOffset == null) {
            dataOffsetHash += 0;
        } else {
            dataOffsetHash += this.dataOffset.hashCode();
        }
        return dataOffsetHash;
    }

    @Override
    public final String toString() {

        return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ")";
    }

}
