package app.map.layers

/** A layer of the mission map as the view model describes it; [id] names it across updates. */
interface LayerModel {
    val id: String
}
