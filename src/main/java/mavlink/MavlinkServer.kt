package mavlink

/** The MAVLink server that app/di/MainViewModelDefinition and ScreenDefinition inject. */
class MavlinkServer
