/*
 * Animation interpolator driven by a table of evenly spaced samples, with inputs at or beyond the
 * ends pinned to 0 or 1.
 */
package interpolators;

import android.view.animation.Interpolator;

import util.Interpolations;

public abstract class TableInterpolator implements Interpolator {
  public final float step;
  public final float[] values;

  public TableInterpolator(float[] table) {
    this.values = table;
    this.step = 1.0F / (table.length - 1);
  }

  @Override
  public final float getInterpolation(float input) {
    if (input >= 1.0F) {
      return 1.0F;
    } else if (input <= 0.0F) {
      return 0.0F;
    } else {
      // Example: with 5 entries, step is 0.25, and input 0.6 gives i = 2 and a fraction of (0.6 −
      // 0.5) / 0.25 = 0.4. The min keeps i + 1 inside the table.
      int i = Math.min((int) ((values.length - 1) * input),
          values.length - 2);
      float opening = values[i];
      return Interpolations.lerp(values[i + 1],
          opening, (input - i * step) / step, opening);
    }
  }
}
