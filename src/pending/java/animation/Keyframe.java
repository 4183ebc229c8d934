/*
 * Holds one segment of an animated value: its start and end values, optional interpolators, and
 * the frame range it covers within a LottieComposition. Start and end progress are worked out
 * lazily from the frames and the composition's k and l fields, then cached, with Float.MIN_VALUE
 * meaning not yet computed. A keyframe without a composition spans the whole 0 to 1 progress
 * range, and the single-value constructor relies on this.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
  public final LottieComposition animation;
  public final Object startValue;
  public Object endValue;
  public final Interpolator interpolator;
  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;
  public final float startFrame;
  /**
   * A null end frame makes the segment end at progress 1.
   */
  public Float endFrame;

  public float cachedStartValue = -3987645.8f;
  public float cachedEndValue = -3987645.8f;
  public int cachedStartValueInt = 784923401;
  public int cachedEndValueInt = 784923401;
  public float cachedStartProgress = Float.MIN_VALUE;
  public float cachedEndProgress = Float.MIN_VALUE;
  public PointF cachedStartPoint = null;
  public PointF cachedEndPoint = null;

  /**
   * One interpolator serves both axes here, so the per-axis interpolators stay null.
   */
  public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator,
                  float startFrame, Float endFrame) {
    this.animation = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Separate x and y interpolators with no end frame, so getEndProgress returns 1.
   */
  public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                  Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
    this.animation = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                  Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                  float startFrame, Float endFrame) {
    this.animation = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Constructor for a keyframe that holds a single constant value over all frames.
   */
  public Keyframe(Object value) {
    this.animation = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    // The frames are set to the float extremes, but progress ignores them because the composition
    // is null.
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public final float getEndProgress() {
    if (this.animation == null) {
      return 1f;
    } else {
      // Computed only once. For startFrame 10, endFrame 30, k 0 and l 100, start progress is 0.1
      // and end progress is 0.1 + 20/100 = 0.3.
      if (cachedEndProgress == Float.MIN_VALUE) {
        if (endFrame == null) {
          cachedEndProgress = 1f;
        } else {
          float startProgress = getStartProgress();
          float durationFrames = endFrame - startFrame;
          float compDuration = animation.l - animation.k;
          cachedEndProgress = startProgress + (durationFrames / compDuration);
        }
      }
      return cachedEndProgress;
    }
  }

  public final float getStartProgress() {
    if (this.animation == null) {
      return 0f;
    }

    if (this.cachedStartProgress == Float.MIN_VALUE) {
      // Gives the position of startFrame within the span from k to l; if l equals k, the float
      // division yields infinity or NaN instead of throwing.
      this.cachedStartProgress = (this.startFrame - animation.k) / (animation.l - animation.k);
    }

    return this.cachedStartProgress;
  }

  /**
   * True only when all three interpolator slots are null, as they are after the single-value
   * constructor.
   */
  public final boolean hasNoInterpolator() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  @Override public final String toString() {
    return "Keyframe{" +
            "startValue=" + startValue +
            ", endValue=" + endValue +
            ", startFrame=" + startFrame +
            ", endFrame=" + endFrame +
            ", interpolator=" + interpolator +
            '}';
  }
}
