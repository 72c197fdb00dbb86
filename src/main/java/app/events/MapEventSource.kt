package app.events

import app.annotations2.AnnotationRepository

/**
 * The map's source of events about its layers is the annotation repository: an annotation created
 * or edited through it reports its id to [AnnotationRepository.listener], and the map shows that layer.
 */
typealias MapEventSource = AnnotationRepository
