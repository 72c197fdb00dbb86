package flight.map

import android.graphics.Color

/** Colours of the flight image footprints: white, and yellow for the selected image. */
object DatasetAttachmentState {
    val defaultColor = Color.WHITE
    val selectedColor = Color.YELLOW
}
