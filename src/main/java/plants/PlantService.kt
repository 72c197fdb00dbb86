package plants

/** The server's plants service (app/di/SdkServicesClients). */
interface PlantService
