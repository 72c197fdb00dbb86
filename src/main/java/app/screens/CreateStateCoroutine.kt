/*
 * Builds the details state for one selected flight image. The flight data and the annotation count
 * are fetched concurrently. The code then assembles an ordered list of labelled property rows: GPS
 * position, altitude with its vertical CRS unit, CRS name, resolution, lens and sensor values,
 * local and UTC acquisition times, and the annotation count. It also builds a remote image item.
 * It returns null when the image id is missing from the flight's datasets. Rows whose source value
 * is absent or cannot be parsed are left out.
 */
package app.screens

import android.net.Uri
import com.fendefen.infield.R
import app.crs.CrsUnit
import app.map.helpers.addIntParam
import app.crs.LengthUnit
import app.crs.VerticalCrsProperties
import app.ui.ImageSource
import app.ui.TextResolver
import app.ui.attachments.ImageAttachmentItem
import app.ui.attachments.PropertyItem
import com.mapbox.geojson.Point
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import mil.nga.crs.vertical.VerticalCoordinateReferenceSystem
import mil.nga.crs.wkt.CRSReader

internal suspend fun CoroutineScope.createStateCoroutine(viewModel: FlightImageDetailsViewModel, request: SelectedImage): UiState? {
    // Both requests start before either is awaited, so they run at the same time as children of
    // the caller's scope.
    val flightFullData = async { viewModel.flightRepository.getFlightData(request.flightId) }
    val annotationCount = async { viewModel.countAnnotations(request.imageId) }
    val flight = flightFullData.await()
    // Returning null here leaves annotationCount unawaited, but it is still a child of the
    // enclosing coroutineScope, which waits for it to finish.
    val selectedImage = flight.imageDatasets[request.imageId] ?: return null
    val annotations = annotationCount.await()
    val props = buildList {
        (selectedImage.geometry as? Point)?.let { point ->
            val latitude = "%.6f".format(point.latitude())
            val longitude = "%.6f".format(point.longitude())
            addIntParam(R.string.image_gps_latitude, latitude)
            addIntParam(R.string.image_gps_longitude, longitude)
        }

        val params = selectedImage.cameraParameters.firstOrNull()
        val coords = params?.externalParams?.coords
        // Altitude is taken only when coords has exactly three entries, and the third one is the
        // height. For example, [x, y, 120.5] gives 120.5, while a two-entry coords gives no
        // altitude.
        val altitude = if (coords?.size == 3) coords[2] else null

        // The altitude and CRS rows appear only when a WKT string exists. Without one, a known
        // altitude is not shown.
        selectedImage.verticalSrsWkt?.let { wkt ->
            val crs = try {
                CRSReader.read(wkt)
            } catch (e: Exception) {
                // Malformed WKT drops only the CRS-derived details instead of failing the whole
                // state.
                null
            }
            // Any parsed CRS that is not vertical also yields null, so the altitude then shows
            // without a unit.
            val verticalCrsProperties = if (crs is VerticalCoordinateReferenceSystem) {
                val crsName = crs.name
                val unit = crs.coordinateSystem.axisUnit
                VerticalCrsProperties(crsName, CrsUnit(unit.name, unit.conversionFactor))
            } else {
                null
            }

            altitude?.let {
                val distanceName = verticalCrsProperties?.unit?.name?.let { unitName ->
                    // Map the CRS unit of measure onto a known length unit
                    val lower = unitName.lowercase(Locale.US)
                    // Metre names are checked first. Among feet names, "us" selects survey feet.
                    // For example, "US survey foot" gives FEET_US, "foot" gives FEET, and "degree"
                    // gives null.
                    val lengthUnit = when {
                        lower == "m" || lower.contains("metre") || lower.contains("meter") -> LengthUnit.METERS
                        lower.contains("ft") || lower.contains("feet") || lower.contains("foot") ->
                            if (lower.contains("us")) LengthUnit.FEET_US else LengthUnit.FEET
                        else -> null
                    }
                    lengthUnit?.symbol
                }
                // With a recognised unit, 120.5 renders as "120.5 (symbol)". Otherwise it renders
                // as just "120.5".
                formatIfNotNull(R.string.image_altitude, if (distanceName == null) altitude.toString() else "$altitude ($distanceName)")
            }

            formatIfNotNull(R.string.vertical_crs, verticalCrsProperties?.name)
        }
        // Needs both dimensions, for example "4000 x 3000".
        selectedImage.width?.let { w ->
            selectedImage.height?.let { h -> addIntParam(R.string.resolution, "$w x $h") }
        }
        formatIfNotNull(R.string.focal_length, selectedImage.lens?.focalLength)
        formatIfNotNull(R.string.exposure_time, selectedImage.sensor?.exposureTime)
        val dateTime = try {
            // Only ISO text with a zone is accepted. A parse failure is caught below and both date
            // rows are dropped.
            selectedImage.acquisitionDate?.let { date -> ZonedDateTime.parse(date, DateTimeFormatter.ISO_ZONED_DATE_TIME) }
        } catch (e: Exception) {
            null
        }
        dateTime?.let { time ->
            formatIfNotNull(R.string.image_date, (viewModel.dateFormatters.localFormatter as DateTimeFormatter).format(time))
            formatIfNotNull(R.string.image_date_utc, (viewModel.dateFormatters.utcFormatter as DateTimeFormatter).format(time))
        }
        // Null after a failed count removes the row, while zero still shows "0".
        formatIfNotNull(R.string.number_of_annotations, annotations)
    }
    val imageId = selectedImage.id
    val imageItem = ImageAttachmentItem(
        attachment = ImageSource.Remote(Uri.parse(viewModel.uriResolver.buildDownloadImageUrl(imageId)), imageId),
        viewModel::onImageClicked
    )
    // The image name becomes the screen title.
    return UiState.Content(
        title = TextResolver.Simple(selectedImage.name),
        properties = props,
        image = imageItem,
    )
}

/** Adds the row only when [value] is present. */
private fun MutableList<PropertyItem>.formatIfNotNull(label: Int, value: Any?) {
    // The row text is the value's toString form.
    if (value != null) addIntParam(label, value.toString())
}
