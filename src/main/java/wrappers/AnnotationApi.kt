/*
 * Keeps an AnnotationService given at construction and adds nothing else.
 */
package wrappers

import annotations.AnnotationService

class AnnotationApi(val service: AnnotationService)
