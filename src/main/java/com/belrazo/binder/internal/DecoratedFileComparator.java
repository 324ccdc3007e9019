/*
 * Orders decorated file entries for display: folder headers, then placeholders, then sign folders,
 * then other folders newest first, then file headers, then remaining files newest first. Each kind
 * is tested on the first argument before the second, so two entries of the same leading kind
 * return -1.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.files.DecoratedFile;

import java.util.Comparator;

public final class DecoratedFileComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      DecoratedFile file = (DecoratedFile)first;
      DecoratedFile other = (DecoratedFile)second;
      if (file.isFolderHeader()) {
         return -1;
      } else if (other.isFolderHeader()) {
         return 1;
      } else if (file.isPlaceholder()) {
         return -1;
      } else if (other.isPlaceholder()) {
         return 1;
      } else if (file.isSignFolder()) {
         return -1;
      } else if (other.isSignFolder()) {
         return 1;
      } else if (file.isFolder()) {
         if (other.isFolder()) {
            // Two folders sort by updated time descending: times 200 and 100 give -1, putting 200
            // first, and equal times give 0.
            long updatedTime = file.getUpdatedTime();
            long otherUpdatedTime = other.getUpdatedTime();
            if (updatedTime < otherUpdatedTime) {
               return 1;
            } else {
               return updatedTime > otherUpdatedTime ? -1 : 0;
            }
         } else {
            return -1;
         }
      } else if (other.isFolder()) {
         return 1;
      } else if (file.isFileHeader()) {
         return -1;
      } else if (other.isFileHeader()) {
         return 1;
      } else {
         long fileUpdatedTime = file.getUpdatedTime();
         long otherFileUpdatedTime = other.getUpdatedTime();
         if (fileUpdatedTime < otherFileUpdatedTime) {
            return 1;
         } else if (fileUpdatedTime > otherFileUpdatedTime) {
            return -1;
         } else if (file.isFileSection()) {
            return -1;
         } else {
            return other.isFileSection() ? 1 : 0;
         }
      }
   }
}
