package analyses

/** The server's analyses service (app/di/SdkServicesClients). */
interface AnalysisService
