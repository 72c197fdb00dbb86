package util

import android.util.TypedValue
import android.view.View

/** [dp] density-independent pixels in the view's screen pixels. */
fun dpToPx(view: View, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics)
