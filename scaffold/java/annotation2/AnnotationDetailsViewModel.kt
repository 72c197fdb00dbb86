// SCAFFOLD (never lands on main): skeleton of annot's AnnotationDetailsViewModel with the members MapViewModel calls
package annotation2

import app.ui.attachments.ImageAttachmentItem
import com.fendefen.sdk.annotations.model.Annotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class AnnotationDetailsViewModel(val scope: CoroutineScope, projectId: String, attachments: Any?, photos: Any?, urls: Any?, geometryStore: Any?) {
    class Shown(val annotation: Annotation?)
    class Details { val state = MutableStateFlow<Shown?>(null) }
    class Urls { fun getPhotoUrl(attachmentId: String): String = TODO() }
    val details = Details()
    val urls = Urls()
    var loadJob: Job? = null
    val selectedAnnotation = MutableStateFlow<Annotation?>(null)
    fun onAttachmentClicked(item: ImageAttachmentItem): Unit = TODO()
    suspend fun showAnnotation(annotation: Annotation, photoUrls: List<ImageAttachmentItem>): Unit = TODO()
}
