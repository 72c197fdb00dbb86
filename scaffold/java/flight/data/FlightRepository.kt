// SCAFFOLD (never lands on main): skeletons of map-layers' flight repositories
package flight.data

class FlightRepository(datasetsClient: app.datasets.DatasetClient) {
    // As the real one: FlightViewModel reads a flight through it.
    suspend fun getFlightData(flightId: String): FlightData = TODO()
}
class FlightImagesRepository {
    // As the real ImageAnnotationRepository: FlightImageDetailsViewModel counts an image's annotations.
    suspend fun getImageAnnotations(imageId: String): List<Any> = TODO()
}
