/*
 * Makes map.features.FeaturesClient usable under the features package name.
 */
package features

typealias FeaturesClient = map.features.FeaturesClient
