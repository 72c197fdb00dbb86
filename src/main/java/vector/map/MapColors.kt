package vector.map

import android.graphics.Color

/** Colour of the selected vector feature. */
object MapColors {
    val highlightColor = Color.YELLOW
}

/** The name SourceLayerStyle gives the selected colour. */
object LineColors {
    val SELECTED get() = MapColors.highlightColor
}
