/*
 * For kind 0 or 1 runs target as a function; for any other kind casts target to T.i0_2<Boolean>
 * and sets its value to false.
 */
package app.picker

class ClickLambda(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> (target as () -> Unit).invoke()
            else -> {
                val popupControl = target as T.i0_2<Boolean>
                popupControl.value = false
            }
        }
    }
}
