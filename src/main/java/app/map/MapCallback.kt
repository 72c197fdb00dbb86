/*
 * Callback whose integer kind picks the action and the types that value and owner are cast to:
 * fitting the camera to bounds, syncing the pin switch, setting a severity value, opening a
 * full-screen photo, or adding geometry-type equality terms to an expression.
 */
package app.map

import annotation.edit.AnnotationFormBinder
import annotation.edit.AnnotationEditViewModel
import annotation.edit.CheckedChangeAdapter
import app.map.helpers.setCameraForBounds
import app.fullscreenphoto.FullScreenPhotoParams
import app.ui.attachments.ImageAttachmentItem
import annotation2.AnnotationDetailsViewModel
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.extension.style.expressions.generated.Expression
import navigation.NavigationCommand.PhotoAttachmentCommand

/**
 * Dispatches to one of several callbacks, selected by [kind].
 */
class MapCallback(private val kind: Int, private val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                 (owner as MissionMapFragment).mapView.getMapboxMap().setCameraForBounds(
                        value as CoordinateBounds
                    )
            }
            1 -> 
            (owner as AnnotationFormBinder).binding.pinToProjectSwitch.run {
                // The listener is removed while isChecked is set, so the programmatic change does
                // not run the toggle handler; a new adapter is then attached.
                setOnCheckedChangeListener(null)

                isChecked = value as Boolean

                setOnCheckedChangeListener(CheckedChangeAdapter((owner as AnnotationFormBinder).iconHandler))
            }
            2 -> (owner as AnnotationEditViewModel.AnnotationFormState).let {
                it.severityDelegate = value as String
            }
            3 -> (owner as AnnotationDetailsViewModel).settings.navigate(
                FullScreenPhotoParams((value as ImageAttachmentItem).attachment,
            FullScreenPhotoParams.PhotoType.Annotation).run(::PhotoAttachmentCommand)
            )
            else -> for (geom in owner as Array<String>) (value as Expression.ExpressionBuilder).eq {
                geometryType()
                literal(geom)
            }
        }
    }
}
