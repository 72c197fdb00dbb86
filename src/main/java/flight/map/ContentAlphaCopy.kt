/*
 * Chooses alpha values for full, medium and low emphasis, with each public method passing its own
 * dark and light value to pickByLuminance and returning what that picks.
 */
package flight.map

import M.P_2
import M.Q_2
import M.X_2
import T.j
import J0.i_2
import m0.t_2

// A second copy of compose material's ContentAlpha (high/medium/disabled by content luminance),
// split off ComposeHelpers; the panel uses the library's ContentAlpha.
object ContentAlphaCopy {
    /**
     * In a dark theme the dark value is chosen when i_2.q of the colour scheme is above 0.5, and
     * in a light theme when it is below 0.5, so exactly 0.5 gives the light value in both.
     */
    fun pickByLuminance(darkThemeValue: Float, lightThemeValue: Float, composer: j): Float {
        var result: Float
        composer.e(-1528360391)
        val colorScheme = (composer.B(X_2.a_5) as t_2).a
        val isDarkTheme = (composer.B(Q_2.a_5) as P_2).h()
        val useDarkValue = if (isDarkTheme) {
            i_2.q(colorScheme) > 0.5
        } else {
            i_2.q(colorScheme) < 0.5
        }
        result = if (useDarkValue) darkThemeValue else lightThemeValue
        composer.E()
        return result
    }

    fun lowEmphasisAlpha(
        token: Int,
        composer: j
    ): Float {
        composer.e(621183615)
        // Both values are 0.38, so the result is 0.38 whichever branch is taken.
        val result = pickByLuminance(0.38f, 0.38f, composer)
        composer.E()
        return result
    }

    fun fullEmphasisAlpha(
        composer: j
    ): Float {
        composer.e(629162431)
        // Example: a dark theme with i_2.q at 0.7 gives 1.0, and at 0.3 gives 0.87.
        val result = pickByLuminance(1.0f, 0.87f, composer)
        composer.E()
        return result
    }

    fun mediumEmphasisAlpha(
        token: Int,
        composer: j
    ): Float {
        composer.e(1999054879)
        // This gives 0.74 or 0.6 by the same rule.
        val result = pickByLuminance(0.74f, 0.6f, composer)
        composer.E()
        return result
    }

}
