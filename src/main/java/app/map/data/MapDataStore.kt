package app.map.data

/** The map screen's data store. */
class MapDataStore
