package flight.data

import com.fendefen.sdk.datasets.model.ImageDataset
import com.mapbox.geojson.FeatureCollection

/**
 * Donnees d'un vol charge.
 * @param id L'identifiant du vol.
 * @param imageDatasets Premier dataset image de chaque groupe, par cle de regroupement.
 * @param featureCollection GeoJSON avec footprints pour Mapbox.
 */
data class FlightData(
    val id: String,
    val imageDatasets: Map<String, ImageDataset>,
    val featureCollection: FeatureCollection
)
