/*
 * Holds a map projection's name, options and element list behind the ProjectionSpec interface,
 * reporting MAP_PROJECTION as its type. All three fields are public and start as null, and equals
 * and hashCode compare and hash them null-safely over the same fields, so the two stay consistent.
 * Changing a field after the object is placed in a hash-based collection changes its hash.
 * toString renders the object through JsonWriter.
 */
package app.projection;

import A8.Element;

import F8.ProjectionOptions;
import F8.ProjectionSpec;
import F8.ProjectionType;

import K8.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MapProjectionImpl implements ProjectionSpec {
    /**
     * Shared by all instances; only toString logs through it.
     */
    public static final Logger LOGGER = Logger.getLogger(MapProjectionImpl.class.getName());
    public String name = null;
    public ProjectionOptions options = null;
    public List<Element> items = null;

    @Override
    public final ProjectionType getType() {
        return ProjectionType.MAP_PROJECTION;
    }

    @Override
    public final List<Element> getItems() {
        return this.items;
    }

    @Override
    public final boolean hasItems() {
        List<Element> list = this.items;
        // Null and an empty list both count as having no items.
        return (list == null || list.isEmpty()) ? false : true;
    }

    @Override
    public final void setItems(ArrayList arrayList) {
        // Stores the caller's list itself, so later changes to it show through getItems and affect
        // equals and hashCode.
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        // Requires an exact class match; because the class is final, this accepts the same objects
        // an instanceof check would.
        if (MapProjectionImpl.class != cls) {
            return false;
        }
        MapProjectionImpl mapProjectionImpl = (MapProjectionImpl) obj;
        List<Element> list = this.items;
        if (list == null) {
            if (mapProjectionImpl.items != null) {
                return false;
            }
        } else if (!list.equals(mapProjectionImpl.items)) {
            return false;
        }
        ProjectionOptions projectionOptions = this.options;
        if (projectionOptions == null) {
            if (mapProjectionImpl.options != null) {
                return false;
            }
        } else if (!projectionOptions.equals(mapProjectionImpl.options)) {
            return false;
        }
        String str = this.name;
        String str2 = mapProjectionImpl.name;
        if (str == null) {
            if (str2 != null) {
                return false;
            }
        } else if (!str.equals(str2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List<Element> list = this.items;
        // With every field null the steps give 31, then 31 * 31 = 961, then 961 * 31 = 29791; a
        // non-null field adds its own hash at its step.
        int hashCode = (list == null ? 0 : list.hashCode()) + 31;
        ProjectionOptions projectionOptions = this.options;
        int hashCode2 = (hashCode * 31) + (projectionOptions == null ? 0 : projectionOptions.hashCode());
        String str = this.name;
        return (hashCode2 * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        JsonWriter jsonWriter = new JsonWriter();
        String sb;
        try {
            // On an IOException the catch logs a warning and returns Object's default
            // class-and-hash text instead; the finally block closes the writer on both paths.
            jsonWriter.writeObject(this);
            sb = jsonWriter.out.toString();
            return sb;
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "Failed to write map projection as a string", e);
            sb = super.toString();
            return sb;
        } finally {
            jsonWriter.close();
        }
    }
}
