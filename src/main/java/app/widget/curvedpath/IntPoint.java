/*
 * A mutable pair of integer grid coordinates, both starting at zero.
 */
package app.widget.curvedpath;

public final class IntPoint {
    public int gridX;
    public int gridY;

    public IntPoint() {
    }
}
