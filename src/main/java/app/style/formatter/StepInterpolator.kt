package app.style.formatter

class StepInterpolator {

    /**
     * Replaces all step values with an interpolated value between min and max.
     */
    fun String.replaceSteps(
        min: Float,
        max: Float,
    ): String {
        val stepMatches = stepPattern.findAll(this)
        val numberOfSteps = stepMatches.count()

        var result = this

        // Iterate over each step, replacing in reverse order in order to preserve indices.
        // Because each step may be replaced by a value of a different length, the indices
        // of earlier steps stay valid only if later steps are replaced first.
        stepMatches.toList().reversed().forEachIndexed { index, item ->
            val scale = (numberOfSteps - 1 - index).toFloat() / numberOfSteps
            val interpolatedValue = (scale * max + (1 - scale) * min).toString()
            result = result.replaceRange(item.range, interpolatedValue)
        }
        return result
    }

    companion object {
        /**
         * Matches the surrounding quotes too, so each placeholder becomes a bare JSON number.
         */
        val stepPattern = Regex("\"%\\{step_\\d+\\}\"")
    }
}
