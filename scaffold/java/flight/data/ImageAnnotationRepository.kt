// SCAFFOLD (never lands on main): FlightImageDetailsViewModel's view of map-layers' ImageAnnotationRepository (MapViewModel passes a FlightImagesRepository)
package flight.data

typealias ImageAnnotationRepository = FlightImagesRepository

