package com.fendefen.sdk.tags.model;

import L7.u_2;

import java.util.List;

@u_2(generateAdapter = true)
public final class TagGroup {
    public final List<Tag> tags;

    /**
     * The list is stored by reference, so later changes to it show through.
     */
    public TagGroup(List<Tag> list) {
        this.tags = list;
    }
}
