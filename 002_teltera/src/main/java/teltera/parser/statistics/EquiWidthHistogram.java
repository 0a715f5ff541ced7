package teltera.parser.statistics;

/**
 * Implementation of an equi-width histogram. An equi-width histogram is a histogram type with equally spaced bins of
 * variable height.
 */
public final class EquiWidthHistogram {

  private final int[] set;
  private final double min, max;

  /**
   * Creates an equi-width histogram.
   *
   * @param size
   *          number of areas
   * @param min
   *          minimal value
   * @param max
   *          maximal value
   */
  public EquiWidthHistogram(final int size, final double min, final double max) {
    // At least one bin is needed before add is called.
    set = new int[size];
    this.min = min;
    this.max = max;
  }

  /**
   * Adds the given value into the histogram.
   *
   * @param value
   *          the value
   */
  public void add(final double value) {
    // Out-of-range values are clamped: at or below min into the first bin, at or above max into
    // the last.
    if (value <= min) {
      set[0]++;
    } else if (value >= max) {
      set[set.length - 1]++;
    } else {
      // Example: min 0, max 10, 5 bins, value 3.7 gives floor(0.37 * 5) = 1.
      set[(int) Math.floor(((value - min) / (max - min)) * (set.length))]++;
    }
  }

  public double[] getFroms() {
    final double[] result = new double[set.length];
    for (int i = 0; i < set.length; i++) {
      // Bin i starts at min + i * width, e.g. bin 1 of 5 on [0, 10] starts at 2.
      result[i] = i * (max - min) / set.length + min;
    }
    return result;
  }

  public double[] getTos() {
    final double[] result = new double[set.length];
    for (int i = 0; i < set.length; i++) {
      result[i] = (i + 1) * (max - min) / set.length + min;
    }
    return result;
  }

  public double[] getSizes() {
    final double[] result = new double[set.length];
    for (int i = 0; i < set.length; i++) {
      result[i] = set[i];
    }
    return result;
  }
}
