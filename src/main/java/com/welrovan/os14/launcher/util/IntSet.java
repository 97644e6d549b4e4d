/*
 * add copies the values into an array one element longer, inserting at the binary-search slot and
 * skipping values already present; contains is a plain binary search.
 */
package com.welrovan.os14.launcher.util;

import java.util.Arrays;

/** A sorted set of ints. */
public class IntSet {
    private int[] mValues = new int[0];

    public void add(int value) {
        int index = Arrays.binarySearch(mValues, value);
        if (index < 0) {
            // Example: in {2, 5}, searching for 3 returns -2, so at is 1 and the new array is {2,
            // 3, 5}.
            int at = -index - 1;
            int[] values = new int[mValues.length + 1];
            System.arraycopy(mValues, 0, values, 0, at);
            values[at] = value;
            System.arraycopy(mValues, at, values, at + 1, mValues.length - at);
            mValues = values;
        }
    }

    public boolean contains(int value) {
        return Arrays.binarySearch(mValues, value) >= 0;
    }
}
