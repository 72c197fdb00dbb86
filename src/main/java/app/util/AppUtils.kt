package app.util

import android.view.View
import androidx.core.view.allViews
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import l0.Offset
import l0.Rect
import l0.Size
import q6.Template
import x.AnimationState
import x.AnimationVector1D

/**
 * Uses offset as the top-left corner. For example, offset (10, 20) with size 30×40 gives right 40
 * and bottom 60.
 */
fun Rect(offset: Offset, size: Size): Rect =
    Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)

/**
 * A non-null func wins over every other case. A null value with no func goes to the CharSequence
 * append, which writes "null".
 */
fun StringBuilder.appendValue(value: Any?, func: ((Any?) -> CharSequence)?) {
    when {
        func != null -> append(func(value))
        value !is CharSequence && value != null -> {
            when (value) {
                is Char -> append(value)
                else -> append(value.toString())
            }
        }
        else -> append(value as CharSequence?)
    }
}

/**
 * Runs the actions stored on this view and on every view below it, each list in reverse order.
 */
fun View.runPendingActions() {
    for (v in allViews) {
        val actions = v.getOrCreateViewState().actions
        for (i in actions.lastIndex downTo 0) {
            actions[i].run()
        }
    }
}

/**
 * Closes [closeable] if it is not null, ignoring any [IOException].
 */
public fun closeQuietly(closeable: InputStream?): Unit {
    try {
        closeable?.close()
    } catch (_: IOException) { }
}

/**
 * Copies this state with a new [value], keeping the velocity and timing of the original.
 */
fun AnimationState<Float, AnimationVector1D>.copyWithValue(value: Float): AnimationState<Float, AnimationVector1D> =
    AnimationState(
        typeConverter,
        value,
        AnimationVector1D(velocityVector.value),
        lastFrameTimeNanos,
        finishedTimeNanos,
        isRunning
    )

fun View.getOrCreateViewState(): StatusCache {
    // The state is kept in a view tag, so it is created once per view and then reused.
    val existing = getTag(R.id.view_state_aggregated) as StatusCache?
    if (existing != null) return existing
    return StatusCache().also { setTag(R.id.view_state_aggregated, it) }
}

/**
 * Reads the whole stream as text. A null stream is rejected with an [IOException].
 */
@Throws(IOException::class)
fun readStreamToString(stream: InputStream?): String {
    if (stream == null) {
        throw IOException("Input stream must not be null")
    }
    // InputStreamReader without a charset decodes with the platform default.
    val reader: Reader = BufferedReader(InputStreamReader(stream))
    // Reads in chunks of 1024 chars. A 2500-char stream takes three reads before -1 ends the loop.
    val buffer = CharArray(1024)
    val builder = StringBuilder()
    while (true) {
        val read = reader.read(buffer)
        if (read == -1) {
            return builder.toString()
        }
        builder.append(buffer, 0, read)
    }
}

/**
 * Always throws.
 */
fun unsupportedDraw(
    target: Template,
    start: Float,
    end: Float,
) {
    throw NullPointerException()
}
