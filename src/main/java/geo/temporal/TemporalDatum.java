/*
 * Value object for a temporal datum, built from five public fields that equals and hashCode both
 * read. Two instances are equal exactly when identifier, name, description, extent and entries all
 * match, with null matching only null. The entries are served through the EntryHolder methods.
 * toString renders the object as JSON with JsonWriter and falls back to the Object string if
 * writing fails.
 */
package geo.temporal;

import model.Element;
import model.EntryHolder;
import model.Extent;

import json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A temporal datum with an identifier, name, description, extent and entries.
 */
public final class TemporalDatum implements EntryHolder {

    public static final Logger LOGGER = Logger.getLogger(TemporalDatum.class.getName());

    public String identifier = null;
    public String name = null;
    public String description = null;
    public Extent extent = null;
    /**
     * Stays null until setEntries is called. hasEntries treats null and empty alike, while
     * getEntries returns null unchanged.
     */
    public List<Element> entries = null;

    /**
     * The Elements for this temporal datum.
     * 
     * @param entries The entries for this datum.
     */
    @Override
    public void setEntries(ArrayList entries) {
        // Keeps the caller's list itself, so later changes to that list show up here and in equals
        // and hashCode.
        this.entries = entries;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TemporalDatum other = (TemporalDatum) obj;
        // Each field follows the same pattern: both null counts as equal, and only one null counts
        // as different.
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (entries == null) {
            if (other.entries != null)
                return false;
        } else if (!entries.equals(other.entries))
            return false;
        if (identifier == null) {
            if (other.identifier != null)
                return false;
        } else if (!identifier.equals(other.identifier))
            return false;
        if (description == null) {
            if (other.description != null)
                return false;
        } else if (!description.equals(other.description))
            return false;
        if (extent == null) {
            if (other.extent != null)
                return false;
        } else if (!extent.equals(other.extent)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasEntries() {
        return this.entries != null && !this.entries.isEmpty();
    }

    @Override
    public List<Element> getEntries() {
        return this.entries;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals, each null adding 0, so equal objects hash
        // alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((entries == null) ? 0 : entries.hashCode());
        result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + ((extent == null) ? 0 : extent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String res = null;
        // The writer is closed in finally whether writing succeeds or throws.
        JsonWriter jw = new JsonWriter();
        try {
            jw.writeValue(this);
            res = jw.buffer.toString();
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "Failed to write temporal datum as a string", e);
            // On IOException a warning is logged and the default Object string is returned instead
            // of JSON.
            res = super.toString();
        } finally {
            jw.close();
        }
        return res;
    }

}
