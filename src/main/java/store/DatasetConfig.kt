package store

/** The settings a [DatasetStore] is opened with. */
class DatasetConfig
