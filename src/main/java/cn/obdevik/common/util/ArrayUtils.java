/*
 * Null-safe emptiness check for object arrays, where both a null array and a zero-length array
 * count as empty.
 */
package cn.obdevik.common.util;

public class ArrayUtils {

    public static boolean isNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
