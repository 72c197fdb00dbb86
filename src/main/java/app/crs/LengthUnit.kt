package app.crs

/** A length unit a CRS axis can be measured in, with the symbol shown after a value. */
enum class LengthUnit(val symbol: String) {
    METERS("m"),
    FEET("ft"),
    FEET_US("US ft"),
}
