package app.map

import annotation.map.MapAnnotation
import com.mapbox.maps.Style

/**
 * Puts into the style the icons of [annotations] that it lacks. The icons are put in when the style loads
 * (AddImagesCoroutine); those that could not be had then are loaded again with the annotations once the server
 * answers, and go into the style here.
 */
internal suspend fun MissionMapFragment.addMissingIcons(style: Style, annotations: List<MapAnnotation>) {
    if (annotations.all { style.hasStyleImage(it.iconId) }) return
    settings.value.getAllIcons().forEach { (id, bitmap) -> if (!style.hasStyleImage(id)) style.addImage(id, bitmap) }
}
