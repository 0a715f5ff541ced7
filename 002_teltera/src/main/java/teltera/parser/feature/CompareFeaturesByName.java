/*
 * Orders features alphabetically by name using String.compareTo, so the comparison is
 * case-sensitive.
 */
package teltera.parser.feature;

import java.util.Comparator;

public final class CompareFeaturesByName implements Comparator<Feature> {

    @Override
    public int compare(Feature o1, Feature o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
