package teltera.parser.feature;

import java.util.Comparator;

/**
 * Orders features by the name of their type, then by their own name.
 */
public final class CompareFeaturesByTypeAndName implements Comparator<Feature> {

    private final CompareFeaturesByName byName = new CompareFeaturesByName();

    @Override
    public int compare(Feature o1, Feature o2) {
        int byType = o1.getType().getName().compareTo(o2.getType().getName());
        return byType != 0 ? byType : byName.compare(o1, o2);
    }
}
