/*
 * Pairs ProjectionParams with an optional MapProjectionImpl on top of ProjectionBase, which the
 * constructor puts in PROJECTED mode. equals and hashCode first defer to the base class, then add
 * the two fields null-safely.
 */
package app.projection;

import D8.ProjectionParams;

import y8.ProjectionBase;
import y8.ProjectionMode;

public final class ProjectedConfig extends ProjectionBase {
    /**
     * Starts non-null, but the field is public and may be set to null, which equals and hashCode
     * both handle.
     */
    public ProjectionParams config = new ProjectionParams();
    public MapProjectionImpl projection = null;

    public ProjectedConfig() {
        super(ProjectionMode.PROJECTED);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The base check runs before the exact class check, so whatever ProjectionBase compares
        // must also match.
        if (!super.equals(obj)) {
            return false;
        }
        Class<?> cls2 = obj.getClass();
        if (ProjectedConfig.class != cls2) {
            return false;
        }
        ProjectedConfig projectedConfig = (ProjectedConfig) obj;
        ProjectionParams projectionParams = this.config;
        if (projectionParams == null) {
            if (projectedConfig.config != null) {
                return false;
            }
        } else if (!projectionParams.equals(projectedConfig.config)) {
            return false;
        }
        MapProjectionImpl mapProjectionImpl = this.projection;
        MapProjectionImpl otherProjection = projectedConfig.projection;
        if (mapProjectionImpl == null) {
            if (otherProjection != null) {
                return false;
            }
        } else if (!mapProjectionImpl.equals(otherProjection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With both fields null the result is the base hash times 31 * 31 = 961.
        int hashCode = (super.hashCode() * 31) + (this.config == null ? 0 : this.config.hashCode());
        MapProjectionImpl mapProjectionImpl = this.projection;
        return (hashCode * 31) + (mapProjectionImpl != null ? mapProjectionImpl.hashCode() : 0);
    }
}
