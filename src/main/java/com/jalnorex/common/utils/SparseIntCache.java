/*
 * Holds one static SparseIntArray; get returns 0 for any key without a mapping.
 */
package com.jalnorex.common.utils;

import android.util.SparseIntArray;

///SparseIntArray是一个将int映射为int但没有Integer对象开销的集合类。
public class SparseIntCache {
    private static SparseIntArray cache = new SparseIntArray();

    public static int get(int key) {
        return cache.get(key);
    }

}
