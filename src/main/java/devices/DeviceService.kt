package devices

/** The server's devices service (app/di/SdkServicesClients). */
interface DeviceService
