/*
 * FeaturesClient forwards every FeatureService call to the service it wraps, by delegation.
 */
package map.features

class FeaturesClient(val service: FeatureService) : FeatureService by service
