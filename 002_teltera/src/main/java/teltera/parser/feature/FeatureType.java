/*
 * Marks feature types; getName returns the property looked up by the full class name, or the
 * simple class name when that lookup gives null.
 */
package teltera.parser.feature;

import teltera.parser.utils.Utils;

public interface FeatureType {

    static String getName(Class<? extends FeatureType> typeClass) {
        String result = Utils.getProperty(typeClass.getName());
        return result == null ? typeClass.getSimpleName() : result;
    }
}
