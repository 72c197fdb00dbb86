/*
 * Moshi model wrapping one DatasetStatus, with equality, hashing and text all based on that
 * status.
 */
package com.fendefen.sdk.datasets.model;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ImageDatasetComponent {
    public final DatasetStatus status;

    public ImageDatasetComponent(DatasetStatus status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        // Statuses are compared by reference with ==.
        return this == obj || ((obj instanceof ImageDatasetComponent) && this.status == ((ImageDatasetComponent) obj).status);
    }

    @Override
    public final int hashCode() {
        // status must be non-null, or hashCode throws NullPointerException.
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "ImageDatasetComponent(status=" + this.status + ")";
    }
}
