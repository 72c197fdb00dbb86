/*
 * Small independent helpers that share no state. Some copy flat Any? arrays with a pair or an
 * element inserted or removed, and some compare or bounds-check byte ranges or close a Closeable
 * without hiding an earlier error. Others bridge a Flow to LiveData, measure and convert screen
 * distances, flatten a tree of layout items down to one item type, and pad an AnimatorSet to its
 * longest child.
 */
package app.map.layers

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import com.fendefen.sdk.maps.model.LayoutGcp
import com.fendefen.sdk.maps.model.LayoutGroup
import com.fendefen.sdk.maps.model.LayoutTile
import com.fendefen.sdk.maps.model.LayoutVectorTiles
import com.fendefen.sdk.maps.model.LayoutItem
import java.io.Closeable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import okio.ByteString

/**
 * Builds a copy two slots longer in which everything from index onward moves right by two, e.g.
 * [a,b,c] with index 1 gives [a,first,second,b,c]; index must lie in 0..size or copyInto throws.
 */
fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?>  {
    val newArray = arrayOfNulls<Any?>(array.size +2)
    array.copyInto(newArray, 0, 0, index)
    array.copyInto(newArray, index + 2, index, array.size)
    newArray[index] = first
    newArray[index + 1] = second
    return newArray
}

/**
 * Copies the array minus the slots at index and index+1, e.g. [a,b,c,d] with index 1 gives [a,d];
 * index+2 must not exceed size.
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
    val newArray = arrayOfNulls<Any?>(array.size - 2)
    array.copyInto(newArray, 0, 0, index)
    array.copyInto(newArray, index, index + 2, array.size)
    return newArray
}

/**
 * Same as removePair but drops only the single slot at index, e.g. [a,b,c] with index 0 gives
 * [b,c].
 */
fun removeElement(index: Int, array: Array<Any?>): Array<Any?> {
    val newArray = arrayOfNulls<Any?>(array.size - 1)
    array.copyInto(newArray, 0, 0, index)
    array.copyInto(newArray, index, index + 1, array.size)
    return newArray
}

/**
 * Stops at the first differing byte; a byteCount of 0 returns true, and both offset ranges must
 * lie inside their arrays or indexing throws.
 */
fun regionEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

fun <T> Flow<T>.stateFlowToLiveData(): LiveData<T> {
    val context = EmptyCoroutineContext
    // The builder collects the flow while observed and keeps collecting 5000 ms after the last
    // observer leaves.
    val liveData = liveData(context, 5000L) { collect { emit(it) } } as MediatorLiveData<T>
    // StateFlow는 현재 값을 즉시 반영한다
    if (this is StateFlow<*>) {
        val isMainThread = ArchTaskExecutor.getInstance().isMainThread
        @Suppress("UNCHECKED_CAST")
        val value = (this as StateFlow<T>).value
        // setValue is allowed only on the main thread, so other threads post the value to be set
        // later.
        if (isMainThread) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }
    return liveData
}

fun checkBounds(size: Long, offset: Long, byteCount: Long)  {
    // OR-ing the two values is negative when either is, which rejects both negatives in one test;
    // comparing size - offset avoids overflowing offset + byteCount, e.g. size 10, offset 8,
    // byteCount 3 gives 2 < 3 and throws.
    if (((offset or byteCount) < 0 || offset > size || size - offset < byteCount)) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun Closeable?.closeQuietly(cause: Throwable?)  {
    if (this == null) {
        return
    }
    // With no cause, a close failure propagates; with a cause, it is attached to the cause as
    // suppressed so the first error stays the one thrown.
    if (cause == null) {
        this.close()}else {
        try {
            this.close()
        } catch (e2: Throwable) {
            cause.addSuppressed(e2)
        }
    }
}

fun distance(x1: Float, y1: Float, x2: Float, y2: Float) : Float {
    // Computed in double via hypot, e.g. (0,0) to (3,4) gives 5.
    return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}


fun View.dpToPx(dp: Float): Float {
    // Scales by the display density, e.g. 8 dp at density 2.0 gives 16 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}

fun flattenVectorTiles(layers: List<LayoutItem>): ArrayList<LayoutItem> {
    // Depth-first and order-preserving: groups are descended into, vector tile items are kept, and
    // all other items are dropped.
    return layers.flatMapTo(ArrayList()) { layer ->
        when (layer) {
            is LayoutGroup -> {
                flattenVectorTiles(layer.layers)
            }
            is LayoutVectorTiles -> listOf(layer)
            else -> emptyList()
        }
    }
}

fun flattenTiles(layers: List<LayoutItem>): ArrayList<LayoutItem> {
    // Same walk as flattenVectorTiles but keeps LayoutTile items.
    return layers.flatMapTo(ArrayList()) { layer ->
        when (layer) {
            is LayoutGroup -> {
                flattenTiles(layer.layers)
            }
            is LayoutTile -> listOf(layer)
            else -> emptyList()
        }
    }
}

fun flattenGcps(layers: List<LayoutItem>): ArrayList<LayoutItem> {
    // Same walk but keeps LayoutGcp items.
    return layers.flatMapTo(ArrayList()) { layer ->
        when (layer) {
            is LayoutGroup -> {
                flattenGcps(layer.layers)
            }

            is LayoutGcp -> listOf(layer)
            else -> emptyList()
        }
    }
}

fun extractBits(value: Int, shift: Int): Int {
    // Keeps five bits after the shift, so the result is in 0..31, e.g. value 992 with shift 5
    // gives 31.
    return (value shr shift) and 0x1f
}

fun AnimatorSet.playAnimatorsTogether(animatorList: ArrayList<Animator>) {
    // Longest end time is delay plus duration, e.g. (100 ms, 200 ms) and (0, 500 ms) give 500.
    var longest : Long = 0
    for (animator in animatorList) {
        var startDelay = animator.startDelay
        longest = Math.max(longest, startDelay+animator.duration)
    }
    val zeroAnimator: ValueAnimator = ValueAnimator.ofInt(0, 0)
    zeroAnimator.setDuration(longest)
    // A do-nothing animator of that length goes first, so the set lasts as long as its longest
    // child; the caller's list is modified.
    animatorList.add(0, zeroAnimator)
    this.playTogether(animatorList)
}

// -1234567890은 값이 지정되지 않았음을 뜻한다
fun ByteString.intOrDefault(i: Int): Int {
    // Otherwise falls back to the byte string's length.
    return if (i != -1234567890) i else this.size
}
