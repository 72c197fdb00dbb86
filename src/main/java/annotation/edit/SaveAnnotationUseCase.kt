package annotation.edit

/** Saves the form: creates the annotation or sends the edits of an existing one. */
interface SaveAnnotationUseCase {
    suspend fun saveAnnotationChanges(viewModel: AnnotationEditViewModel)
}

/** Fills the form: empty for a new geometry, from the server for an existing annotation. */
interface LoadAnnotationUseCase {
    suspend fun loadAnnotationInto(viewModel: AnnotationEditViewModel)
}
