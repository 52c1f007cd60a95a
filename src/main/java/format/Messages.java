/*
 * Concatenates the four parts, so ("index: ", 3, ", size: ", 3) gives "index: 3, size: 3".
 */
package format;

public final class Messages {
    private Messages() {
    }

    public static String join(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
