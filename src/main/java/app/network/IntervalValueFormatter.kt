package app.network

/** Writes an interval bound as Float.toString does (1f -> "1.0"). */
internal class IntervalValueFormatter : (Float) -> CharSequence {
    override fun invoke(value: Float): CharSequence = value.toString()
}
