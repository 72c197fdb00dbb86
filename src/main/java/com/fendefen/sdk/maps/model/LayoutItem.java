package com.fendefen.sdk.maps.model;

/**
 * The int argument is ignored; the no-argument constructor is the one Kotlin subclasses call.
 */
public abstract class LayoutItem {
    protected LayoutItem() {
    }

    public LayoutItem(int i) {
        this();
    }
}
