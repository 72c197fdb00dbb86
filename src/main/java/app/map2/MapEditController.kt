/*
 * Drives the map's geometry editing mode. It swaps the info toolbar for an edit toolbar, picks a
 * renderer and a point editor for the requested geometry kind, and turns the edited points into a
 * GeoJSON geometry when the user validates. Progress is kept in a StateHolder rather than in the
 * controller, so a rebuilt controller resumes the same edition and reopens the discard dialog if
 * it was showing. The EditionState handed to the editor is the same instance held in that state,
 * so every tap or drag is already stored there.
 */
package app.map2

import mapstate.MapUi
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fendefen.infield.R
import com.fendefen.infield.map.CustomMapView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import flight.map.LayerStyleInit
import map.renderer.CircleRenderer
import map.renderer.LineRenderer
import map.renderer.PolygonRenderer
import map.renderer.Renderer
import snap.DefaultSnapStrategy

class MapEditController(
    private val context: Context,
    private val mapView: CustomMapView,
    private val mapboxMap: MapboxMap,
    private val style: Style,
    private val infoToolbar: MaterialToolbar,
    private val editToolbar: MaterialToolbar,
    val stateHolder: StateHolder,
    val listener: EditListener
) {
    /**
     * Set together with renderer by applyState and cleared by exitEdition; null while idle.
     */
    private var activeEditor: PointEditor? = null
    private var renderer: Renderer? = null

    val color = ContextCompat.getColor(mapView.context, R.color.text)

    /**
     * Callbacks to the host; on validation onAnnotationDeselected is called before
     * onGeometryCreated.
     */
    interface EditListener {
        fun onGeometryCreated(geo: Geometry)
        fun onSelectionReset()
        fun onAnnotationDeselected()
    }

    /**
     * Holds what has to be restored when a new controller is built: the edit state and whether the
     * discard dialog was open (isValid).
     */
    class StateHolder {
        /**
         * Idle unless an edition is in progress; exitEdition resets it to Idle.
         */
        var state: EditState = EditState.Idle
        /**
         * Set when the discard dialog is shown and cleared by its cancel listener; a controller
         * built while it is true shows the dialog again.
         */
        var isValid: Boolean = false
        /**
         * The map's mode as the layer panel reads it: an annotation whose geometry is being edited is
         * [MapUi.Mode.Browsing.Selected], which keeps it hidden from its layer under the editor.
         */
        val mode: MapUi.Mode
            get() = when (val edit = state) {
                is EditState.EditingState.UpdatingState -> MapUi.Mode.Browsing.Selected(edit.annotationId)
                is EditState.Idle -> MapUi.Mode.Browsing.Idle
                else -> MapUi.Mode.Editing
            }
    }

    /**
     * AddingState produces a new geometry and UpdatingState edits the annotation with
     * annotationId; both carry the geometry kind and the live EditionState.
     */
    sealed class EditState {
        object Idle : EditState()
        sealed class EditingState(val kind: GeometryType, val edition: EditionState) : EditState() {
            class AddingState(kind: GeometryType, edition: EditionState) : EditingState(kind, edition)
            class UpdatingState(kind: GeometryType, edition: EditionState, val annotationId: String) :
                EditingState(kind, edition)
        }
    }

    /**
     * Rebuilding from the holder re-enters an interrupted edition with its points and reopens a
     * pending discard dialog, both before the toolbar listeners are attached.
     */
    init {
        when(val state = stateHolder.state) {
            is EditState.EditingState -> applyState(state)
            else -> Unit
        }

        if (stateHolder.isValid) {
            showDiscardDialog()
        }

        setupToolbar()
    }

    private fun setupToolbar() {
        // on quitte
        editToolbar.setNavigationOnClickListener(ToggleClickListener(this))

        // The menu click validates: it builds the geometry for the current kind and leaves
        // edition, but with too few points it returns false and stays in edition without notifying
        // the listener.
        editToolbar.setOnMenuItemClickListener {
            // on validate
            val state = stateHolder.state
            if (state is EditState.EditingState) {
                val points = state.edition.points
                val geometry: Geometry =
                    when (state.kind) {
                        // A point geometry takes the first edited point; an empty list yields
                        // null.
                        GeometryType.POINT -> points.firstOrNull()
                        GeometryType.LINE -> if (points.size >= 2) LineString.fromLngLats(points.toList()) else null
                        // The ring is closed by repeating the first point, e.g. A, B, C gives the
                        // ring A, B, C, A; fewer than three points yield null.
                        GeometryType.POLYGON ->
                            if (points.size >= 3) Polygon.fromLngLats(listOf(points + points.first())) else null
                    } ?: return@setOnMenuItemClickListener false
                listener.onAnnotationDeselected()
                listener.onGeometryCreated(geometry)
                exitEdition()
            }
            true
        }
    }

    fun exitEdition() {
        // Also works when idle, because editor and renderer are then null and their calls are
        // skipped.
        editToolbar.visibility = View.GONE
        infoToolbar.isVisible = true

        // Stopping the editor also empties the shared point list before the state is reset.
        activeEditor?.stop()
        renderer?.remove(style)

        stateHolder.state = EditState.Idle
        activeEditor = null
        renderer = null
    }

    fun showDiscardDialog() {
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.ui_geom_discard_msg)
            .setPositiveButton(R.string.ui_geom_discard, ConfirmClickListener(this))
            .setNegativeButton(R.string.cancel, CancelClickListener(this))
            .setOnCancelListener { stateHolder.isValid = false }
            .setOnDismissListener(DismissListener(this))
            .create()
            .show()
        // Set after show, so the dialog is remembered if the controller is rebuilt while it is
        // open.
        stateHolder.isValid = true
    }

    /**
     * Stores the state in the holder, builds the renderer and editor pair for its kind, adds the
     * renderer to the style, starts the editor on the state's EditionState and updates both
     * toolbars.
     */
    fun applyState(state: EditState.EditingState) {
        stateHolder.state = state
        activeEditor =
            when (state.kind) {
                GeometryType.POINT -> {
                    // Points use a circle layer with SinglePointEditor, while lines and polygons
                    // use MultiPointEditor with a snap strategy.
                    renderer = CircleRenderer("point-renderer", MapLayerStyler(0, this))
                    SinglePointEditor(
                        renderer = renderer as CircleRenderer,
                        mapView = mapView,
                        mapboxMap = mapboxMap
                    )
                }
                GeometryType.LINE -> {
                    renderer = LineRenderer(LayerStyleInit.PREVIEW_LINE_INIT, MapLayerStyler(0, this))
                    MultiPointEditor(
                        renderer = renderer as LineRenderer,
                        insertStrategy = DefaultSnapStrategy(),
                        mapView = mapView,
                        mapboxMap = mapboxMap
                    )
                }
                GeometryType.POLYGON -> {
                    renderer =
                        PolygonRenderer(LayerStyleInit.PREVIEW_LINE_INIT, MapLayerStyler(0, this), MapLayerAction(0, this))
                    // PolygonSnapStrategy also lets taps on the closing segment, from the last
                    // point back to the first, insert a vertex.
                    MultiPointEditor(
                        renderer = renderer as PolygonRenderer,
                        insertStrategy = PolygonSnapStrategy(),
                        mapView = mapView,
                        mapboxMap = mapboxMap
                    )
                }
            }
        // add layer renderer
        renderer?.addTo(style, null)
        // start edition
        activeEditor?.start(state.edition)
        // switch toolbars
        editToolbar.visibility = View.VISIBLE
        infoToolbar.visibility = View.GONE
        // update title according to shape/mode
        val title =
            when (state) {
                is EditState.EditingState.UpdatingState -> {
                    // The title pairs the state type (adding or updating) with the geometry kind,
                    // giving six strings in all.
                    when (state.kind) {
                        GeometryType.POINT -> R.string.ui_geom_edit_point_title
                        GeometryType.LINE -> R.string.ui_geom_edit_line_title
                        GeometryType.POLYGON -> R.string.ui_geom_edit_polygon_title
                    }
                }
                is EditState.EditingState.AddingState -> {
                    when (state.kind) {
                        GeometryType.POINT -> R.string.ui_geom_add_point_title
                        GeometryType.LINE -> R.string.ui_geom_add_line_title
                        GeometryType.POLYGON -> R.string.ui_geom_add_polygon_title
                    }
                }
            }
        // update toolbar title & button
        editToolbar.setTitle(title)
        // The validate action reads add or update depending on whether a new geometry is being
        // created.
        editToolbar.menu.findItem(R.id.edit_action_valid).setTitle(
            when (state) {
                is EditState.EditingState.AddingState -> R.string.ui_geom_add
                is EditState.EditingState.UpdatingState -> R.string.ui_geom_update
            }
        )
        // Any selected annotation is deselected on entering edition, as it is again on validation.
        listener.onAnnotationDeselected()
    }

    fun startAdding(shapeKind: GeometryType) {
        // Calls made during an edition are ignored, so startAdding never replaces an ongoing
        // edition with a new empty one.
        if (stateHolder.state is EditState.Idle) {
            applyState(EditState.EditingState.AddingState(shapeKind, EditionState()))
        }
    }
}
