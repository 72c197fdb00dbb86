/*
 * Immutable Moshi model holding a list of TagGroup entries, each of which holds a list of Tag.
 */
package com.fendefen.sdk.tags.model;

import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class SearchTagsResponse {
    public final List<TagGroup> tagGroups;

    public SearchTagsResponse(List<TagGroup> list) {
        this.tagGroups = list;
    }
}
