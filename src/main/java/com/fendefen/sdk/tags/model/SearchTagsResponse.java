package com.fendefen.sdk.tags.model;

import L7.u_2;

import java.util.List;

@u_2(generateAdapter = true)
public final class SearchTagsResponse {
    public final List<TagGroup> tagGroups;

    /**
     * The list is stored by reference, so later changes to it show through.
     */
    public SearchTagsResponse(List<TagGroup> list) {
        this.tagGroups = list;
    }
}
