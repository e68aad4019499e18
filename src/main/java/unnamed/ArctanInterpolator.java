/*
 * Eases animation progress along an arctangent curve: the input is raised to a power, scaled,
 * passed through atan and then normalized.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ArctanInterpolator implements Interpolator {

  private float exponent = 2.0f;
  private float steepness = 20.0f;
  private double tangentScale;

  public ArctanInterpolator() {
    computeScale();
  }

  private void computeScale() {
    tangentScale = 1.0 / Math.atan(steepness);
  }

  @Override public float getInterpolation(float input) {
    // Dividing by atan(steepness) maps 1 to 1. For example, 0.5 gives atan(0.25 × 20) / atan(20) =
    // atan(5) / atan(20) ≈ 0.90.
    return (float) (Math.atan(Math.pow(input, exponent) * steepness) * tangentScale);
  }
}
