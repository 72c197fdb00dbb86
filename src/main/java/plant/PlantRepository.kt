package plant

import plants.PlantService

/** The plants of app/di/PlantFormDefinition, read through the plants client. */
class PlantRepository(val plants: PlantService)
