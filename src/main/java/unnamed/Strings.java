/*
 * String helpers: a null-or-empty check and a hash that uses the String.hashCode recurrence.
 */
package unnamed;

public final class Strings {
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    public static int javaHash(String str) {
        int i = 0;
        if (str.length() > 0) {
            char[] charArray = str.toCharArray();
            for (char c : charArray) {
                // Overflow wraps silently; for "ab", 97 * 31 + 98 = 3105.
                i = (i * 31) + c;
            }
        }
        return i;
    }
}
