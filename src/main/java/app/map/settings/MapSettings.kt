package app.map.settings

/** The map screen's settings, handed to its toolbar. */
class MapSettings
