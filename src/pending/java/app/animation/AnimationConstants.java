/*
 * Holds one shared o instance, built once when the class loads.
 */
package app.animation;

import com.airbnb.lottie.o;

public final class AnimationConstants {

  public static final o defaultAnimation = new o(Boolean.TRUE, 2);

  private AnimationConstants() {
    throw new AssertionError("No instances.");
  }
}
