package app.map.layers

import K1.v_2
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
import n8.B0_2
import n8.D_2
import q8.P_2

/**
 * Returns a new array two slots longer with first and second at index and index+1. Later items
 * shift right by two. index must be in 0..array.size. Example: [a, b] at index 1 gives [a, first,
 * second, b].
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
 * Returns a copy without the slots at index and index+1, so index+1 must be below array.size.
 */
fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
    val newArray = arrayOfNulls<Any?>(array.size - 2)
    array.copyInto(newArray, 0, 0, index)
    array.copyInto(newArray, index, index + 2, array.size)
    return newArray
}

fun removeElement(index: Int, array: Array<Any?>): Array<Any?> {
    // An empty array throws here, because the new size would be -1.
    val newArray = arrayOfNulls<Any?>(array.size - 1)
    array.copyInto(newArray, 0, 0, index)
    array.copyInto(newArray, index, index + 1, array.size)
    return newArray
}

/**
 * There is no bounds check, so both ranges must fit inside their arrays. A byteCount of zero or
 * less returns true.
 */
fun regionEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

fun <T> q8.f_2<T>.stateFlowToLiveData(): androidx.lifecycle.h_2<T> {
    val context = T7.h_2.q
    val block = androidx.lifecycle.l_2(this, null)
    val liveData = androidx.lifecycle.h_2<T>()
    val supervisorJob = B0_2(null)
    val mainDispatcher = s8.s_2.a.U0()
    val scope = D_2.a(T7.f_2.a_2.a_3.d(mainDispatcher, context).o0(supervisorJob))
    liveData.m = androidx.lifecycle.c_2(liveData, block, 5000L, scope, v_2(1, liveData))
    // StateFlow는 현재 값을 즉시 반영한다
    if (this is P_2<*>) {
        val isMainThread = o.b_2.C().D()
        @Suppress("UNCHECKED_CAST")
        val value = (this as P_2<T>).value
        if (isMainThread) {
            liveData.i(value)
        } else {
            liveData.j(value)
        }
    }
    return liveData
}

fun checkBounds(size: Long, offset: Long, byteCount: Long)  {
    // (offset or byteCount) is negative when either value is negative. Comparing size - offset
    // instead of offset + byteCount avoids Long overflow. Example: size 10 and offset 4 allow
    // byteCount 6 but reject 7.
    if (((offset or byteCount) < 0 || offset > size || size - offset < byteCount)) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * With no cause, a close failure propagates. With a cause, the failure is added as suppressed so
 * the first exception stays the one reported. A null receiver does nothing.
 */
fun Closeable?.closeQuietly(cause: Throwable?)  {
    if (this == null) {
        return
    }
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
    // hypot avoids the overflow and underflow of squaring by hand. Example: (0,0) to (3,4) gives
    // 5.
    return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}


fun View.dpToPx(dp: Float): Float {
    // Scales by screen density: at density 2.0, 8dp gives 16px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}

/**
 * Recurses into groups at any depth and keeps depth-first order. Other item types are dropped.
 */
fun flattenVectorTiles(layers: List<LayoutItem>): ArrayList<LayoutItem> {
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

fun t.b_2.getBackground(): t.c_2 {
    return ((this as t.a_2.a).a as t.c_2)
}

fun extractBits(value: Int, shift: Int): Int {
    // Keeps five bits. Example: value 0x3E0 with shift 5 gives 31.
    return (value shr shift) and 0x1f
}

fun t.b_2.setRadius(radius: Float) {
    val nativeView = this as t.a_2.a
    val d : t.c_2 =  this.getBackground()
    val useCompatPadding = nativeView.`this$0`.useCompatPadding
    val preventCornerOverlap = nativeView.`this$0`.preventCornerOverlap
    // Redraws only when radius or a flag changed. Padding is recomputed either way.
    if (radius != d.e || d.f != useCompatPadding || d.g != preventCornerOverlap) {
        d.e = radius
        d.f = useCompatPadding
        d.g = preventCornerOverlap
        d.b(null)
        d.invalidateSelf()
    }
    this.updatePadding()
}

fun t.b_2.updatePadding() {
    val nativeView = this as t.a_2.a
    if (!nativeView.`this$0`.useCompatPadding) {
        nativeView.a(0, 0, 0, 0)
        return
    }
    val d : t.c_2 =  this.getBackground()
    val radius = (d.e)
    val elevation = (d.a)
    val backgroundOverlaps = nativeView.`this$0`.preventCornerOverlap
    // Rounded up to whole pixels, so 3.2 becomes 4.
    val hPadding = Math.ceil(t.d_2.a(radius, elevation, backgroundOverlaps).toDouble()).toInt()
    val vPadding = Math.ceil(t.d_2.b(radius, elevation, backgroundOverlaps).toDouble()).toInt()
    nativeView.a(hPadding, vPadding, hPadding, vPadding)
}

/**
 * Adds to the front of the list a 0-to-0 animator that lasts until the latest start delay plus
 * duration. The set then runs at least that long. Example: delays 100 and 0 with durations 200 and
 * 250 give 300. The caller's list is modified. An empty list gets a zero-length animator.
 */
fun AnimatorSet.playAnimatorsTogether(animatorList: ArrayList<Animator>) {
    var longest : Long = 0
    for (animator in animatorList) {
        var startDelay = animator.startDelay
        longest = Math.max(longest, startDelay+animator.duration)
    }
    val zeroAnimator: ValueAnimator = ValueAnimator.ofInt(0, 0)
    zeroAnimator.setDuration(longest)
    animatorList.add(0, zeroAnimator)
    this.playTogether(animatorList)
}

// -1234567890은 값이 지정되지 않았음을 뜻한다
fun c9.i_2.intOrDefault(i: Int): Int {
    return if (i != -1234567890) i else this.h()
}
