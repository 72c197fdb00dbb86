/*
 * Builds the map layers for one annotation according to the kind of geometry it holds. create
 * makes a GeoJSON source keyed by the annotation id. It pairs that source with a symbol layer for
 * points, a line layer for lines, or a line layer plus a fill layer for polygons, and every layer
 * reads from that same source id. Line and polygon results are wrapped in SelectedAnnotationLayer
 * together with a second line layer from createSelectedLineLayer.
 */
package annotation.map;

import app.ids.LayerIds;
import app.map.layers.LayerDslInitializer;
import app.map.layers.LayerFactory;
import app.map.layers.LayerGroup;
import app.map.layers.LayerModel;
import app.map2.MapLambda;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.maps.extension.style.layers.generated.FillLayerKt;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.generated.LineLayerKt;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerKt;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSourceKt;

/** Creates layers based on the type of geometry. */
public final class GeometryLayerFactory implements LayerFactory {

  /**
   * Passed only to SymbolAnnotationLayer; the line and polygon layers do not use it.
   */
  public final float width;

  public GeometryLayerFactory(float width) {
    this.width = width;
  }

  @Override
  public LayerGroup create(LayerModel model) {
    // The cast throws ClassCastException for any LayerModel that is not a MapAnnotation.
    MapAnnotation annotation = (MapAnnotation) model;
    GeoJsonSource geoJsonSource = GeoJsonSourceKt.geoJsonSource(annotation.getId());
    Geometry geometry = annotation.getGeometry();
    // Single and multi variants share one branch, so a MultiPoint gets the same single symbol
    // layer as a Point.
    if (geometry instanceof Point || geometry instanceof MultiPoint) {
      return new SymbolAnnotationLayer(
          annotation.getId(),
          geoJsonSource,
          SymbolLayerKt.symbolLayer(
              LayerIds.addSuffix(annotation.getId(), "-symbol"),
              annotation.getId(),
              new SymbolLayerLambda(0)),
          width);
    } else if (geometry instanceof LineString || geometry instanceof MultiLineString) {
      var line =
          new LineAnnotationLayer(
              annotation.getId(), geoJsonSource, createLineLayer(annotation));
      return new SelectedAnnotationLayer(line, createSelectedLineLayer(annotation));
    } else if (geometry instanceof Polygon || geometry instanceof MultiPolygon) {
      // Polygons reuse createLineLayer for their outline, so a polygon gets a "-line" layer and a
      // "-line-selected" layer besides its "-fill" layer, all on one source.
      var polygon =
          new PolygonAnnotationLayer(
              annotation.getId(),
              geoJsonSource,
              createLineLayer(annotation),
              FillLayerKt.fillLayer(
                  LayerIds.addSuffix(annotation.getId(), "-fill"),
                  annotation.getId(),
                  new MapLambda(2)));
      return new SelectedAnnotationLayer(polygon, createSelectedLineLayer(annotation));
    }
    // Reached for any other geometry, and also for a null one because instanceof is false for
    // null, so callers must handle a null LayerGroup.
    return null;
  }

  public static LineLayer createLineLayer(MapAnnotation annotation) {
    return LineLayerKt.lineLayer(
        LayerIds.addSuffix(annotation.getId(), "-line"),
        annotation.getId(),
        new LayerDslInitializer(1));
  }

  public static LineLayer createSelectedLineLayer(MapAnnotation annotation) {
    return LineLayerKt.lineLayer(
        LayerIds.addSuffix(annotation.getId(), "-line-selected"),
        annotation.getId(),
        new LineLayerLambda(0));
  }
}
