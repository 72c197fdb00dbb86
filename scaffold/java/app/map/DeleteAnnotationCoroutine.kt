// SCAFFOLD (never lands on main): skeleton of the real app/map/DeleteAnnotationCoroutine.kt
package app.map

internal suspend fun MapViewModel.deleteAnnotationCoroutine(annotationId: String): Unit = TODO()
