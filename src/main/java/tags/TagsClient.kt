package tags

import com.fendefen.sdk.tags.model.CreateTagRequest
import com.fendefen.sdk.tags.model.Tag

class TagsClient(val service: TagsApi) {
    /** The tags put on a target of the project, all groups together. */
    suspend fun search(projectId: String?, targetType: String?, targetId: String?): List<Tag> =
        service.searchTags(projectId, targetType, targetId).tagGroups.flatMap { it.tags }

    suspend fun createTag(request: CreateTagRequest): Tag = service.createTag(request).tag
}

class TagRepository(val tagsClient: TagsClient)
