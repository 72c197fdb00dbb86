/*
 * Drives a detail panel for one selected annotation through a single state flow. showAnnotation
 * first publishes the annotation and its photos with a Loading properties state. It then looks up
 * the annotation's tags and its creator's display name, builds property rows from the category,
 * creator, creation date, geometry measurements and issue fields, and publishes a Content state.
 * deselect clears the selection only while it still shows the given id, so a late deselect for an
 * earlier annotation leaves a newer selection in place.
 */
package annotation2

import app.map.helpers.addIntParam
import app.map.helpers.addNonBlankParam
import com.fendefen.infield.R
import app.network.ImageUrlBuilder
import app.ui.TextResolver
import app.ui.attachments.PropertyItem
import app.ui.attachments.ImageAttachmentItem
import annotation.edit.toTitle
import tags.TagRepository
import com.fendefen.sdk.annotations.model.Annotation
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import net.sf.geographiclib.Geodesic
import net.sf.geographiclib.PolygonArea
import geo.RingMetrics
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.EventDispatcher
import user.UserRepository

class AnnotationDetailsViewModel(
    val scope: CoroutineScope,
    private val projectId: String,
    private val repository: TagRepository,
    private val userRepository: UserRepository,
    val store: ImageUrlBuilder,
    val settings: EventDispatcher
) {

    /**
     * Written only by this class; callers observe the read-only selection view below, where null
     * means nothing is selected.
     */
    val selectionState: MutableStateFlow<AnnotationDetailsViewState?> =
        MutableStateFlow(null)
    val selection: StateFlow<AnnotationDetailsViewState?> = selectionState.asStateFlow()
    var job: Job? = null

    fun deselect(id: String) {
        // With annotation "b" shown, deselect("a") returns here and "b" stays selected.
        if (selection.value?.annotationId != id) return
        job?.cancel()
        job = null
        selectionState.value = null
    }

    /**
     * Shows the annotation with its photos at once; its tags and property rows follow once the
     * tags and the creator's name are resolved.
     */
    suspend fun showAnnotation(annotation: Annotation, attachments: List<ImageAttachmentItem>) {
        // Published before the lookups suspend, so the panel can show the annotation and its
        // photos at once.
        selectionState.value = AnnotationDetailsViewState(annotation, attachments, PropertiesState.Loading)
        // Tags that can't be had are shown as none, as an unresolved creator is shown without a name.
        val tags = try {
            repository.tagsClient.search(projectId, "annotation", annotation.annotationId)
        } catch (ce: CancellationException) {
            // Rethrown so that cancelling the coroutine is not swallowed by the catch-all below
            // and treated as an empty tag result.
            throw ce
        } catch (_: Exception) {
            emptyList()
        }
        // The name lookup starts only after the tag search has finished.
        val rows = buildDetailRows(annotation, fetchUserName(annotation.creationUser))
        // Replaces the Loading state with the resolved tags and rows for the same annotation and
        // photos.
        selectionState.value = AnnotationDetailsViewState(annotation, attachments, PropertiesState.Content(tags, rows))
    }

    /**
     * Resolves the user id to a display name.
     * Returns an empty string if the id is null or the user cannot be resolved.
     */
    private suspend fun fetchUserName(userId: String?): String {
        return if (userId == null) {
            ""
        } else {
            try {
                userRepository.getUser(userId).displayName
            } catch (ce: CancellationException) {
                throw ce
            } catch (_: Exception) {
                ""
            }
        }
    }

    /**
     * Builds the list of detail rows for the given annotation and pre-resolved user name.
     */
    private fun buildDetailRows(
        annotation: Annotation,
        userName: String
    ): List<PropertyItem> {

        // Rows keep insertion order: type, creator, creation date, then the geometry measurements,
        // then the issue fields.
        val rows = mutableListOf<PropertyItem>()

        rows += PropertyItem(
            TextResolver.Id(R.string.app_annotation_type_param), annotation.properties.category!!.toTitle()
        )
        rows.addIntParam(
            R.string.app_annotation_user_id_param, userName
        )

        // A creation date that ISO_ZONED_DATE_TIME cannot parse falls back to an empty string
        // rather than failing the whole row list.
        val createdText = try {
            val zdt = ZonedDateTime.parse(
                annotation.creationDate,
                DateTimeFormatter.ISO_ZONED_DATE_TIME
            )
            // Formatted as month/day/year in the date's own zone, not the device's, with US
            // locale.
            DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US).format(zdt)
        } catch (_: Exception) {
            ""
        }
        rows.addIntParam(R.string.app_annotation_creation_date_param, createdText)

        // GEOMETRY

        when (val g = annotation.geometry) {

            is LineString -> {
                val locale = Locale.getDefault()
                // With the second argument true, PolygonArea treats the points as an open path on
                // the WGS84 ellipsoid, so perimeter is the geodesic length in metres through the
                // vertices in order.
                val tracker = PolygonArea(Geodesic.WGS84, true)
                g.coordinates().forEach { pt -> tracker.AddPoint(pt.latitude(), pt.longitude()) }
                rows.addIntParam(
                    R.string.app_annotation_length_param,
                    String.format(locale, "%.2fm", tracker.Compute().perimeter)
                )
            }

            is Polygon -> {
                // Only the first ring is the outer boundary; a polygon with no rings is measured
                // as an empty ring.
                val metrics = RingMetrics.measure(
                    g.coordinates().firstOrNull() ?: emptyList()
                )
                // Inner rings are holes, so their area is subtracted from the outer ring's
                var holesArea = 0.0
                g.inner()?.forEach { ring ->
                    holesArea += RingMetrics.measure(ring.coordinates()).area
                }
                // An outer ring of 100 m² with one 20 m² hole gives 80 m²; the perimeter counts
                // the outer ring only.
                val areaValue: Double = metrics.area - holesArea
                val perimeterValue: Double = metrics.perimeter

                rows.addIntParam(
                    R.string.app_annotation_area_param,
                    String.format(Locale.getDefault(), "%.2fm\u00B2", areaValue)
                )
                rows.addIntParam(
                    R.string.app_annotation_perimeter_param,
                    String.format(Locale.getDefault(), "%.2fm", perimeterValue)
                )
            }

            is Point -> {
                // No locale is passed here, so the default format locale decides the decimal mark
                // for the six-decimal coordinates.
                rows.addIntParam(
                    R.string.app_annotation_latitude_param,
                    String.format("%.6f", g.latitude())
                )
                rows.addIntParam(
                    R.string.app_annotation_longitude_param,
                    String.format("%.6f", g.longitude())
                )
            }

            else -> {}
        }

        // PROPERTIES

        rows += when (val p = annotation.properties) {
            is Annotation.Properties.Issue -> {
                // Only Issue properties add rows here, in the fixed order component, defect,
                // severity, priority, actions, status, custom.
                buildList<PropertyItem> {
                    addNonBlankParam(R.string.app_component_predefined, p.component)
                    addNonBlankParam(R.string.app_defect_predefined, p.defect)
                    addNonBlankParam(R.string.app_severity_predefined, p.severity)
                    addNonBlankParam(R.string.app_priority_predefined, p.priority)
                    addNonBlankParam(R.string.app_action_predefined, p.actions)
                    addNonBlankParam(R.string.app_status_predefined, p.status)
                    addNonBlankParam(R.string.app_custom_predefined, p.custom)
                }
            }

            else -> emptyList()
        }
        return rows
    }
}
