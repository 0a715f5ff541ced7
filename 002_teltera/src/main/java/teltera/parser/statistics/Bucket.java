package teltera.parser.statistics;

import java.util.Collection;
import java.util.LinkedList;

/** A bucket is an interval with elements having a value within it. */
public final class Bucket implements Comparable<Bucket> {
  /**
   * The interval is meaningful only after the first add; until then from and to are 0 and elements
   * is null.
   */
  private double from, to; // bucket intervall
  private Collection<Double> elements;

  /**
   * Adds the given value to the set of elements in the bucket. Moreover the interval is adjusted if necessary.
   *
   * @param x
   *          The value to add.
   */
  public void add(final double x) {
    // The first value opens the bucket as the single point [x, x]; later values can only widen it.
    if (elements == null) {
      elements = new LinkedList<>();
      from = x;
      to = x;
    } else {
      if (x < from) {
        from = x;
      } else if (to < x) {
        to = x;
      }
    }
    elements.add(x);
  }

  /**
   * This method rates if the value is in the interval of the bucket or not.
   *
   * @param x
   *          the value to rate.
   * @return 1 if the value is lower than the bucket's interval,
   *         0 if the value is in the bucket's interval,
   *         -1 if the value is higher than the bucket's interval
   */
  public int relation(final double x) {
    // The interval is half-open, [from, to): a value equal to to counts as higher and returns -1.
    if (x < from) {
      return 1;
    } else if (x == from || (from < x && x < to)) {
      return 0;
    }
    return -1;
  }

  /**
   * This method returns an array of two sub buckets: one lower and one higher bucket.
   *
   * @return
   *          an array of two sub buckets: one lower and one higher bucket.
   */
  public Bucket[] split() {
    // Halves meet at the midpoint, e.g. [0, 10] gives [0, 5) and [5, 10]; values equal to 5 or 10
    // go to the right half.
    Bucket l = new Bucket(), r = new Bucket();
    l.from = from;
    l.to = (to + from) / 2;
    r.from = l.to;
    r.to = to;
    l.elements = new LinkedList<>();
    r.elements = new LinkedList<>();
    for (double x : elements) {
      if (l.relation(x) == 0) {
        l.elements.add(x);
      } else {
        r.elements.add(x);
      }
    }
    return new Bucket[] { l, r };
  }

  /**
   * Two buckets could be merged together when they are lying next to each other without any space between them.
   *
   * @param b
   *          another <code>Bucket</code>
   */
  public void merge(final Bucket b) {
    // The result spans both intervals whatever lies between them; b keeps its own elements.
    from = Math.min(from, b.from);
    to = Math.max(to, b.to);
    for (double x : b.elements) {
      elements.add(x);
    }
  }

  /**
   * Two buckets are only comparable when they are disjunct (not intersections of one bucket is in the other).
   *
   * @param b
   *          another <code>Bucket</code>
   * @return This method returns
   *          -1 if the bucket is lower than the given bucket,
   *          0 if they are equal,
   *          1 if the bucket is higher then the given bucket
   *          (in all other cases it is undefined what happens)
   */
  @Override
  public int compareTo(final Bucket b) {
    // A TreeSet uses this ordering, so buckets with equal from and to count as one element there.
    if (from < b.from || to < b.to) {
      return -1;
    } else if (from == b.from && to == b.to) {
      return 0;
    }
    return 1;
  }

  public double getFrom() {
    return from;
  }

  public double getTo() {
    return to;
  }

  /**
   * Valid only after add, split or merge has set elements; before that it is null.
   */
  public double size() {
    return elements.size();
  }

  @Override
  public String toString() {
    // Density is count divided by width; a single-point bucket gives Infinity.
    return "\n(" + elements.size() / (to - from) + " " + elements.size() + "-[" + from + ":" + to + "])" + elements;
  }
}
