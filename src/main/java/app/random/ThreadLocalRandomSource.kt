/*
 * Each newRandom call returns the Random kept by its RandomThreadLocalPatch holder, instead of
 * creating a new one.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : RandomProvider() {
    private val threadRandom = RandomThreadLocalPatch()

    override fun newRandom(): Random {
        return threadRandom.get()
    }
}
