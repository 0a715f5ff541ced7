/*
 * Empty marker subtype of FeatureType, passed as type by email features.
 */
package plugin.round1main.feature;

import teltera.parser.feature.FeatureType;

public interface EmailSpecific extends FeatureType {
}
