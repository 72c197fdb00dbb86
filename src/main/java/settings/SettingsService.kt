package settings

/** The server's settings service (app/di/SdkServicesClients). */
interface SettingsService
