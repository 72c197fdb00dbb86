package clock

/** The app's clock that app/di modules inject. */
class Clock
