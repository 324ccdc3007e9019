/*
 * Maps an item type number to a name: numbers 1 through 11 each have their own string, from
 * ItemNone to ItemMaxId.
 */
package com.belrazo.binder.internal;

public abstract class ItemTypeNames {
    public static String getItemTypeName(int i) {
        switch (i) {
            case 1:
                return "ItemNone";
            case 2:
                return "ItemContact";
            case 3:
                return "ItemBinder";
            case 4:
                return "ItemBinderFeed";
            case 5:
                return "ItemBinderTodo";
            case 6:
                return "ItemBinderPage";
            case 7:
                return "ItemBinderUser";
            case 8:
                return "ItemBinderSearchRoot";
            case 9:
                return "ItemBinderFile";
            case 10:
                return "ItemBinderTransaction";
            case 11:
                return "ItemMaxId";
            // Any other number, including 0 and negatives, gives the four-letter string "null",
            // not a null reference.
            default:
                return "null";
        }
    }
}
