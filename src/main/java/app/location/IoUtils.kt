/*
 * Collects small independent helpers: Compose state factories, a fragment permission check,
 * little-endian integer writing and reading on streams, zlib inflate and deflate of byte arrays,
 * and a '%s' formatter that tolerates misbehaving arguments. readLittleEndianLong relies on
 * readBytes to fill its buffer completely. inflate expects the caller to know both the compressed
 * and the uncompressed size up front.
 */
package app.location

import android.content.pm.PackageManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.Flow
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

object IoUtils : Continuation<Any?, Any?> {

    /**
     * Ignores the task and always yields null, so a chain using it discards the previous result.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }
}

fun createFlow(block: () -> Any?): Flow<Any?> {
    return snapshotFlow(block)
}

fun createSnapshot(calculation: () -> Any?): State<Any?> = derivedStateOf(calculation)

fun createState(value: Any?): MutableState<Any?> = createStateHolder(value, structuralEqualityPolicy())

fun createStateHolder(value: Any?, y0: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, y0)

/**
 * Returns true as soon as any single permission is granted, and false for an empty array.
 */
fun Fragment.hasPermissions(perm: Array<String>) = perm.any {
    ContextCompat.checkSelfPermission(requireContext(), it) ==
            PackageManager.PERMISSION_GRANTED
}

/**
 * Remembers one MutableState per call site, creating it only when the slot is empty. It then
 * overwrites the state's value with the argument on every run, so the state holds the latest value
 * passed in.
 */
@Suppress("UNCHECKED_CAST")
fun rememberMutableState(value: Any?, composer: Composer)
        : MutableState<Any?> {
    composer.startReplaceableGroup(-1058319986)
    composer.startReplaceableGroup(-492369756)
    var rememberedValue = composer.rememberedValue()
    // Composer.Empty marks a slot that has nothing remembered yet. Only in that case is a new
    // holder created and stored.
    if (rememberedValue === Composer.Empty) {
        rememberedValue = createStateHolder(value, structuralEqualityPolicy())
        composer.updateRememberedValue(rememberedValue)
    }
    composer.endReplaceableGroup()
    val state = rememberedValue as MutableState<Any?>
    // Under structural equality, writing an equal value on a later run does not count as a change.
    state.value = value
    composer.endReplaceableGroup()
    return state
}

fun ByteArrayOutputStream.writeShort(value: Int) = writeLittleEndian(value.toLong(),2)

/**
 * Writes the lowest `bytes` bytes of value, least significant first. For example,
 * writeShort(0x1234) emits 0x34 then 0x12, and any higher bytes are dropped.
 */
fun ByteArrayOutputStream.writeLittleEndian(value: Long, bytes: Int) {
    val bb = ByteArray(bytes)
    for (i in 0 until bytes) {
        bb[i] = ((value shr 8 * i) and 0xFF).toByte()
    }
    write(bb)
}
/**
 * Reads exactly size bytes and rebuilds the value least significant first. Masking with 0xFF stops
 * sign extension, so the bytes 0xFF, 0x00 yield 255 rather than -1.
 */
fun InputStream.readLittleEndianLong(size: Int): Long {
    val bb = readBytes(size)
    var value: Long = 0
    for (i in 0 until size) {
        val i1 = bb[i]
        value +=
            ((i1.toLong() and 0xFF) shl (i shl 3))
    }
    return value
}

/**
 * Decompresses exactly inSize bytes from this stream into a new array of outSize bytes, reading at
 * most 2048 bytes at a time. It throws IllegalStateException if the stream ends early, the data is
 * malformed, or the inflater never reaches the end of the compressed data. Output longer than
 * outSize leaves the inflater unfinished and so fails the final check. Shorter output leaves
 * trailing zeros in the returned array.
 */
fun FileInputStream.inflate(inSize: Int, outSize: Int): ByteArray {
    val inflater = Inflater()
    try {
        val buf = ByteArray(outSize)
        val tmp = ByteArray(2048)
        var outTotal = 0
        var inTotal = 0
        while (!inflater.finished()
            && !inflater.needsDictionary()
            && inTotal < inSize
        ) {
            // Never asks for more than remains of inSize, so any bytes after the compressed block
            // stay unread in the stream.
            val inReadBytes = read(tmp, 0, minOf(tmp.size, inSize - inTotal))
                check(inReadBytes >= 0) {
                    "Invalid zip data. Stream ended after $inTotal " +
                            "bytes. Expected $inSize bytes"
                }
            inflater.setInput(tmp, 0, inReadBytes)
            val bufRemaining = buf.size - outTotal
            try {
                val outReadBytes = inflater.inflate(buf, outTotal, bufRemaining)
                outTotal += outReadBytes
                inTotal += inReadBytes
            } catch (e: DataFormatException) {
                throw IllegalStateException(e.message)
            }
        }
            check(inTotal == inSize) {
                "Didn't read enough bytes during decompression. " +
                        "expected=$inSize actual=$inTotal"
            }
        check(inflater.finished()) { "Inflater did not finish" }
        return buf
    } finally {
        // end() frees the inflater's native memory on every path, including failed checks.
        inflater.end()
    }
}

/**
 * Loops because read may return fewer bytes than asked for. A -1 before size bytes have arrived
 * fails the check.
 */
fun InputStream.readBytes(size: Int): ByteArray {
    val bb = ByteArray(size)
    var offset = 0
    while (offset < size) {
        val read = read(bb, offset, size - offset)
            check(read >= 0) { "Not enough bytes to read: $size" }
        offset += read
    }
    return bb
}

@Throws(IOException::class)
fun ByteArray.deflate(): ByteArray {
    // BEST_SPEED trades compression ratio for speed. Closing the stream through use writes out the
    // remaining compressed data before the bytes are taken. end() is needed because
    // DeflaterOutputStream does not end a deflater that was passed in to it.
    val deflater = Deflater(Deflater.BEST_SPEED)
    val byteOutputStream = ByteArrayOutputStream()
    try {
        DeflaterOutputStream(byteOutputStream, deflater).use { zipStream -> zipStream.write(this) }
    } finally {
        deflater.end()
    }
    return byteOutputStream.toByteArray()
}

/**
 * Replaces each '%s' in template with the next argument in order and never throws because of an
 * argument. null becomes "null", and a toString that throws is logged and replaced by a marker
 * naming the class. For example, ("a %s b", 1, 2) gives "a 1 b [2]", and placeholders left over
 * stay as literal text.
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    var arg: String?
    for (i in values.indices) {
        val value = values[i]
        arg =
            if (value == null) {
                "null"
            } else {
                try {
                    value.toString()
                } catch (e: Exception) {
                    val objectToString =
                        (value.javaClass.name
                                + '@'
                                + Integer.toHexString(System.identityHashCode(value)))

                    Logger.getLogger("com.google.common.base.Strings")
                        .log(
                            Level.WARNING,
                            "Exception during lenientFormat for $objectToString",
                            e)
                    "<$objectToString threw ${e.javaClass.name}>"
                }
            }
        values[i] = arg
    }

    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * args.size)
    var templateStart = 0
    var i = 0
    while (i < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i++])

        // Skips the two placeholder characters so the next search starts after them.
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
        builder.append(" [")
        builder.append(args[i++])
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}
