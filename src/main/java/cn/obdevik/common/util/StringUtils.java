/*
 * String helpers: a blank test where null and whitespace-only strings count as blank, and a
 * generator for random UUIDs without dashes.
 */
package cn.obdevik.common.util;

import java.util.UUID;

public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /** 32位无横线UUID
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
