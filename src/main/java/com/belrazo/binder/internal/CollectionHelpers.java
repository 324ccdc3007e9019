package com.belrazo.binder.internal;

import java.util.List;

/**
 * List helpers the binder screens share.
 */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static final class PathBuilder {
        private PathBuilder() {
        }

        /** The n-th element counted from the end (1 is the last), or null when the list is shorter. */
        public static <T> T getFromEnd(int n, List<T> list) {
            if (list == null || n < 1 || n > list.size()) {
                return null;
            }
            return list.get(list.size() - n);
        }
    }
}
