/*
 * Gathers stateless helpers in one singleton: packing two floats into one Long, argument and
 * bounds checks that throw standard exceptions, resolving text against the current Compose
 * context, doubling a 16-byte block, converting file Uris, and validating or naming location
 * priorities. It also serves as the layer factory that turns a MapFlight model into a FlightLayer
 * whose source and circle layer share the flight id. No helper keeps state, so calls may come in
 * any order.
 */
package flight.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import android.content.Context
import android.net.Uri
import app.map.layers.LayerFactory
import app.map.layers.LayerGroup
import app.map.layers.LayerModel
import app.tasks.TaskHandler
import app.ui.TextResolver
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import java.io.File
import com.google.android.gms.common.internal.Preconditions

object ComposeHelpers : LayerFactory, TaskHandler {

    /**
     * Puts the raw IEEE bits of x in the high 32 bits and those of y in the low 32; for example
     * x=1f (0x3F800000) and y=2f (0x40000000) give 0x3F80000040000000.
     */
    fun packOffset(x: Float, y: Float): Long {
        val bitsX = x.toRawBits().toLong()
        val bitsY = y.toRawBits().toLong()
        // The mask is needed because toLong sign-extends: for y=-1f the raw Int is negative, and
        // without the mask its upper 32 one-bits would overwrite the half that holds x.
        return (bitsX shl 32) or (bitsY and 0xFFFFFFFFL)
    }

    /**
     * Same layout as packOffset, with width in the high half and height in the low half.
     */
    fun packSize(width: Float, height: Float): Long {
        val bitsWidth = width.toRawBits().toLong()
        val bitsHeight = height.toRawBits().toLong()
        return (bitsWidth shl 32) or (bitsHeight and 0xFFFFFFFFL)
    }

    fun checkIndex(index: Int, list: List<*>) {
        val size = list.size
        // Valid indices run from 0 to size-1, so an empty list rejects every index.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
        }
    }

    fun checkRange(list: List<*>, fromIndex: Int, toIndex: Int) {
        val size = list.size
        // Order is checked first, so (-1, -3) throws IllegalArgumentException rather than
        // IndexOutOfBoundsException; fromIndex equal to toIndex is an allowed empty range.
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
        }
        if (fromIndex < 0) {
            throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
        }
        // toIndex is exclusive, so it may equal size.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
        }
    }

    @OptIn(InternalComposeApi::class)
    fun resolveString(
        textResolver: TextResolver,
        composer: Composer
    ): String {
        // The start and end calls must stay paired around the LocalContext read.
        composer.startReplaceableGroup(1223751199)
        val context = composer.consume(LocalContext)
        val text = textResolver.resolve(context)
        composer.endReplaceableGroup()
        return text
    }

    fun checkNotNull(
        message: String,
        value: Any?
    ) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    // Doubles a 16-byte block in GF(2^128), reducing with 0x87 when the top bit was set.
    fun doubleBlock(value: ByteArray): ByteArray {
        if (value.size != 16) {
            throw IllegalArgumentException("value must be a block.")
        }

        val result = ByteArray(16)
        for (i in 0 until 16) {
            // Each byte is shifted left one place and takes the top bit of the next byte as its
            // low bit; byte 15 gets no carry-in here.
            val current = value[i].toInt()
            result[i] = ((current shl 1) and 0xFE).toByte()
            if (i < 15) {
                result[i] = (result[i].toInt() or ((value[i + 1].toInt() shr 7) and 0x01)).toByte()
            }
        }
        // Byte 0 is sign-extended, so shr 7 yields -1 when its top bit is set and 0 otherwise; the
        // mask then gives 0x87 or 0, which is xored into the last byte.
        result[15] = (result[15].toInt() xor ((value[0].toInt() shr 7) and 0x87)).toByte()
        return result
    }

    /**
     * Returns a [java.io.File] with the given [Uri].
     *
     * @throws [IllegalArgumentException] if the scheme of the Uri is not "file".
     * @throws [IllegalArgumentException] if the path of this Uri is null.
     */
    fun Uri.toFile(): File {
        require(scheme == "file") { "Uri lacks 'file' scheme: $this" }

        val path = requireNotNull(path) { "Uri path is null: $this" }

        return File(path)
    }

    fun checkPriority(priority: Int) {
        val valid = when (priority) {
            Priority.PRIORITY_HIGH_ACCURACY,
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            Priority.PRIORITY_LOW_POWER,
            Priority.PRIORITY_PASSIVE -> true
            else -> false
        }
        // Throws IllegalArgumentException, with the priority in the message, when the value
        // matches none of the four constants.
        Preconditions.checkArgument(valid, "priority %d must be a Priority.PRIORITY_* constant", priority)
    }

    /**
     * Unknown values throw IllegalArgumentException without a message, unlike checkPriority.
     */
    fun priorityName(priority: Int): String {
        return when(priority) {
            Priority.PRIORITY_HIGH_ACCURACY -> "HIGH_ACCURACY"
            Priority.PRIORITY_BALANCED_POWER_ACCURACY -> "BALANCED_POWER_ACCURACY"
            Priority.PRIORITY_LOW_POWER -> "LOW_POWER"
            Priority.PRIORITY_PASSIVE -> "PASSIVE"
            else -> throw IllegalArgumentException()
        }
    }


    override fun create(model: LayerModel): LayerGroup {
        // Throws ClassCastException for any model that is not a MapFlight; the id names the
        // source, the circle layer and the layer's source reference.
        val id = (model as MapFlight).id
        return FlightLayer(
            id = id,
            source = geoJsonSource(id),
            circleLayer = circleLayer(id, id, LayerStyleInit.ATTACHMENT_CIRCLE_INIT)
        )
    }

    override fun handle(task: Task<*>): Any? {
        return null
    }
}
