package collections

/** Retrofit service of the features collections; the app only creates it, it calls no endpoint yet. */
interface CollectionService
