package annotation.map

/** Handed to [AnnotationViewModel] by the map screen; the view model reads nothing from it. */
class AnnotationFeatureFactory
