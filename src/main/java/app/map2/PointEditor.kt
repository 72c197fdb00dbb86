package app.map2

/** Edits the points of an [EditionState] on the map, from [start] until [stop]. */
interface PointEditor {
    fun start(editionState: EditionState)

    fun stop()
}
