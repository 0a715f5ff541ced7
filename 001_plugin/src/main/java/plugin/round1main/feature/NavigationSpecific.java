/*
 * Empty marker subtype of FeatureType; it declares no members.
 */
package plugin.round1main.feature;

import teltera.parser.feature.FeatureType;

public interface NavigationSpecific extends FeatureType {
}
