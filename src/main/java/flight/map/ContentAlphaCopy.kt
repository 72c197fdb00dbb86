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
     * Returns darkThemeValue when i_2.q of the color scheme is above 0.5 in a dark theme, or below
     * 0.5 in a light one. Exactly 0.5 always gives lightThemeValue.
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

    // Doubles a 16-byte block in GF(2^128), reducing with 0x87 when the top bit was set.
    fun doubleBlock(value: ByteArray): ByteArray {
        if (value.size != 16) {
            throw IllegalArgumentException("value must be a block.")
        }

        val result = ByteArray(16)
        for (i in 0 until 16) {
            val current = value[i].toInt()
            result[i] = ((current shl 1) and 0xFE).toByte()
            if (i < 15) {
                // Carries the top bit of the next byte into bit 0. toInt sign-extends, so shr 7
                // gives -1 or 0 before the mask.
                result[i] = (result[i].toInt() or ((value[i + 1].toInt() shr 7) and 0x01)).toByte()
            }
        }
        // Same sign extension: the mask turns -1 into 0x87 and 0 into 0.
        result[15] = (result[15].toInt() xor ((value[0].toInt() shr 7) and 0x87)).toByte()
        return result
    }

    fun lowEmphasisAlpha(
        token: Int,
        composer: j
    ): Float {
        composer.e(621183615)
        val result = pickByLuminance(0.38f, 0.38f, composer)
        composer.E()
        return result
    }

    fun fullEmphasisAlpha(
        composer: j
    ): Float {
        composer.e(629162431)
        val result = pickByLuminance(1.0f, 0.87f, composer)
        composer.E()
        return result
    }

    fun mediumEmphasisAlpha(
        token: Int,
        composer: j
    ): Float {
        composer.e(1999054879)
        val result = pickByLuminance(0.74f, 0.6f, composer)
        composer.E()
        return result
    }

}
