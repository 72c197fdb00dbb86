// SCAFFOLD (never lands on main): skeleton of map-layers' flight image repository
package flight.data

class FlightImagesRepository
