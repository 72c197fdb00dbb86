/*
 * Holds the scale bar lengths and a decimal number format.
 */
package mapscale

import java.text.DecimalFormat

object ScaleBarDefaults {
    /** Scale bar lengths in metres, ascending. */
    val steps = listOf(
        1, 2, 5, 10, 20, 50, 100, 200, 500, 1_000, 2_000, 5_000, 10_000, 20_000, 50_000,
        100_000, 200_000, 500_000, 1_000_000, 2_000_000, 5_000_000, 10_000_000
    )
}

class ScaleBarFormatter {
    /**
     * The pattern #.## prints up to two decimals, so 2.5 prints as 2.5 and 3.0 prints as 3.
     */
    val decimalFormat = DecimalFormat("#.##")
}
