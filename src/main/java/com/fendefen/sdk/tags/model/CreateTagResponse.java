package com.fendefen.sdk.tags.model;

import L7.u_2;

@u_2(generateAdapter = true)
public final class CreateTagResponse {
    public final Tag tag;

    /**
     * Stores tag as passed; null is not rejected.
     */
    public CreateTagResponse(Tag tag) {
        this.tag = tag;
    }
}
