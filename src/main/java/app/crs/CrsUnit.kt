/*
 * Immutable unit value with an optional name and conversion factor.
 */
package app.crs

data class CrsUnit(
    val name: String?,
    val conversionFactor: Double?,
)
