package teltera.parser.statistics;

import java.util.Map;
import java.util.TreeMap;

/**
 * This class calculates the statistics of given values
 */
public final class Statistics {
  /**
   * Infinite starting values let the first value replace both; with no values getMin and getMax
   * stay infinite.
   */
  private double min = Double.POSITIVE_INFINITY;
  private double max = Double.NEGATIVE_INFINITY;
  private double sum = 0;
  private double sumOfSquares = 0;
  private double size = 0;

  private EquiDepthHistogram eDHistogram;
  private EquiWidthHistogram eWHistogram;
  private Map<Integer, Integer> map;

  public Statistics() {
    eDHistogram = new EquiDepthHistogram(10);
    map = new TreeMap<>();
  }

  /**
   * Add one value in numerical form to this statistic
   *
   * @param value
   *          the numerical value as <code>String</code>
   */
  public void add(final String value) {
    try {
      // Non-numeric or null input throws here, before any total changes, so a rejected value
      // leaves the statistics untouched.
      final double v = Double.parseDouble(value);
      if (max < v) {
        max = v;
      }
      if (v < min) {
        min = v;
      }
      sum += v;
      sumOfSquares += v * v;
      eDHistogram.add(v);
      size++;

      // Keys are truncated toward zero, e.g. 2.9 becomes 2 and -1.7 becomes -1.
      Integer count = map.get((int) v);
      if (count == null) {
        count = 0;
      }
      map.put((int) v, count + 1);
    } catch (final Exception e) {
      // If the given value is not in numerical form, then do nothing
    }
  }

  public double getMin() {
    return min;
  }

  public double getMax() {
    return max;
  }

  public double getAvg() {
    return size > 0 ? sum / size : 0;
  }

  /**
   * Variance := avg( (x - avg(x))^2 ) = avg(x^2) - avg(x)^2 <br>
   * Standard deviation := SQRT( variance ) = SQRT( avg(x^2) - avg(x)^2 )
   *
   * @return Standard deviation
   */
  public double getStd() {
    final double a = getAvg();
    // Example: values 1 and 3 give sumOfSquares / size = 5 and a = 2, so variance 1 and std 1.
    // Rounding can leave a variance slightly below zero, which counts as zero.
    return size > 0 ? Math.sqrt(Math.max(0, sumOfSquares / size - a * a)) : 0;
  }

  public EquiDepthHistogram getEDHistogram() {
    return eDHistogram;
  }

  public EquiWidthHistogram getEWHistogram() {
    // Rebuilt on every call from the truncated integer keys, with at most 10 bins and no more bins
    // than distinct keys.
    eWHistogram = new EquiWidthHistogram(Math.min(10, map.size()), min, max);
    for (final Map.Entry<Integer, Integer> entry : map.entrySet()) {
      for (int i = 0; i < entry.getValue(); i++) {
        eWHistogram.add(entry.getKey());
      }
    }
    return eWHistogram;
  }

  @Override
  public String toString() {
    return "Min: " + getMin() + "\nMax: " + getMax() + "\nAvg: " + getAvg() + "\nStd: " + getStd();
  }

  public Map<Integer, Integer> getDiagramData() {
    return map;
  }
}
