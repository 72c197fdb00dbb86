/*
 * Base type for list entries that expose a title and a selection flag.
 */
package app.picker;

public abstract class ListItem {
    public abstract String getTitle();

    public abstract boolean isSelected();
}
