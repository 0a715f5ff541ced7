package teltera.parser.statistics;

import java.util.Random;
import java.util.TreeSet;

/**
 * Implementation of an equi-depth histogram. The buckets are split and merged so that they adjust to the actual data.
 */
public final class EquiDepthHistogram {
  // A bucket is split once it holds more than this factor times the average number of elements per bucket
  private static final double balanceRate = 2f;

  /**
   * Kept ordered by Bucket.compareTo, so iteration runs from the lowest bucket upward.
   */
  private TreeSet<Bucket> set;
  private final int maxSize;
  private double numOfElements;

  public EquiDepthHistogram(final int size) {
    maxSize = size;
    set = new TreeSet<>();
    numOfElements = 0;
  }

  /**
   * Adds the given value into the histogram.
   *
   * @param x
   *          the value
   */
  public void add(final double x) {
    // Counted before placement so the split threshold in balance includes this value.
    numOfElements++;
    Bucket addTo = null;
    if (set.size() == 0) {
      addTo = new Bucket();
      addTo.add(x);
      set.add(addTo);
      return;
    }
    addTo = set.first();
    // Values below or inside the first bucket go there; widening it downward keeps it lowest, so
    // the set order stays valid.
    if (addTo.relation(x) > -1) {
      addTo.add(x);
      balance();
      return;
    }

    // iterate through all buckets to find a place to insert/add the value
    for (final Bucket b : set) {
      if (b.relation(x) == 0) {
        b.add(x);
        balance();
        return;
      }
      addTo = b;
    }
    // A value above every bucket lands in the last bucket visited, which grows upward to reach it.
    addTo.add(x);
    balance();
  }

  /** Balances the histogram which is done through splitting a bucket or merging buckets */
  private void balance() {
    // when a bucket contains more than two times of the totalSize/maxNumber value, then split the bucket
    final double th = numOfElements * balanceRate / maxSize;
    Bucket toSplit = null;
    double size = 0;
    for (final Bucket b : set) {
      // Single-point buckets are never split, because both halves would cover the same point. Only
      // the largest qualifying bucket is split on each call.
      if (b.size() > 1 && b.size() > th && b.getFrom() != b.getTo() && b.size() > size) {
        toSplit = b; // remember bucket
        size = b.size();
      }
    }
    if (toSplit != null) {
      // split bucket into a lower one and a higher one
      final Bucket[] spl = toSplit.split();
      // The old bucket is found by equal bounds, so it must leave before its halves enter.
      set.remove(toSplit);
      set.add(spl[0]);
      set.add(spl[1]);
    }
    // if set is too big, merge two buckets together
    if (set.size() > maxSize) {
      // calculate which two buckets next to each other hold the fewest elements and merge them
      Bucket l = null, r = null, lm = null, rm = null;
      // Slides a window (l, r) over neighbouring buckets; each pair is scored when the next bucket
      // arrives, and the last pair after the loop.
      double min = Double.MAX_VALUE;
      for (final Bucket b : set) {
        if (l == null) {
          l = b;
          continue;
        } else if (r == null) {
          r = b;
          continue;
        } else {
          if (l.size() + r.size() < min) {
            min = l.size() + r.size();
            lm = l;
            rm = r;
          }
        }
        l = r;
        r = b;
      }
      // the last pair has no next bucket to score it in the loop
      if (l.size() + r.size() < min) {
        lm = l;
        rm = r;
      }
      // rm leaves the set before lm grows up to rm's end, so lm's new bounds overlap no remaining
      // bucket.
      set.remove(rm);
      lm.merge(rm);
    }
  }

  public double[] getSizes() {
    // Arrays have maxSize slots; slots beyond the current bucket count stay 0.
    final double[] result = new double[maxSize];
    int idx = 0;
    for (final Bucket b : set) {
      result[idx] = b.size();
      idx++;
    }
    return result;
  }

  public double[] getFroms() {
    final double[] result = new double[maxSize];
    int idx = 0;
    for (final Bucket b : set) {
      result[idx] = b.getFrom();
      idx++;
    }
    return result;
  }

  public double[] getTos() {
    final double[] result = new double[maxSize];
    int idx = 0;
    for (final Bucket b : set) {
      result[idx] = b.getTo();
      idx++;
    }
    return result;
  }

  public double[] getHeights() {
    final double[] result = new double[maxSize];
    int idx = 0;
    for (final Bucket b : set) {
      // A bucket whose from equals to gives Infinity.
      result[idx] = b.size() / (b.getTo() - b.getFrom());
      idx++;
    }
    return result;
  }

  @Override
  public String toString() {
    return set.toString();
  }

  public static void main(final String[] args) {
    // Demo: 10000 integer values from 0 to 9 spread over at most 5 buckets.
    final EquiDepthHistogram hist = new EquiDepthHistogram(5);
    final Random r = new Random(1234567890);
    final int mul = 10;
    for (int i = 0; i < 10000; i++) {
      final double x = r.nextInt(mul);
      hist.add(x);
    }
    System.out.println(hist);
  }
}
