/*
 * Writes each debug message straight to standard output on its own line.
 */
package unnamed;

public class Log {
    public static void debug(String message) {
        System.out.println(message);
    }
}
