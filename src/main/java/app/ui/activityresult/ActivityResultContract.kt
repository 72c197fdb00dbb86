package app.ui.activityresult

import android.content.Intent
import c.i_2

/**
 * An [ActivityResultContract] defines a contract for converting a type-safe input to an `Intent`
 * and parsing the result.
 *
 * @param I type of the input required to execute this contract
 * @param O result type produced by this contract
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Creates an intent for the given input.
     *
     * @param context Context that can be used to create an intent
     * @param input the input required to execute this contract
     */
    abstract fun createIntent(context: i_2, input: I): Intent

    /**
     * Can be overridden to return a result without starting an activity.
     *
     * @param context Context that can be used to validate the input against.
     * @param input the input required to execute this contract. This is the same `input`
     * passed to [createIntent]
     *
     * @return a non-null value if this contract can make a decision without
     * actually starting an activity; `null` by default.
     */
    open fun getSynchronousResult(
        context: i_2,
        input: I
    ): Output<O>? = null

    /**
     * Converts the result intent and result code to an output of type [O].
     *
     * @param intent result intent
     * @param resultCode result code of the finished activity
     * @return parsed output
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Wraps a result that is available without starting an activity.
     */
    class Output<T>(val value: T)
}
