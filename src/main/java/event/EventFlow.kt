package event

/** The events of the main screen's event holder (app/di/MainViewModelDefinition). */
class EventFlow
