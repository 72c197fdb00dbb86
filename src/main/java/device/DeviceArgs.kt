package device

/** The arguments of the device screen (app/di/ViewModelDefinition). */
class DeviceArgs
