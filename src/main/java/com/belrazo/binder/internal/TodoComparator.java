package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.AbsTodo;

import java.util.Comparator;

public final class TodoComparator implements Comparator {
    public final TaskListAdapter owner;
    public TodoComparator(TaskListAdapter adapter) {
        this.owner = adapter;
    }
    /**
     * Ascending by created time, and returns only -1, 0 or 1; for example, 100 against 200 gives
     * -1.
     */
    public static int compareByCreatedTime(AbsTodo absTodo, AbsTodo absTodo2) {
        if(absTodo.getCreatedTime() == absTodo2.getCreatedTime()) {
            return 0;
        } else {
            return absTodo.getCreatedTime() > absTodo2.getCreatedTime()?1:-1;
        }
    }
    @Override
    public final int compare(Object first, Object second) {
        AbsTodo absTodo = (AbsTodo)first;
        AbsTodo absTodo2 = (AbsTodo)second;
        if(absTodo.isCompleted() != absTodo2.isCompleted()) {
            // A completed first item returns 1, which places it after the incomplete one.
            return absTodo.isCompleted()?1:-1;
        } else {
            // Sort modes 1..5 pick cases 0..4.
            int a = owner.sortMode - 1;
            switch(a) {
                // Mode 1: marked items come first, then older items by created time.
                case 0:
                    if(absTodo.isMarked() != absTodo2.isMarked()) {
                        return absTodo.isMarked()?-1:1;
                    }

                    return compareByCreatedTime(absTodo, absTodo2);
                case 1:
                    // Mode 2: earlier due dates come first. A due date of 0 sorts last; for
                    // example, dues 0 and 500 give 1, so the 0 item goes after.
                    if(absTodo.getDueDate() != absTodo2.getDueDate()) {
                        long dueDate = absTodo.getDueDate();
                        long dueDate2 = absTodo2.getDueDate();
                        if(dueDate == 0L) {
                            return 1;
                        } else if(dueDate2 == 0L) {
                            return -1;
                        } else if(dueDate == dueDate2) {
                            return 0;
                        } else {
                            return dueDate > dueDate2?1:-1;
                        }
                    }

                    return compareByCreatedTime(absTodo, absTodo2);
                case 2:
                    // Mode 3: names are compared ignoring case, so "apple" and "Apple" fall
                    // through to created time.
                    if(!absTodo.getName().equalsIgnoreCase(absTodo2.getName())) {
                        return absTodo.getName().compareToIgnoreCase(absTodo2.getName());
                    }

                    return compareByCreatedTime(absTodo, absTodo2);
                case 3:
                    // Mode 4: assignees are compared by reference. An item with no assignee sorts
                    // last; otherwise their names are compared ignoring case. Two distinct
                    // assignee objects with equal names return 0 without reaching created time.
                    if(absTodo.getAssignee() != absTodo2.getAssignee()) {
                        return absTodo.getAssignee() == null?1:(absTodo2.getAssignee() == null?-1:absTodo.getAssignee().getName().compareToIgnoreCase(absTodo2.getAssignee().getName()));
                    }

                    return compareByCreatedTime(absTodo, absTodo2);
                case 4:
                    // Mode 5: ascending order number.
                    if(absTodo.getOrderNumber() != absTodo2.getOrderNumber()) {
                        return absTodo.getOrderNumber() < absTodo2.getOrderNumber()?-1:1;
                    }

                    return compareByCreatedTime(absTodo, absTodo2);
                // Any other mode, such as 0 or a value above 5, sorts like mode 1.
                default:
                    if(absTodo.isMarked() != absTodo2.isMarked()) {
                        return absTodo.isMarked()?-1:1;
                    }

                    return compareByCreatedTime(absTodo, absTodo2);
            }
        }
    }
}
