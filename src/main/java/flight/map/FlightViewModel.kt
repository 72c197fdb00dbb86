/*
 * Turns the current flight id, the map selection and a manual refresh signal into a list of at
 * most one MapFlight, exposed as LiveData. Each FlightState reads layer visibility at the moment
 * it is built, and repeated states are dropped before map resolves them; mapLatest cancels a map
 * call still running when a newer state arrives. Feature data is fetched once, then reused from
 * the last published value, which boundsOf also reads.
 */
package flight.map

import androidx.lifecycle.LiveData
import app.map.helpers.MapUtils
import app.map.layers.MapFlightSource
import app.map.layers.VisibilityState
import app.map.layers.stateFlowToLiveData
import app.ui.MapSelection
import app.ui.MapSelectionSource
import com.mapbox.maps.CoordinateBounds
import flight.data.FlightData
import flight.data.FlightRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

class FlightViewModel(
    private val flightRepository: VisibilityState,
    mapSelection: MapSelectionSource,
    private val flightApi: FlightRepository
) : MapFlightSource {
    data class FlightState(
        val id: String,
        val isVisible: Boolean,
        val selectedFeatureId: String?
    )

    val flightId = MutableStateFlow<String?>(null)
    /**
     * replay = 1 and the initial tryEmit give combine a first value, since combine emits nothing
     * until every input has; a later emit re-reads visibility and passes on only if the resulting
     * state differs.
     */
    val _flightChange = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }
    val mapFlights: LiveData<List<MapFlight>>

    init {
        /**
         * Recomputes when the id, the selection or _flightChange changes. The value of
         * _flightChange is ignored and only triggers a recompute.
         */
        val dataStream = (
            combine(flightId, mapSelection.selections, _flightChange) { id, selection, _ ->
                if (id == null) null else FlightState(
                    id = id,
                    isVisible = flightRepository.isLayerVisible(id),
                    selectedFeatureId = (selection as? MapSelection.Selected)?.featureId
                )
            }
        ).distinctUntilChanged()

        mapFlights = dataStream.mapLatest(::map).stateFlowToLiveData()
    }

    private suspend fun map(flight: FlightState?): List<MapFlight> {
        if (flight == null) return emptyList()
        // Reusing the published MapFlight keeps its features, so after the first load only
        // visibility and selection change and no fetch happens; a hidden flight is kept with
        // isVisible false.
        var existing = mapFlights.value?.firstOrNull { it.id == flight.id }
        val visible = flight.isVisible
        if (existing != null) return listOf(MapFlight(
            existing.id,
            visible,
            existing.featureCollection,
            flight.selectedFeatureId
        ))
        val list = ArrayList<MapFlight>()
        // A flight not yet loaded is fetched only once it is visible.
        if (!visible) return list
        val flightData = fetch(flight.id)
        if (flightData != null) {
            list.add(MapFlight(
                flightData.id,
                true,
                flightData.featureCollection,
                flight.selectedFeatureId
            ))
        }
        return list
    }


    suspend fun fetch(flightId: String): FlightData? = try {
        flightApi.getFlightData(flightId)
    } catch (error: CancellationException) {
        throw error
    } catch (_: Exception) {
        null
    }

    override fun boundsOf(id: String): CoordinateBounds? {
        val flight = mapFlights.value?.firstOrNull { it.id == id }
        return flight?.let { MapUtils.boundsOfFeatures(it.featureCollection) }
    }
}
