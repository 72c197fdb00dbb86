package main

import event.EventFlow

/** Holds the main screen's events; app/di/MainViewModelDefinition sets them before the holder reaches the view model. */
class MainEventHolder {
    lateinit var events: EventFlow
}
