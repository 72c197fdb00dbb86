/*
 * Holds two untyped values that callers must cast according to the constructor that built them.
 * The no-argument constructor builds one formatter and stores two zoned copies of it. The other
 * constructor stores views instead.
 */
package app.screens

import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

class DateFormatHolder {
    val localFormatter: Any
    val utcFormatter: Any

    constructor() {
        // appendLocalized with SHORT for both date and time gives the default locale's short
        // pattern; withZone returns new formatters, so the two fields never share a zone.
        val formatter: DateTimeFormatter = (DateTimeFormatterBuilder().appendLocalized(
            FormatStyle.SHORT,
            FormatStyle.SHORT
        )).toFormatter(
            Locale.getDefault()
        )
        localFormatter = formatter.withZone(ZoneId.systemDefault())
        utcFormatter = formatter.withZone(ZoneId.of("UTC"))
    }

    // The same two slots also hold a card view and its text view.
    constructor(card: MaterialCardView, text: TextView) {
        localFormatter = card
        utcFormatter = text
    }
}
