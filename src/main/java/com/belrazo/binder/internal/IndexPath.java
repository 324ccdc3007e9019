package com.belrazo.binder.internal;

import com.belrazo.binder.internal.JoinUtil.TextJoiner;

/**
 * <p><B>Description:</B><br>
 * Class to present the index path including the position, group and row.
 */
public final class IndexPath {
    /** The absolute position */
    public final int position;
    /** The group index */
    public final int group;
    /** The row index. if it is -1, then it means it is a group header */
    public final int row;

    /** The count of groups */
    public final int groupCount;
    /** The count of rows */
    public final int rowCount;

    /**
     * groupCount is fixed at 1 for every instance; only position, group, row and rowCount come
     * from the caller.
     */
    public IndexPath(final int position, final int group, final int row, final int rowCount) {
        this.position = position;
        this.group = group;
        this.row = row;
        this.groupCount = 1;
        this.rowCount = rowCount;
    }

    /**
     * Whether it is a group header path or not
     *
     * @return true if the row is -1
     */
    public final boolean isGroupHeader() {
        // A row of -1 marks a group header rather than a row inside the group.
        return row == -1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Fields are written in the order position, group/groupCount, row, then rowCount is added
        // through TextJoiner.
        builder.append("IndexPath [position=");
        builder.append(position);
        builder.append(", group=");
        builder.append(group);
        builder.append("/");
        builder.append(groupCount);
        builder.append(", row=");
        builder.append(row);
        builder.append("/");
        return TextJoiner.appendIntAndBuild(rowCount, "]", builder);
    }
}
