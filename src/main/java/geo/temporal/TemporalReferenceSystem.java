/*
 * Reference system in TEMPORAL projection mode that adds one optional TemporalDatum. Its equals
 * and hashCode extend the superclass versions with that datum.
 */
package geo.temporal;

import projection.ProjectionBase;
import projection.ProjectionMode;

/**
 * An extension of ProjectionBase that provides for a temporal reference system
 */
public final class TemporalReferenceSystem extends ProjectionBase {
    
    public TemporalDatum datum = null;
    
    public TemporalReferenceSystem() {
        super(ProjectionMode.TEMPORAL);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // super.equals runs before the class check, so it must return false for null; otherwise
        // obj.getClass() below would throw.
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        TemporalReferenceSystem other = (TemporalReferenceSystem) obj;
        // Null datum matches only a null datum; otherwise TemporalDatum.equals compares its five
        // fields.
        if (datum == null) {
            if (other.datum != null)
                return false;
        } else if (!datum.equals(other.datum))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Mixes the datum hash into the superclass hash with 31. A null datum adds 0, which keeps
        // hashCode in line with equals.
        result = prime * result + ((datum == null) ? 0 : datum.hashCode());
        return result;
    }
    
}
