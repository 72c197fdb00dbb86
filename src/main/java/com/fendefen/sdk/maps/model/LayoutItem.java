package com.fendefen.sdk.maps.model;

/**
 * The int argument is ignored; the no-argument constructor stays private.
 */
public abstract class LayoutItem {
    private LayoutItem() {
    }

    public LayoutItem(int i) {
        this();
    }
}
