/*
 * Creates HashSets presized for an expected element count.
 */
package com.huawei.agconnect.cloud.database;

import java.util.HashSet;

public class HashSetUtils {
    public static <E> HashSet<E> newHashSet(int size) {
        return new HashSet<E>(capacityFor(size));
    }

    /**
     * E.g. 6 gives (int)(6 / 0.75) + 1 = 9; 0 or less gives 16.
     */
    public static int capacityFor(int size) {
        if (size <= 0) {
            return 16;
        } else if (size < 4) {
            return size + 1;
        } else if (size < 1073741824) {
            return (int) (size / 0.75F) + 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }
}
