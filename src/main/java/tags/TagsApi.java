/*
 * Declares three tag calls, each ending in a continuation: search filtered by project id, target
 * type and target id, delete by tag id, and create from a CreateTagRequest. Search and create
 * share the uisrv/tags path, and delete's path has a {tag_id} segment.
 */
package tags;

import B9.a_2;
import B9.b_2;
import B9.f_2;
import B9.o_2;
import B9.s_2;
import B9.t_2;

import P7.q_2;

import T7.d_2;

import com.fendefen.sdk.tags.model.CreateTagRequest;
import com.fendefen.sdk.tags.model.CreateTagResponse;
import com.fendefen.sdk.tags.model.SearchTagsResponse;

public interface TagsApi {
    @f_2("uisrv/tags")
    Object searchTags(
        @t_2("project_id") final String projectId,
        @t_2("target_type") final String targetType,
        @t_2("target_id") final String targetId,
        final d_2<? super SearchTagsResponse> continuation
    );
    @b_2("uisrv/tags/{tag_id}")
    Object deleteTag(
        @s_2("tag_id") final String tagId,
        final d_2<? super q_2> continuation
    );
    @o_2("uisrv/tags")
    Object createTag(
        @a_2 CreateTagRequest request,
        final d_2<? super CreateTagResponse> continuation
    );
}
