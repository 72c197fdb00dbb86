/*
 * Immutable Moshi model holding a single Tag field.
 */
package com.fendefen.sdk.tags.model;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CreateTagResponse {
    public final Tag tag;

    public CreateTagResponse(Tag tag) {
        this.tag = tag;
    }
}
