package com.jalnorex.common.tools.collection;

import java.util.Collection;

public class CollectionUtil {
    /**
     * Size of the collection, 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
