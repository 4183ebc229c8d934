/*
 * Marker type whose public int constructor ignores its argument.
 */
package app.util;

public final class ConstructorMarker {
  public ConstructorMarker(int marker) {
    this();
  }

  private ConstructorMarker() {
  }
}
