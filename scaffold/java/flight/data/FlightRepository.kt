// SCAFFOLD (never lands on main): skeletons of map-layers' flight repositories
package flight.data

class FlightRepository(datasetsClient: app.datasets.DatasetClient)
class FlightImagesRepository
