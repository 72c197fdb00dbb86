/*
 * Marker interface for the analytics service; it declares no members.
 */
package analytics

interface AnalyticsService
