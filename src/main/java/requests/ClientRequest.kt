package requests

import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.FilterAnnotation
import com.fendefen.sdk.annotations.model.SearchAnnotationsRequest
import paging.PagedSearch
import wrappers.AnnotationApi

/** The annotation search with [filter], read page by page; [kind] 4 is the annotation search. */
class ClientRequest(
    private val filter: FilterAnnotation,
    private val kind: Int,
    private val client: AnnotationApi,
) : PagedSearch<Annotation> {
    override suspend fun search(page: Int, limit: Int) =
        client.service.searchAnnotations(SearchAnnotationsRequest(filter, page, limit))
}
