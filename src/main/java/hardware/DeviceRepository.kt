package hardware

import devices.DeviceService

/** The devices of app/di/PreferencesDefinition, read through the devices client. */
class DeviceRepository(val devices: DeviceService)
