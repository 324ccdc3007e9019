package com.belrazo.binder.internal;

/**
 * Switch indexes for the search rows' item types (ItemTypeNames: 1 ItemNone .. 11 ItemMaxId).
 */
public final class ItemTypeMapper {
    private ItemTypeMapper() {
    }

    /**
     * The item type's place in the type list: 1 (ItemNone) gives 0, 3 (ItemBinder) gives 2,
     * 4 (ItemBinderFeed) gives 3, and so on. Anything outside 1..11 gives -1.
     */
    public static int typeIndex(int itemType) {
        return itemType >= 1 && itemType <= 11 ? itemType - 1 : -1;
    }

    /**
     * Switch index of a transfer entry's type (EntryInfo.type: 1 file, 2 folder, 3 drive): 0, 1
     * and 2; anything else gives -1.
     */
    public static int getItemType(int entryType) {
        return entryType >= 1 && entryType <= 3 ? entryType - 1 : -1;
    }

    /**
     * The to-do sort modes the sort menu offers (TodoComparator: 1 marked then created, 2 due
     * date, 3 title, 4 assignee; 5, the manual order, has no menu item).
     */
    public static final int[] sortModes = {1, 2, 3, 4};

    /**
     * Place of a sort mode's item in menu_todo_sort (due date, created date, title, assignee);
     * -1 for a mode with no item.
     */
    public static int menuIndexOf(int sortMode) {
        switch (sortMode) {
            case 2:
                return 0;
            case 1:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return -1;
        }
    }
}
