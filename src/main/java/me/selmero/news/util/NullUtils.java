/*
 * Tests a string for content: true only when it is non-null and has at least one character.
 */
package me.selmero.news.util;

public class NullUtils {

    public static boolean notEmpty(String string) {
        return string != null && string.length() > 0;
    }
}
