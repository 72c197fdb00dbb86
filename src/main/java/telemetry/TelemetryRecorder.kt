package telemetry

/** The telemetry recorder that app/di/MainViewModelDefinition injects. */
class TelemetryRecorder
