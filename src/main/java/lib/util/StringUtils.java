/*
 * Null-safe emptiness test: null and "" give true, but " " gives false.
 */
package lib.util;

public class StringUtils {

    public static boolean isEmpty(String res) {
        return res == null || "".equals(res);
    }

}
