/*
 * Immutable Moshi model grouping a list of Tag objects; the list is stored as passed, not copied.
 */
package com.fendefen.sdk.tags.model;

import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class TagGroup {
    public final List<Tag> tags;

    public TagGroup(List<Tag> list) {
        this.tags = list;
    }
}
