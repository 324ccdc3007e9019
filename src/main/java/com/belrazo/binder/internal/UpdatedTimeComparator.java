/*
 * Orders SignatureFile objects by updated time, and equal times compare as 0.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;

import java.util.Comparator;

public final class UpdatedTimeComparator implements Comparator {
    // newest first
    public final int compare(Object o1, Object o2) {
        SignatureFile file1 = (SignatureFile)o1;
        SignatureFile file2 = (SignatureFile)o2;
        long updatedTime1 = file1.getUpdatedTime();
        long updatedTime2 = file2.getUpdatedTime();
        // For example, times 100 and 200 give 1, which puts the file with time 200 first.
        if(updatedTime1 < updatedTime2) {
            return 1;
        } else {
            return updatedTime1 > updatedTime2?-1:0;
        }
    }

}
