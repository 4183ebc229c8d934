/*
 * Adds x to y before taking the remainder, so y=-1, x=4 gives 3, and x=0 returns 0.
 */
package math;

public final class MathUtil {
    public static int modulo(int y, int x) {
        if (x == 0) {
            return 0;
        }
        return (y + x) % x;
    }
}
